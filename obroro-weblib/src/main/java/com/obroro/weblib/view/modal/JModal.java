/*
 * ModalWindow subclass that cannot be resized, accepts only Panel content through setContentPane,
 * and holds a close flag, initially true, for callers to read and set.
 */
package com.obroro.weblib.view.modal;

import org.apache.wicket.extensions.ajax.markup.html.modal.ModalWindow;
import org.apache.wicket.markup.html.panel.Panel;

public class JModal extends ModalWindow {

	private boolean close = true;

	/**
	 * Personaliza um ModalWindow para incluir e exibir Paineis
	 */
	public JModal(String id) {
		super(id);
		super.setResizable(false);
	}

	public <T extends Panel> void setContentPane(T object) {
		super.setContent(object);
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}
}

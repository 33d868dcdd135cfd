/*
 * Panel shown inside a JModal that lists browser logos, links its own stylesheet and offers a
 * close link. The constructor registers the panel under the modal's content id and sets the
 * modal's title from a localized string before adding its components. The close link hides the
 * same modal through Ajax.
 */
package com.obroro.weblib.view.information;

import com.obroro.resource.css.JCssResource;
import com.obroro.resource.image.JImageResource;
import com.obroro.weblib.view.modal.JModal;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxLink;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.html.resources.StyleSheetReference;

public class JInformationPanel extends Panel {

	private JModal modal = null;

	/**
	 * Cria a tela que exibirá as versões de navegadores mínimas e recomendadas
	 * para a aplicação
	 * 
	 * @param modal
	 */
	public JInformationPanel(JModal modal) {
		// The panel must use the modal's content id, because ModalWindow.setContent rejects a
		// component whose id differs.
		super(modal.getContentId());
		this.modal = modal;
		this.modal.setTitle(getLocalizer().getString("lbcompatibility", this));

		initComponents();
	}

	private void initComponents() {
		add(new Image("imglogofirefox", JImageResource
				.getResourceReference("imglogofirefox.png")));
		add(new Image("imglogogooglechrome", JImageResource
				.getResourceReference("imglogogooglechrome.png")));
		add(new Image("imglogointernetexplorer", JImageResource
				.getResourceReference("imglogointernetexplorer.png")));
		add(new StyleSheetReference("cssinformationstyle", JCssResource
				.getResourceReference("information.css")));

		// The Ajax click closes the window through the request target without reloading the page,
		// using the modal given to the constructor.
		add(new AjaxLink("btCancelInformation") {
			@Override
			public void onClick(AjaxRequestTarget target) {
				modal.close(target);
			}
		});

	}
}

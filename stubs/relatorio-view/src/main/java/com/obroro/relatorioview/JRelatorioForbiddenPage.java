package com.obroro.relatorioview;

import com.obroro.weblib.view.exception.JForbiddenPage;

/**
 * Stand-in forbidden page whose login link leads to the home page.
 */
public class JRelatorioForbiddenPage extends JForbiddenPage {

	@Override
	protected void returnLoginEvent() {
		setResponsePage(getApplication().getHomePage());
	}
}

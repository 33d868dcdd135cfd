package com.obroro.relatorioview;

import com.obroro.weblib.view.exception.JExpiredPage;

/**
 * Stand-in expired page whose login link leads to the home page.
 */
public class JRelatorioExpiredPage extends JExpiredPage {

	@Override
	protected void returnLoginEvent() {
		setResponsePage(getApplication().getHomePage());
	}
}

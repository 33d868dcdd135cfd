package com.obroro.relatorioview;

import com.obroro.weblib.view.exception.JException;

/**
 * Stand-in internal error page: the login link leads to the home page and the bug report
 * shows a message.
 */
public class JRelatorioErrorPage extends JException {

	@Override
	protected void returnLoginEvent() {
		setResponsePage(getApplication().getHomePage());
	}

	@Override
	protected void bugReportEvent() {
		showInfo(getLocalizer().getString("lbbugreport", this));
	}
}

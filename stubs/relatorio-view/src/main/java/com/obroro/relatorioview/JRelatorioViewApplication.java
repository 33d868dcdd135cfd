package com.obroro.relatorioview;

import org.apache.wicket.protocol.http.WebApplication;

/**
 * Stand-in for the report web application: the login page, the index page after sign-in and
 * the error pages of obroro-weblib.
 */
public class JRelatorioViewApplication extends WebApplication {

	@Override
	protected void init() {
		super.init();
		getApplicationSettings().setPageExpiredErrorPage(JRelatorioExpiredPage.class);
		getApplicationSettings().setAccessDeniedPage(JRelatorioForbiddenPage.class);
		getApplicationSettings().setInternalErrorPage(JRelatorioErrorPage.class);
	}

	@Override
	public Class<JRelatorioLogin> getHomePage() {
		return JRelatorioLogin.class;
	}
}

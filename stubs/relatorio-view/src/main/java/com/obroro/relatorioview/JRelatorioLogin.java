package com.obroro.relatorioview;

import com.obroro.weblib.view.login.JLogin;

/**
 * Stand-in login page: a filled-in user opens the index page.
 */
public class JRelatorioLogin extends JLogin {

	public JRelatorioLogin() {
		setImageLogoPath("images/logo.png");
	}

	@Override
	protected void signInEvent(final String user, final String password) {
		if (user == null || user.trim().length() == 0) {
			error(getLocalizer().getString("lbuserrequired", this));
		} else {
			setResponsePage(new JRelatorioIndex(user));
		}
	}
}

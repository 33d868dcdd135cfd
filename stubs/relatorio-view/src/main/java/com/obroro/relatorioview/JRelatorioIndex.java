package com.obroro.relatorioview;

import com.obroro.weblib.view.index.JIndex;

/**
 * Stand-in index page showing the signed-in user's name.
 */
public class JRelatorioIndex extends JIndex {

	public JRelatorioIndex(final String user) {
		setUserName(user);
		setImageLogoPath("images/logo.png");
	}

	@Override
	protected void signOutEvent() {
		getSession().invalidate();
		setResponsePage(JRelatorioLogin.class);
	}
}

/*
 * A page showing the application title, locale links for Portuguese, English and Spanish, and a
 * link back to login. The constructor reads the title, then initComponents adds each component in
 * turn. Stylesheets, scripts and images come from ResourceReference objects scoped to the three
 * resource helper classes, so each file name resolves inside that class's package. A click on the
 * login link only delegates to returnLoginEvent, which is empty here and meant to be overridden.
 * Each id used with add has to match a wicket:id in the page markup, or the page fails to render.
 */
package com.obroro.weblib.view.exception;

import com.obroro.commons.utils.JApplicationInfo;
import com.obroro.resource.css.JCssResource;
import com.obroro.resource.image.JImageResource;
import com.obroro.resource.js.JJavaScriptResource;

import java.util.Locale;

import org.apache.wicket.PageParameters;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.resources.JavaScriptReference;
import org.apache.wicket.markup.html.resources.StyleSheetReference;

/**
 * Página mostrada quando o acesso é proibido
 * 
 */
public class JForbiddenPage extends WebPage {

	private String title = "";
	
	public JForbiddenPage() {
		// The label below copies this value when it is built, so the title has to be assigned
		// first.
		title = JApplicationInfo.INSTANCE.getApplicationTitle();
		
		initComponents();
	}
	
	private void initComponents() {
		add(new Label("pagetitle", title));
		
		add(new Link("lkPortuguese") {
			@Override public void onClick() {
				// The locale is stored on the session, so it also applies to pages rendered later
				// in that session; this page renders again at once because the link sets no other
				// response.
				getSession().setLocale(new Locale("pt", "BR"));
			}
		});
		
		add(new Link("lkEnglish") {
			@Override public void onClick() {
				getSession().setLocale(new Locale("en", "US"));
			}
		});
		
		add(new Link("lkSpanish") {
			@Override public void onClick() {
				getSession().setLocale(new Locale("es", "ES"));
			}
		});
		
		add(new Link("linkLogin") {
			@Override public void onClick() {
				// Delegates to the protected hook so that a subclass can decide where the user
				// goes.
				returnLoginEvent();
			}
		});
		
		add(new StyleSheetReference("cssexceptionstyle", JCssResource.getResourceReference("exception.css")));
		add(new StyleSheetReference("cssmiscstyle", JCssResource.getResourceReference("misc.css")));
		
		add(new JavaScriptReference("jslibjquery", JJavaScriptResource.getResourceReference("jquery-1.3.2.min.js")));
		add(new JavaScriptReference("jsstyleapply", JJavaScriptResource.getResourceReference("styleapply.js")));
		add(new JavaScriptReference("jsbusyindicator", JJavaScriptResource.getResourceReference("busyindicator.js")));
		
		add(new Image("imglanguageportuguese", JImageResource.getResourceReference("imglanguageportuguese.png")));
		add(new Image("imglanguageenglish", JImageResource.getResourceReference("imglanguageenglish.png")));
		add(new Image("imglanguagespanish", JImageResource.getResourceReference("imglanguagespanish.png")));
		add(new Image("imgbusyindicator", JImageResource.getResourceReference("imgbusyindicator.gif")));
		add(new Image("imgexception", JImageResource.getResourceReference("imgexception.png")));
	}

	public JForbiddenPage(PageParameters params) {
		// Ignores the parameters and builds the page as the no-argument constructor does.
		this();
	}

	protected void returnLoginEvent() {
	}
	
}

/*
 * Page with language, start, help, sign-out and compatibility links, stylesheets, scripts and
 * images; the constructor reads the application title, version and build, then adds components
 * under ids the markup must match. Labels bound with PropertyModel pick up the title, user name,
 * child page title and logo path at render time. Links call empty protected hooks, the language
 * links change the session locale, and the compatibility link shows the browser information panel
 * in a modal.
 */
package com.obroro.weblib.view.presentation;

import com.obroro.commons.utils.JApplicationInfo;
import com.obroro.resource.css.JCssResource;
import com.obroro.resource.image.JImageResource;
import com.obroro.resource.js.JJavaScriptResource;
import com.obroro.weblib.view.information.JInformationPanel;
import com.obroro.weblib.view.modal.JModal;

import java.util.Locale;

import org.apache.wicket.PageParameters;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.AjaxLink;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.image.ContextImage;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.resources.JavaScriptReference;
import org.apache.wicket.markup.html.resources.StyleSheetReference;
import org.apache.wicket.model.PropertyModel;

public class JPresentation extends WebPage {

	private String title = "";
	private String titleChildPage = "";
	private String version = "";
	private String userName = "";
	private JModal popUpInformation = null;
	
	private String imageLogoPath = "";

	public JPresentation() {
		this.title = JApplicationInfo.INSTANCE.getApplicationTitle();
		// Dotted join, so version "3.0" and build "12" give "3.0.12"; this must be set before
		// initComponents, since the version label copies it only once.
		this.version =  JApplicationInfo.INSTANCE.getApplicationVersion() + "." + JApplicationInfo.INSTANCE.getApplicationBuild();
		initComponents();
	}

	private void initComponents() {
		add(new Label("pagetitle", new PropertyModel(this, "title")));
		add(new Link("lkPortuguese") {
			@Override
			public void onClick() {
				// Changes the locale for the whole session, so the next render uses Brazilian
				// Portuguese strings; the other two links do the same for English and Spanish.
				getSession().setLocale(new Locale("pt", "BR"));
			}
		});

		add(new Link("lkEnglish") {
			@Override
			public void onClick() {
				getSession().setLocale(new Locale("en", "US"));
			}
		});

		add(new Link("lkSpanish") {
			@Override
			public void onClick() {
				getSession().setLocale(new Locale("es", "ES"));
			}
		});

		add(new Label("lbusername", new PropertyModel(this, "userName")));
		
		add(new Link("lkStart") {
			@Override
			public void onClick() {
				// startEvent, helpEvent and signOutEvent are empty in this class, so subclasses
				// override them to react to these links.
				startEvent();
			}
		});

		add(new AjaxLink("lkCompatibility") {
			@Override
			public void onClick(AjaxRequestTarget target) {
				// Builds a fresh panel on every click, replaces the modal content, sets a 580 by
				// 436 pixel start size and shows the window through Ajax.
				popUpInformation.setContentPane(new JInformationPanel(popUpInformation));
				popUpInformation.setInitialWidth(580);
				popUpInformation.setInitialHeight(436);
				popUpInformation.show(target);
			}
		});

		add(new Link("signout") {
			@Override
			public void onClick() {
				signOutEvent();
			}
		});

		add(new Link("lkHelp") {
			@Override
			public void onClick() {
				helpEvent();
			}
		});

		// The modal is created after the Ajax link, which works because the link reads this field
		// only when clicked.
		popUpInformation = new JModal("popUpInformation");
		add(popUpInformation);

		// Stylesheets and scripts are attached as references under ids that the markup must
		// contain, or rendering fails.
		add(new StyleSheetReference("cssdesignstyle", JCssResource.getResourceReference("design.css")));
		add(new StyleSheetReference("cssmiscstyle", JCssResource.getResourceReference("misc.css")));
		add(new StyleSheetReference("csstablestyle", JCssResource.getResourceReference("table.css")));

		add(new JavaScriptReference("jslibjquery",
				JJavaScriptResource.getResourceReference("jquery-1.3.2.min.js")));//$NON-NLS-1$

		add(new JavaScriptReference("jsstyleapply",
				JJavaScriptResource.getResourceReference("styleapply.js")));//$NON-NLS-1$

		add(new JavaScriptReference("jsjquerytablesorter",
				JJavaScriptResource.getResourceReference("jquerytablesorter.js"))); //$NON-NLS-1$

		add(new JavaScriptReference("jsexpreg",
				JJavaScriptResource.getResourceReference("expreg.js"))); //$NON-NLS-1$

		add(new JavaScriptReference("jsjqueryeffects", JJavaScriptResource //$NON-NLS-1$
				.getResourceReference("jqueryeffects.js")));

		add(new Image("imglanguageportuguese", JImageResource.getResourceReference("imglanguageportuguese.png")));
		add(new Image("imglanguageenglish", JImageResource.getResourceReference("imglanguageenglish.png")));
		add(new Image("imglanguagespanish", JImageResource.getResourceReference("imglanguagespanish.png")));

		add(new Label("lbtitlechildpage", new PropertyModel(this, "titleChildPage"))); // $NON-NLS-1$
		add(new Image("imglogoemployer", JImageResource.getResourceReference("imglogoemployer.png")));
		add(new ContextImage("imglogo", new PropertyModel(this, "imageLogoPath")));
		// This string is copied once, so later changes to version do not reach the label.
		add(new Label("version", this.version));

	}

	public JPresentation(PageParameters parameters) {
		this();
	}

	protected void startEvent() {

	}

	protected void helpEvent() {

	}

	protected void signOutEvent() {

	}

	/**
	 * Public, unlike setImageLogoPath, so code holding the page can set the user name shown; the
	 * PropertyModel label reads it on the next render.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	protected void setImageLogoPath(String imageLogoPath) {
		this.imageLogoPath = imageLogoPath;
	}
	
	/**
	 * Sets the text of the child page title label, which is read at render time.
	 */
	public void setTitleChildPage(String titleChildPage) {
		this.titleChildPage = titleChildPage;
	}

}

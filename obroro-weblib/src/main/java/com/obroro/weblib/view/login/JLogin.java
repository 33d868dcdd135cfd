/*
 * Login page whose constructor reads the application title, version and build, then adds
 * components under ids the page markup must match. Labels using PropertyModel read the page's
 * fields at render time, so subclasses fill them through the protected setters. Links and forms
 * call protected hooks that are empty here, while the language links change the session locale and
 * the compatibility link opens a modal.
 */
package com.obroro.weblib.view.login;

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
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.image.ContextImage;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.markup.html.resources.JavaScriptReference;
import org.apache.wicket.markup.html.resources.StyleSheetReference;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;

public class JLogin extends WebPage {

	private TextField user;
	private String userName = "";
	private PasswordTextField password;

	private boolean modelConfig; // está variavel e replicada para poder controlar o ciclo de vida OBLIGATÓRIO do checkbox
	private TextField email;
	private String title = "";
	private String titleChildPage = "";
	private String version = "";
	private JModal popUpInformation = null;
	private String imageLogoPath = "";
	/**
	 * Bound to the forgot-credential email field; Wicket writes the submitted text here before
	 * that form's onSubmit runs.
	 */
	private String emailSend = "";
	private CheckBox checkBoxForgotCredential = null;

	public JLogin() {
		this.title = JApplicationInfo.INSTANCE.getApplicationTitle();
		// Joins version and build with a dot, so "2.1" and "7" give "2.1.7". This must happen
		// before initComponents, because the version label copies the value only once.
		this.version =  JApplicationInfo.INSTANCE.getApplicationVersion() + "." + JApplicationInfo.INSTANCE.getApplicationBuild();
		initComponents();
	}

	private void initComponents() {
		// PropertyModel reads the named field each time the label renders, so later setter calls
		// still show up.
		add(new Label("pagetitle", new PropertyModel(this, "title")));
		
		add(new Link("lkPortuguese") {
			@Override
			public void onClick() {
				// Changing the session locale makes later renders use Brazilian Portuguese
				// strings; the English and Spanish links do the same for their locales.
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
				// startEvent and the other hooks below are empty in this class, so these clicks
				// have no effect unless a subclass overrides them.
				startEvent();
			}
		});

		add(new AjaxLink("lkCompatibility") {
			@Override
			public void onClick(AjaxRequestTarget target) {
				// Builds a new panel on each click, gives the window a 580 by 436 pixel start size
				// and shows it; popUpInformation is assigned later in initComponents, but before
				// any click can arrive.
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

		add(new StyleSheetReference("cssloginstyle", JCssResource.getResourceReference("login.css")));
		add(new StyleSheetReference("cssmiscstyle", JCssResource.getResourceReference("misc.css")));

		add(new JavaScriptReference("jslibjquery", JJavaScriptResource.getResourceReference("jquery-1.3.2.min.js"))); //$NON-NLS-1$

		add(new JavaScriptReference("jsstyleapply", JJavaScriptResource.getResourceReference("styleapply.js"))); //$NON-NLS-1$

		add(new JavaScriptReference("jsbusyindicatorwithoutrestriction", JJavaScriptResource.getResourceReference("busyindicatorwithoutrestriction.js"))); //$NON-NLS-1$

		add(new JavaScriptReference("jslogin", JJavaScriptResource.getResourceReference("login.js"))); //$NON-NLS-1$

		add(new Image("imglanguageportuguese", JImageResource.getResourceReference("imglanguageportuguese.png")));
		add(new Image("imglanguageenglish", JImageResource.getResourceReference("imglanguageenglish.png")));
		add(new Image("imglanguagespanish", JImageResource.getResourceReference("imglanguagespanish.png")));
		add(new Image("imgbusyindicator", JImageResource.getResourceReference("imgbusyindicator.gif")));
		add(new Image("imglogoemployer", JImageResource.getResourceReference("imglogoemployer.png")));

		add(new Label("lbtitlechildpage", new PropertyModel(this, "titleChildPage"))); // $NON-NLS-1$

		add(new ContextImage("imglogo", new PropertyModel(this, "imageLogoPath")));

		// String models that start empty; their values are read back in the form's onSubmit rather
		// than through page fields.
		user = new TextField("user", new Model<String>(""));
		password = new PasswordTextField("password", new Model<String>(""));

		Form form = new Form("form-login") {

			protected void onSubmit() {
				// Runs only after the form passes validation and hands the entered user name and
				// password to the signInEvent hook as strings.
				signInEvent(user.getValue(), password.getValue());
			}
		};

		form.add(user);
		form.add(password);

		form.add(new FeedbackPanel("feedback"));
		add(form);

		email = new TextField("txtEmail", new PropertyModel(this, "emailSend"));

		Form formForgotCredentials = new Form("form-forgot-credential") {

			protected void onSubmit() {
				forgotCredential(emailSend);
			}
		};
		formForgotCredentials.add(email);
		checkBoxForgotCredential = new CheckBox("enableConfig", new PropertyModel(this, "modelConfig"));
		// Disabled, so it renders the modelConfig value but takes no user input on submit.
		checkBoxForgotCredential.setEnabled(false);
		formForgotCredentials.add(checkBoxForgotCredential);

		add(formForgotCredentials);

		// This value is copied once, so later changes to version do not reach the label.
		add(new Label("version", this.version));

		popUpInformation = new JModal("popUpInformation");
		add(popUpInformation);
	}

	public JLogin(PageParameters parameters) {
		this();
	}

	protected void startEvent() {

	}

	protected void helpEvent() {

	}

	protected void signOutEvent() {

	}

	/**
	 * Hook for the login form; it receives the raw strings as entered, which may be empty.
	 */
	protected void signInEvent(String user, String password) {

	}

	protected void forgotCredential(String email) {

	}

	/**
	 * Protected setters let subclasses fill the fields read by the PropertyModel labels and logo
	 * image; values set before rendering appear on the page.
	 */
	protected void setUserName(String userName) {
		this.userName = userName;
	}

	protected void setImageLogoPath(String imageLogoPath) {
		this.imageLogoPath = imageLogoPath;
	}
	
	protected void setTitleChildPage(String titleChildPage) {
		this.titleChildPage = titleChildPage;
	}

}

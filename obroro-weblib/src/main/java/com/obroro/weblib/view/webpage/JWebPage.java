package com.obroro.weblib.view.webpage;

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

/**
 * Base page that builds the shared header, links and modal. Subclasses fill in the user name, logo
 * path and child-page title through the protected setters, and handle Start, Help and Signout by
 * overriding the event hooks.
 */
public class JWebPage extends WebPage
{
	/**
	 * Fields start as "" rather than null, so the PropertyModel labels render empty text until a
	 * setter runs.
	 */
	private String title = "";
	private String titleChildPage = "";
	/**
	 * Holds application version and build joined by a dot; for example "2.1" and "45" give
	 * "2.1.45". It is copied into its Label once, so later changes do not show.
	 */
	private String version = "";
	private String userName = "";
	private JModal popUpInformation = null;
	private String imageLogoPath = "";

	/** Construtor. */
	public JWebPage()
	{
		/* Atribuir titulo da página */
		this.title = JApplicationInfo.INSTANCE.getApplicationTitle();

		/* Atribuir a versão da aplicação */
		this.version =
			JApplicationInfo.INSTANCE.getApplicationVersion() + "." + JApplicationInfo.INSTANCE.getApplicationBuild();

		/* Criar componentes */
		initComponents();
	}

	/**
	 * Construtor usado quando a página é pedida com parâmetros: cria os mesmos componentes.
	 */
	public JWebPage(final PageParameters parameters)
	{
		this();
	}

	/** Método que inicia a criação dos componentes. */
	private void initComponents()
	{
		/* Atribuir componentes Label gerados para a página */
		add(new Label("pagetitle", new PropertyModel(this, "title")));

		/* Atribuir componentes Link de idioma para a página */
		add(new Link("lkPortuguese")
		{
			@Override
			public void onClick()
			{
				getSession().setLocale(new Locale("pt", "BR"));
			}
		});
		add(new Link("lkEnglish")
		{
			@Override
			public void onClick()
			{
				getSession().setLocale(new Locale("en", "US"));
			}
		});
		add(new Link("lkSpanish")
		{
			@Override
			public void onClick()
			{
				getSession().setLocale(new Locale("es", "ES"));
			}
		});

		/* Atribuir componentes Label gerados para a página */
		add(new Label("lbusername", new PropertyModel(this, "userName")));

		/* Atribuir componente Link para o Start */
		add(new Link("lkStart")
		{
			@Override
			public void onClick()
			{
				// Empty by default; each link does nothing unless a subclass overrides its hook.
				startEvent();
			}
		});

		/* Atribuir componente Link de Compatibilidade */
		add(new AjaxLink("lkCompatibility")
		{
			@Override
			public void onClick(final AjaxRequestTarget target)
			{
				// The field is assigned further down in initComponents, but this only runs on a
				// click after construction, so it is set by then.
				popUpInformation.setContentPane(new JInformationPanel(popUpInformation));
				popUpInformation.setInitialWidth(580);
				popUpInformation.setInitialHeight(436);
				popUpInformation.show(target);
			}
		});

		/* Atribuir componente Link para o Signout */
		add(new Link("signout")
		{
			@Override
			public void onClick()
			{
				signOutEvent();
			}
		});

		/* Atribuir componente Link para o Help */
		add(new Link("lkHelp")
		{
			@Override
			public void onClick()
			{
				helpEvent();
			}
		});

		/* Atribuir modal a página */
		popUpInformation = new JModal("popUpInformation");
		// The modal must be part of the page before show(target) can render it in the Ajax
		// response.
		add(popUpInformation);

		/* Atribuir componentes Css para a página */
		add(new StyleSheetReference("cssdesignstyle", JCssResource.getResourceReference("design.css")));
		add(new StyleSheetReference("cssmiscstyle", JCssResource.getResourceReference("misc.css")));
		add(new StyleSheetReference("csstablestyle", JCssResource.getResourceReference("table.css")));

		/* Atribuir componente JavaScript da jQuery para a página */
		add(new JavaScriptReference("jslibjquery", JJavaScriptResource.getResourceReference("jquery-1.3.2.min.js")));
		add(new JavaScriptReference("jsstyleapply", JJavaScriptResource.getResourceReference("styleapply.js")));
		add(new JavaScriptReference(
			"jsjquerytablesorter",
			JJavaScriptResource.getResourceReference("jquerytablesorter.js")));

		/* Atribuir componentes JavaScript para a página */
		add(new JavaScriptReference("jsexpreg", JJavaScriptResource.getResourceReference("expreg.js")));
		add(new JavaScriptReference("jsjqueryeffects", JJavaScriptResource.getResourceReference("jqueryeffects.js")));

		/* Atribuir componentes Image gerados para a página */
		add(new Image("imglanguageportuguese", JImageResource.getResourceReference("imglanguageportuguese.png")));
		add(new Image("imglanguageenglish", JImageResource.getResourceReference("imglanguageenglish.png")));
		add(new Image("imglanguagespanish", JImageResource.getResourceReference("imglanguagespanish.png")));

		/* Atribuir componentes Label gerados para a página */
		add(new Label("lbtitlechildpage", new PropertyModel(this, "titleChildPage")));

		/* Atribuir componentes Image gerados para a página */
		add(new Image("imglogoemployer", JImageResource.getResourceReference("imglogoemployer.png")));
		// PropertyModel reads the field at render time, so setImageLogoPath works even after
		// construction.
		add(new ContextImage("imglogo", new PropertyModel(this, "imageLogoPath")));

		/* Atribuir componentes Label gerados para a página */
		add(new Label("version", version));
	}

	/**
	 * Método chamado no evento de START da página.
	 */
	protected void startEvent()
	{
	}

	/**
	 * Método chamado no evento de HELP da página.
	 */
	protected void helpEvent()
	{
	}

	/**
	 * Método chamado no evento de SIGNOUT da página.
	 */
	protected void signOutEvent()
	{
	}

	/**
	 * Método que atribui a informação do nome do usuário.
	 * 
	 * @param userName Nome do usuário.
	 */
	protected void setUserName(final String userName)
	{
		this.userName = userName;
	}

	/**
	 * Método que atribui informação da imagem.
	 * 
	 * @param imageLogoPath Caminho da imagem.
	 */
	protected void setImageLogoPath(final String imageLogoPath)
	{
		this.imageLogoPath = imageLogoPath;
	}

	/**
	 * Método que atribui a informação do titulo da página filha.
	 * 
	 * @param titleChildPage Titulo da página filha.
	 */
	protected void setTitleChildPage(final String titleChildPage)
	{
		this.titleChildPage = titleChildPage;
	}
}

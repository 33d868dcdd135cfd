/*
 * An error page assembled from Wicket components. The constructor reads the application title, and
 * initComponents then adds a title label and three links that switch the session locale. It also
 * adds bug-report and login links that call the overridable hooks, a feedback panel that starts
 * hidden, and stylesheet, script and image references resolved through the resource helper
 * classes. showInfo and cleanInfo toggle that panel, so they depend on initComponents having
 * created it. Every id passed to add needs a matching wicket:id in this page's markup, or
 * rendering fails.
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
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.markup.html.resources.JavaScriptReference;
import org.apache.wicket.markup.html.resources.StyleSheetReference;

public class JException extends WebPage {
	
	private String title = "";
	
	private FeedbackPanel fbp;
	
	public JException() {
		// The title must be read before initComponents, because the label takes the string as it
		// is when the label is built; assigning it afterwards would leave the label showing the
		// empty default.
		title = JApplicationInfo.INSTANCE.getApplicationTitle();
		
		initComponents();
	}
	
	private void initComponents() {
		add(new Label("pagetitle", title));
		
		add(new Link("lkPortuguese") {
			@Override public void onClick() {
				// No response page is set, so after the click Wicket renders this page again, now
				// under the chosen locale.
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
		
		add(new Link("linkBugReport") {
			@Override public void onClick() {
				// bugReportEvent is empty here, so the click has no effect unless a subclass
				// overrides the hook.
				bugReportEvent();
			}
		});
		
		add(new Link("linkLogin") {
			@Override public void onClick() {
				returnLoginEvent();
			}
		});
		
		fbp = new FeedbackPanel("feedback");
		// An invisible component is not rendered, so nothing appears for the panel until showInfo
		// turns it on.
		fbp.setVisible(false);
		add(fbp);
		
		add(new StyleSheetReference("cssexceptionstyle", JCssResource.getResourceReference("exception.css")));
		add(new StyleSheetReference("cssmiscstyle", JCssResource.getResourceReference("misc.css")));
		
		add(new JavaScriptReference("jslibjquery", JJavaScriptResource.getResourceReference("jquery-1.3.2.min.js")));
		add(new JavaScriptReference("jsstyleapply", JJavaScriptResource.getResourceReference("styleapply.js")));
		// This page loads busyindicatorwithoutrestriction.js under its own id, where the other
		// error pages load busyindicator.js.
		add(new JavaScriptReference("jsbusyindicatorwithoutrestriction", JJavaScriptResource.getResourceReference("busyindicatorwithoutrestriction.js")));
		
		add(new Image("imglanguageportuguese", JImageResource.getResourceReference("imglanguageportuguese.png")));
		add(new Image("imglanguageenglish", JImageResource.getResourceReference("imglanguageenglish.png")));
		add(new Image("imglanguagespanish", JImageResource.getResourceReference("imglanguagespanish.png")));
		add(new Image("imgbusyindicator", JImageResource.getResourceReference("imgbusyindicator.gif")));
		add(new Image("imgexception", JImageResource.getResourceReference("imgexception.png")));
	}
	
	public JException(PageParameters params) {
		// The parameters are ignored and the page is built exactly as by the no-argument
		// constructor.
		this();
	}
	
	protected void returnLoginEvent() {
	}
	
	protected void cleanInfo() {
		fbp.setVisible(false);
	}
	
	protected void showInfo(String msg) {
		// info queues the message on this page, and making the panel visible in the same request
		// lets the next render show it.
		info(msg);
		fbp.setVisible(true);
	}
	
	protected void bugReportEvent() {
	}
	
	
}

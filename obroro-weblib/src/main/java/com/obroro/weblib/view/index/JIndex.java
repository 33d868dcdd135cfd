/*
 * Page whose constructor adds a busy indicator script reference and image, both looked up by name
 * from the shared resource helpers, under ids its markup must define.
 */
package com.obroro.weblib.view.index;

import com.obroro.resource.image.JImageResource;
import com.obroro.resource.js.JJavaScriptResource;
import com.obroro.weblib.view.webpage.JWebPage;

import org.apache.wicket.PageParameters;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.resources.JavaScriptReference;

public class JIndex extends JWebPage {

	public JIndex() {
		add(new JavaScriptReference("jsbusyindicator",
				JJavaScriptResource.getResourceReference("busyindicator.js")));
		add(new Image("imgbusyindicator",
				JImageResource.getResourceReference("imgbusyindicator.gif")));
	}

	public JIndex(PageParameters pageParameters) {
		// Ignores the parameters and builds the same page as the no-argument constructor.
		this();
	}
}

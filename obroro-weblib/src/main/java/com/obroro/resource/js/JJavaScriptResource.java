package com.obroro.resource.js;

import org.apache.wicket.ResourceReference;

/**
 * Classe utilitária para resolução de path na pasta de javascript
 * 
 */
public class JJavaScriptResource {

	/**
	 * Each call builds a new reference scoped to JJavaScriptResource.
	 */
	public static ResourceReference getResourceReference(final String resourceName) {
		return new ResourceReference(JJavaScriptResource.class, resourceName);
	}

}

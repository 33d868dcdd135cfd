package com.obroro.resource.css;

import org.apache.wicket.ResourceReference;

/**
 * Classe utilitária para a resolução de path na pasta de css
 * 
 */
public class JCssResource {

	/**
	 * Each call builds a new reference scoped to JCssResource.
	 */
	public static ResourceReference getResourceReference(final String resourceName) {
		return new ResourceReference(JCssResource.class, resourceName);
	}
	
}

package com.obroro.resource.image;

import org.apache.wicket.ResourceReference;

/**
 * Classe utilitária para resolução de path na pasta de imagens, dentro de resources
 * 
 */
public class JImageResource {

	/**
	 * Each call builds a new reference scoped to JImageResource.
	 */
	public static ResourceReference getResourceReference(final String resourceName) {
		return new ResourceReference(JImageResource.class, resourceName);
	}
	
}

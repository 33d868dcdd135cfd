/*
 * Loads /application.properties from the classpath once, as UTF-8, when the single enum constant
 * is first used, and answers the title, version and build keys from it. A key that is absent gives
 * null. An IOException while reading is rethrown as IllegalStateException, so the enum fails to
 * initialize.
 */
package com.obroro.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Informações da aplicação web, lidas do arquivo application.properties que ela traz no
 * classpath.
 */
public enum JApplicationInfo {

	INSTANCE;

	private final Properties properties = new Properties();

	private JApplicationInfo() {
		final InputStream stream = JApplicationInfo.class.getResourceAsStream("/application.properties");
		try {
			properties.load(new InputStreamReader(stream, "UTF-8"));
			stream.close();
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getApplicationTitle() {
		return properties.getProperty("application.title");
	}

	public String getApplicationVersion() {
		return properties.getProperty("application.version");
	}

	public String getApplicationBuild() {
		return properties.getProperty("application.build");
	}
}

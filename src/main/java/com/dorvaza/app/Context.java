package com.dorvaza.app;

import java.util.Properties;

/**
 * The application's settings: the system properties, so that -Dname=value sets them.
 */
public class Context {
	/**
	 * @return the value of the property, or defaultValue when it is not set.
	 */
	public static String getProperty(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}

	/**
	 * @return all the properties.
	 */
	public static Properties getGlobalProperties() {
		return System.getProperties();
	}
}

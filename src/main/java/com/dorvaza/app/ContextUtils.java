package com.dorvaza.app;

/**
 * Typed access to the Context properties.
 */
public class ContextUtils {
	/**
	 * @return the property as an int, or defaultValue when it is not set or not a number.
	 */
	public static int getIntegerProperty(String name, int defaultValue) {
		String value = Context.getProperty(name, null);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}

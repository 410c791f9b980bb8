package com.dorvaza.app;

import java.util.Properties;

/**
 * Expands ${name} references in texts.
 */
public class PropertiesUtilities {
	/**
	 * Replaces each ${name} that has a value in props by that value; the others stay as written.
	 * 
	 * @param text the text to expand, may be null.
	 * @param props the values.
	 * @return the expanded text, or null for a null text.
	 */
	public static String replaceProperties(String text, Properties props) {
		if (text == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		int from = 0;
		int start;
		while ((start = text.indexOf("${", from)) != -1) {
			int end = text.indexOf('}', start + 2);
			if (end == -1) {
				break;
			}
			String value = props.getProperty(text.substring(start + 2, end));
			result.append(text.substring(from, start));
			result.append(value != null ? value : text.substring(start, end + 1));
			from = end + 1;
		}
		result.append(text.substring(from));
		return result.toString();
	}
}

package com.dorvaza.app;

import java.net.URL;

/**
 * The environment an application runs in: where it is installed and its home.
 */
public interface IEnvUtils {
	/**
	 * @return the application's home path.
	 */
	public String getHomePath();

	/**
	 * @param relativePath a path relative to the install location.
	 * @return the full path of that file.
	 */
	public String getFullPath(String relativePath);

	/**
	 * @param relativePath a path relative to the install location.
	 * @return the URL of that resource, or null when it does not exist.
	 */
	public URL getInstallResource(String relativePath);
}

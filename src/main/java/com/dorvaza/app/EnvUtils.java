package com.dorvaza.app;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * IEnvUtils over an install folder and a home path of the file system.
 */
public class EnvUtils implements IEnvUtils {
	/**
	 * @param installPath the folder the application is installed in.
	 * @param homePath the application's home path.
	 */
	public EnvUtils(String installPath, String homePath) {
		this.installPath = installPath;
		this.homePath = homePath;
	}

	/**
	 * @return the home path given to the constructor.
	 */
	public String getHomePath() {
		return homePath;
	}

	/**
	 * @return the path of the file under the install folder.
	 */
	public String getFullPath(String relativePath) {
		return new File(installPath, relativePath).getPath();
	}

	/**
	 * @return the URL of the file under the install folder, or null when it does not exist.
	 */
	public URL getInstallResource(String relativePath) {
		File file = new File(installPath, relativePath);
		try {
			return file.exists() ? file.toURI().toURL() : null;
		}
		catch (MalformedURLException e) {
			return null;
		}
	}

	private String installPath;
	private String homePath;
}

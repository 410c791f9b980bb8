package com.dorvaza.app.home.impl;

import com.dorvaza.app.Context;
import com.dorvaza.app.IEnvUtils;
import com.dorvaza.app.PropertiesUtilities;
import com.dorvaza.app.home.IAppHomeManager;
import com.dorvaza.app.home.config.AppHome;
import com.dorvaza.app.home.config.Home;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * XMLAppHomeManager is a App Home Manager's implementation that saves its configuration data in a xml file.
 */
public class XMLAppHomeManager implements IAppHomeManager {

	private static final String APP_HOME_NAME_PROP_NAME = "appHomeCfg.name";
	/**
	 * The file name is resolved once, when the class loads. Changing the property afterwards does
	 * not change the file name.
	 */
	private static final String APP_HOME_FILE_NAME = Context.getProperty(APP_HOME_NAME_PROP_NAME, "homeSpec.xml");
	private static final String APP_HOME_PATH_PROP_NAME = "appHomeCfg.path";
	/**
	 * This path is relative to the install location and is resolved through IEnvUtils.
	 */
	private static final String APP_HOME_RELATIVE_PATH = "config/" + APP_HOME_FILE_NAME;

	/**
	 * The config stays null until load() runs. get, identifiersIterator and save dereference it,
	 * so load must come first. load always leaves it non-null.
	 */
	private AppHome config = null;
	private IEnvUtils iEnvUtils;
	/**
	 * These are selectors for get. In the switch helpers, any value other than HOME_PATH behaves
	 * as USER_FOLDER.
	 */
	private static final int HOME_PATH = 0;
	private static final int USER_FOLDER = 1;

	/**
	 * Constructor method.
	 * 
	 * @param iEnvUtils is the iEnvUtils instance given by the AppHomeManager.getManager method.
	 */
	public XMLAppHomeManager(IEnvUtils iEnvUtils) {

		this.iEnvUtils = iEnvUtils;
	}

	/**
	 * Returns the path of the home with the given identifier, falling back to the configured default
	 * home path or to the IEnvUtils home path.
	 * 
	 * @param homeIdentifier String representing the home identifier.
	 * @return App Home's absolute path in the underlying operating system.
	 */
	@Override
	public String getHome(String homeIdentifier) {
		return get(homeIdentifier, HOME_PATH);
	}

	/**
	 * Returns the relative name that must be used to build the user folder absolute path.
	 * 
	 * @param homeIdentifier String representing the home identifier.
	 * @return relative path of the user folder.
	 */
	@Override
	public String getUserFolder(String homeIdentifier) {
		return get(homeIdentifier, USER_FOLDER);
	}

	/**
	 * Persists the current application home's configuration.
	 */
	@Override
	public void save() {
		OutputStreamWriter writer = null;
		String path;
		// The path property is read on each save and takes precedence over the install-relative
		// path.
		String appHomePathProp = Context.getProperty(APP_HOME_PATH_PROP_NAME, null);

		try {
			if (appHomePathProp != null) {
				path = appHomePathProp;
			}
			else {
				path = iEnvUtils.getFullPath(APP_HOME_RELATIVE_PATH);
			}

			System.out.println("Saving home's configuration to '" + path + "'...");

			// The file is written in UTF-8 to match the charset load reads with. An existing file
			// is overwritten.
			writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");

			// Failures are printed, not thrown, so callers cannot tell from save() whether it
			// succeeded.
			config.marshal(writer);

			System.out.println("Configuration saved OK");
		}
		catch (IOException ioe) {
			System.out.println("Can't save the home's configuration. Error: " + ioe.getMessage());
		}
		catch (MarshalException me) {
			System.out.println("Can't save the home's configuration. Error: " + me.getMessage());
		}
		catch (ValidationException ve) {
			System.out.println("Can't save the home's configuration. Error: " + ve.getMessage());
		}
		finally {
			if (writer != null) {
				try {
					try {
						writer.flush();
					}
					finally {
						writer.close();
					}
				}
				catch (IOException e) {
					System.out.println("Can't close output streams. Error: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Loads the previously persisted application home's configuration.
	 */
	@Override
	public void load() {
		InputStream input = null;
		InputStreamReader reader = null;
		String path = null;

		try {
			String appHomePathProp = Context.getProperty(APP_HOME_PATH_PROP_NAME, null);

			if (appHomePathProp != null) {
				// The property value is opened as a file-system path. The default location is
				// looked up as an install resource URL instead.
				input = new FileInputStream(appHomePathProp);
				path = appHomePathProp;
			}
			else {
				URL url = iEnvUtils.getInstallResource(APP_HOME_RELATIVE_PATH);

				if (url != null) {
					input = url.openStream();
					// The path is kept only for the log message.
					path = url.getFile();
				}
			}

			if (input != null) {
				System.out.println("Loading home's configuration from '" + path + "'...");

				reader = new InputStreamReader(input, "UTF-8");
				// config is replaced only when unmarshalling succeeds. On any failure, the
				// previous value is kept.
				config = (AppHome) AppHome.unmarshal(reader);

				System.out.println("Configuration loaded OK");
			}
			else {
				System.out.println("Loading home's configuration fail");
			}

		}
		catch (IOException ioe) {
			System.out.println("Can't load the home's configuration. Error: " + ioe.getMessage());
		}
		catch (MarshalException me) {
			System.out.println("Can't load the home's configuration. Error: " + me.getMessage());
		}
		catch (ValidationException ve) {
			System.out.println("Can't load the home's configuration. Error: " + ve.getMessage());
		}
		catch (Throwable t) {
			// Any other Throwable, runtime errors included, is printed and swallowed.
			t.printStackTrace();
		}
		finally {
			// This guarantees a non-null config after load. With an empty AppHome, get falls back
			// to the IEnvUtils home path and "".
			if (config == null)
				config = new AppHome();

			if (reader != null) {
				try {
					// Closing the reader also closes the underlying input stream.
					reader.close();
				}
				catch (IOException e) {
					System.out.println("Can't close input streams. Error: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns an iterator of homes identifiers.
	 * 
	 * @return an iterator of strings with the identifiers of the known homes by this App Home Manager.
	 */
	@Override
	public Iterator identifiersIterator() {
		ArrayList identifiers = new ArrayList();
		Iterator it = config.iteratorHome();

		while (it.hasNext()) {
			Home home = (Home) it.next();
			// Names come out in config order, with duplicates kept.
			identifiers.add(home.getName());
		}

		return identifiers.iterator();
	}

	/**
	 * Sets the home's folder.
	 * 
	 * @param homeIdentifier String with the name of the home identifier.
	 * @param homePath String with the path configured.
	 */
	@Override
	public void setHome(String homeIdentifier, String homePath) {
		getOrAddHome(homeIdentifier).setHomePath(homePath);
	}

	/**
	 * Sets the default home's folder.
	 * 
	 * @param homePath String with the path configured.
	 */
	@Override
	public void setDefaultHome(String homePath) {
		config.setDefaultHomePath(homePath);
	}

	/**
	 * Sets the user's folder.
	 * 
	 * @param homeIdentifier String with the name of the home identifier.
	 * @param userFolder String with the path configured.
	 */
	public void setUserFolder(String homeIdentifier, String userFolder) {
		getOrAddHome(homeIdentifier).setUserFolder(userFolder);
	}

	/**
	 * Sets the default user's folder.
	 * 
	 * @param userFolder String with the path configured.
	 */
	@Override
	public void setDefaultUserFolder(String userFolder) {
		config.setDefaultUserFolder(userFolder);
	}

	/*
	 * Resolves the requested attribute of the identified home, else the configured default,
	 * else the built-in fallback.
	 */
	private String get(String homeIdentifier, int type) {
		Home home = findHome(homeIdentifier);

		if (home != null) {
			// Once a home matches, its attribute is used even if unset, and the defaults are not
			// consulted.
			return PropertiesUtilities.replaceProperties(getAttrValue(home, type), Context.getGlobalProperties());
		}
		else {
			if (hasAttrDefault(type)) {
				return PropertiesUtilities.replaceProperties(getAttrDefault(type), Context.getGlobalProperties());
			}
			else {
				// For example, with no match and an empty defaultUserFolder, the result is "".
				return (type == HOME_PATH ? iEnvUtils.getHomePath() : "");
			}
		}
	}

	/*
	 * Returns the home with the given identifier, or null.
	 */
	private Home findHome(String homeIdentifier) {
		// A null identifier skips the search and goes straight to the defaults.
		if (homeIdentifier != null) {
			Iterator it = config.iteratorHome();

			while (it.hasNext()) {
				Home candidate = (Home) it.next();

				// The first match wins, and the comparison is exact and case-sensitive.
				if (candidate.getName().equals(homeIdentifier)) {
					return candidate;
				}
			}
		}
		return null;
	}

	/*
	 * Returns the home with the given identifier, adding a new one when none matches.
	 */
	private Home getOrAddHome(String homeIdentifier) {
		Home home = findHome(homeIdentifier);

		if (home == null) {
			home = new Home();
			home.setName(homeIdentifier);
			config.addHome(home);
		}
		return home;
	}

	private boolean hasAttrDefault(int type) {
		switch (type) {
		case HOME_PATH:
			// An empty string counts as no default, just like null.
			return config.getDefaultHomePath() != null && !config.getDefaultHomePath().equals("");
		default:
			return config.getDefaultUserFolder() != null && !config.getDefaultUserFolder().equals("");
		}
	}

	private String getAttrDefault(int type) {
		switch (type) {
		case HOME_PATH:
			return config.getDefaultHomePath();
		default:
			return config.getDefaultUserFolder();
		}
	}

	private String getAttrValue(Home home, int type) {
		switch (type) {
		case HOME_PATH:
			return home.getHomePath();
		default:
			return home.getUserFolder();
		}
	}

}

package com.dorvaza.app.home.impl;

import com.dorvaza.app.IEnvUtils;
import com.dorvaza.app.home.IAppHomeManager;

import java.util.Collections;
import java.util.Iterator;

/**
 * Simple App Home Manager. It's a very simple template implementation.
 */
public class SimpleAppHomeManager implements IAppHomeManager {
	/**
	 * This is the only state held. No per-home configuration exists, so load and save have nothing
	 * to work with.
	 */
	private IEnvUtils iEnvUtils;

	/**
	 * Constructor method.
	 * 
	 * @param iEnvUtils is the iEnvUtils instance given by the AppHomeManager.getManager method.
	 */
	public SimpleAppHomeManager(IEnvUtils iEnvUtils) {
		this.iEnvUtils = iEnvUtils;
	}

	/**
	 * Returns the application home path given by the IEnvUtils instance, whatever the identifier.
	 * 
	 * @param homeIdentifier String representing the home identifier.
	 * @return App Home's absolute path in the underlying operating system.
	 */
	@Override
	public String getHome(String homeIdentifier) {
		// The identifier is ignored, even when null. Every identifier maps to the same path, read
		// from IEnvUtils on each call.
		return iEnvUtils.getHomePath();
	}

	/**
	 * Returns the relative name that must be used to build the user folder absolute path.
	 * TODO: implemente user folder full path - evalute IEnvUtils methods
	 * @param homeIdentifier String representing the home identifier.
	 * @return relative path of the user folder.
	 */
	@Override
	public String getUserFolder(String homeIdentifier) {
		return "";
	}

	/**
	 * Persists the current application home's configuration.
	 */
	@Override
	public void save() {
		// Nothing to persist in the simple implementation.
	}

	/**
	 * Loads the previously persisted application home's configuration.
	 */
	@Override
	public void load() {
		// Nothing to load in the simple implementation.
	}

	/**
	 * Returns an iterator of homes identifiers.
	 * @return an iterator of strings with the identifiers of the known homes by this App Home Manager.
	 */
	@Override
	public Iterator identifiersIterator() {
		// The iterator is empty, which matches the absence of stored homes. Its remove is
		// unsupported.
		return Collections.EMPTY_LIST.iterator();
	}

	/**
	 * Sets the home's folder.
	 * @param homeIdentifier String with the name of the home identifier.
	 * @param homePath String with the path configured.
	 */
	@Override
	public void setHome(String homeIdentifier, String homePath) {
		throw new UnsupportedOperationException(this.getClass().getName() + ": setHome() method not implemented yet");
	}

	/**
	 * Sets the default home's folder.
	 * @param homePath String with the path configured.
	 */
	@Override
	public void setDefaultHome(String homePath) {
		throw new UnsupportedOperationException(this.getClass().getName() + ": setDefaultHome() method not implemented yet");
	}

	/**
	 * Sets the user's folder.
	 * @param homeIdentifier String with the name of the home identifier.
	 * @param userFolder String with the path configured.
	 */
	public void setUserFolder(String homeIdentifier, String userFolder) {
		throw new UnsupportedOperationException(this.getClass().getName() + ": setUserFolder() method not implemented yet");
	}

	/**
	 * Sets the default user's folder.
	 * @param userFolder String with the path configured.
	 */
	@Override
	public void setDefaultUserFolder(String userFolder) {
		throw new UnsupportedOperationException(this.getClass().getName() + ": setDefaultUserFolder() method not implemented yet");
	}

}

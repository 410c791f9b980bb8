package com.dorvaza.app.home;

import java.util.Iterator;

/**
 * Resolves the homes of an application by their identifiers.
 */
public interface IAppHomeManager {
	/**
	 * @param homeIdentifier String representing the home identifier.
	 * @return App Home's absolute path in the underlying operating system.
	 */
	public String getHome(String homeIdentifier);

	/**
	 * @param homeIdentifier String representing the home identifier.
	 * @return relative path of the user folder.
	 */
	public String getUserFolder(String homeIdentifier);

	/**
	 * Persists the current application home's configuration.
	 */
	public void save();

	/**
	 * Loads the previously persisted application home's configuration.
	 */
	public void load();

	/**
	 * @return an iterator of strings with the identifiers of the known homes.
	 */
	public Iterator identifiersIterator();

	/**
	 * Sets the home's folder.
	 */
	public void setHome(String homeIdentifier, String homePath);

	/**
	 * Sets the default home's folder.
	 */
	public void setDefaultHome(String homePath);

	/**
	 * Sets the default user's folder.
	 */
	public void setDefaultUserFolder(String userFolder);
}

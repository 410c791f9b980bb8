package com.dorvaza.app.home.config;

import java.util.ArrayList;

/**
 * Class AppHome.
 */
public class AppHome implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * String attribute denoting the default value to use.
	 */
	private java.lang.String _defaultHomePath;

	/**
	 * keeps track of state for field: _defaultHomePath
	 */
	private boolean _has_defaultHomePath;

	/**
	 * Specify the default user folder name
	 */
	private java.lang.String _defaultUserFolder;

	/**
	 * keeps track of state for field: _defaultUserFolder
	 */
	private boolean _has_defaultUserFolder;

	/**
	 * Entries are kept in insertion order. The list is raw, so only the typed methods here keep it
	 * to Home. iteratorHome hands out this list's own iterator.
	 */
	private java.util.List _homeList;

	/**
	 * keeps track of state for field: _homeList
	 */
	private boolean _has_homeList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public AppHome() {
		super();
		// The list is created at construction, so count, iteration and the array copy work on a
		// fresh instance and give zero or empty.
		this._homeList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addHome.
	 * 
	 * @param vHome
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addHome(final com.dorvaza.app.home.config.Home vHome)
			throws java.lang.IndexOutOfBoundsException {
		// Null and duplicate entries are accepted. XMLAppHomeManager calls getName on every entry
		// during lookup, so entries there must be non-null.
		this._homeList.add(vHome);
	}

	/**
	 * Method addHome.
	 * 
	 * @param index
	 * @param vHome
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 */
	public void addHome(final int index,
			final com.dorvaza.app.home.config.Home vHome)
			throws java.lang.IndexOutOfBoundsException {
		// ArrayList accepts 0..size here. For example, an index of 3 on a list of 3 appends at the
		// end.
		this._homeList.add(index, vHome);
	}

	/**
	 * Returns the value of field 'defaultHomePath'. The field
	 * 'defaultHomePath' has the following description: String attribute
	 * denoting the default value to use.
	 * 
	 * @return the value of field 'DefaultHomePath'.
	 */
	public java.lang.String getDefaultHomePath() {
		return this._defaultHomePath;
	}

	/**
	 * Returns the value of field 'defaultUserFolder'. The field
	 * 'defaultUserFolder' has the following description: Specify the default user
	 * folder name
	 * 
	 * @return the value of field 'DefaultUserFolder'.
	 */
	public java.lang.String getDefaultUserFolder() {
		return this._defaultUserFolder;
	}

	/**
	 * Method getHome.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 * @return the value of the com.dorvaza.app.home.config.Home at the given
	 *         index
	 */
	public com.dorvaza.app.home.config.Home getHome(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._homeList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (com.dorvaza.app.home.config.Home) _homeList.get(index);
	}

	/**
	 * Method getHome.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public com.dorvaza.app.home.config.Home[] getHome() {
		int size = this._homeList.size();
		// A new array is built on each call, sized to the current count. Changing the array does
		// not change the list, but the Home objects are shared.
		com.dorvaza.app.home.config.Home[] mArray = new com.dorvaza.app.home.config.Home[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (com.dorvaza.app.home.config.Home) _homeList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getHomeCount.
	 * 
	 * @return the size of this collection
	 */
	public int getHomeCount() {
		return this._homeList.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException becomes false. Runtime exceptions from the validator still
		// propagate.
		try {
			this.validate();
		}
		catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iteratorHome.
	 * 
	 * @return an Iterator over the elements in this collection
	 */
	public java.util.Iterator iteratorHome() {
		// This is the live list's iterator. Adding or removing homes while it is in use makes the
		// next call to next() throw ConcurrentModificationException.
		return _homeList.iterator();
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor validates this object before writing, so an invalid instance raises
		// ValidationException.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *           if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAllHome.
	 */
	public void removeAllHome() {
		this._homeList.clear();
	}

	/**
	 * Method removeHome.
	 * 
	 * @param vHome
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeHome(final com.dorvaza.app.home.config.Home vHome) {
		// Only the first equal entry is removed. Home does not override equals, so this matches
		// the same instance only.
		boolean removed = _homeList.remove(vHome);
		return removed;
	}

	/**
	 * Method removeHome.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.dorvaza.app.home.config.Home removeHome(final int index) {
		// The element is read first, so an out-of-range index throws before anything is removed.
		java.lang.Object obj = _homeList.get(index);
		_homeList.remove(index);
		return (com.dorvaza.app.home.config.Home) obj;
	}

	/**
	 * Sets the value of field 'defaultHomePath'. The field 'defaultHomePath' has
	 * the following description: String attribute denoting the default value to
	 * use.
	 * 
	 * @param defaultHomePath
	 *          the value of field 'defaultHomePath'.
	 */
	public void setDefaultHomePath(final java.lang.String defaultHomePath) {
		this._defaultHomePath = defaultHomePath;
	}

	/**
	 * Sets the value of field 'defaultUserFolder'. The field 'defaultUserFolder'
	 * has the following description: Specify the default user folder name
	 * 
	 * @param defaultUserFolder
	 *          the value of field 'defaultUserFolder'.
	 */
	public void setDefaultUserFolder(final java.lang.String defaultUserFolder) {
		this._defaultUserFolder = defaultUserFolder;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vHome
	 * @throws java.lang.IndexOutOfBoundsException
	 *           if the index given is outside the bounds of the collection
	 */
	public void setHome(final int index, final com.dorvaza.app.home.config.Home vHome)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._homeList.size())) {
			throw new IndexOutOfBoundsException();
		}
		this._homeList.set(index, vHome);
	}

	/**
	 * 
	 * 
	 * @param homeArray
	 */
	public void setHome(final com.dorvaza.app.home.config.Home[] homeArray) {
		// -- copy array
		_homeList.clear();

		// This replaces the whole content in the array's order. The list is cleared first, so a
		// null array leaves it empty when the NullPointerException is raised.
		for (int i = 0; i < homeArray.length; i++) {
			this._homeList.add(homeArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.dorvaza.app.home.config.AppHome
	 */
	public static java.lang.Object unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor builds the instance from the class's mapping. The static type is Object, so
		// callers must cast again.
		return (com.dorvaza.app.home.config.AppHome) org.exolab.castor.xml.Unmarshaller.unmarshal(
				com.dorvaza.app.home.config.AppHome.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new validator is created on each call and checks this object against its descriptor
		// constraints.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

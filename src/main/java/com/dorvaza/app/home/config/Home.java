package com.dorvaza.app.home.config;

/**
 * Class Home.
 */
public class Home implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * The home's name
	 */
	private java.lang.String _name;

	/**
	 * keeps track of state for field: _name
	 */
	private boolean _has_name;

	/**
	 * The home's path
	 */
	private java.lang.String _homePath;

	/**
	 * keeps track of state for field: _homePath
	 */
	private boolean _has_homePath;

	/**
	 * The home's description
	 */
	private java.lang.String _description;

	/**
	 * keeps track of state for field: _description
	 */
	private boolean _has_description;

	/**
	 * The home's userFolder
	 */
	private java.lang.String _userFolder;

	/**
	 * keeps track of state for field: _userFolder
	 */
	private boolean _has_userFolder;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Home() {
		// All fields start null. A Home placed in a manager's config needs a name, because lookup
		// calls equals on it.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'description'. The field 'description' has the
	 * following description: The home's description
	 * 
	 * @return the value of field 'Description'.
	 */
	public java.lang.String getDescription() {
		return this._description;
	}

	/**
	 * Returns the value of field 'homePath'. The field 'homePath' has the following
	 * description: The home's path
	 * 
	 * @return the value of field 'HomePath'.
	 */
	public java.lang.String getHomePath() {
		// The path is returned as stored. XMLAppHomeManager runs it through
		// PropertiesUtilities.replaceProperties with the global properties before handing it out.
		return this._homePath;
	}

	/**
	 * Returns the value of field 'name'. The field 'name' has the following
	 * description: The home's name
	 * 
	 * @return the value of field 'Name'.
	 */
	public java.lang.String getName() {
		// The name serves as the home identifier. Lookup compares it with String.equals, so
		// matching is exact and case-sensitive.
		return this._name;
	}

	/**
	 * Returns the value of field 'userFolder'. The field 'userFolder' has the
	 * following description: The home's userFolder
	 * 
	 * @return the value of field 'UserFolder'.
	 */
	public java.lang.String getUserFolder() {
		// The user folder is a relative name returned as stored. It is expanded by the manager the
		// same way as the home path.
		return this._userFolder;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException is mapped to false. Other exceptions still reach the caller.
		try {
			this.validate();
		}
		catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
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
		// Castor validates before writing, so an invalid Home raises ValidationException instead
		// of producing output.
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
		// This is the same as the Writer variant, but SAX events go to the handler.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'description'. The field 'description' has the
	 * following description: The home's description
	 * 
	 * @param description
	 *          the value of field 'description'.
	 */
	public void setDescription(final java.lang.String description) {
		this._description = description;
	}

	/**
	 * Sets the value of field 'homePath'. The field 'homePath' has the following
	 * description: The home's path
	 * 
	 * @param homePath
	 *          the value of field 'homePath'.
	 */
	public void setHomePath(final java.lang.String homePath) {
		// Null is stored as given. There is no check for an empty path.
		this._homePath = homePath;
	}

	/**
	 * Sets the value of field 'name'. The field 'name' has the following
	 * description: The home's name
	 * 
	 * @param name
	 *          the value of field 'name'.
	 */
	public void setName(final java.lang.String name) {
		this._name = name;
	}

	/**
	 * Sets the value of field 'userFolder'. The field 'userFolder' has the following
	 * description: The home's userFolder
	 * 
	 * @param userFolder
	 *          the value of field 'userFolder'.
	 */
	public void setUserFolder(final java.lang.String userFolder) {
		this._userFolder = userFolder;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *           if object is null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 * @return the unmarshaled com.dorvaza.app.home.config.Home
	 */
	public static java.lang.Object unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The result is cast to Home, but the declared return type is Object, so callers cast
		// again.
		return (com.dorvaza.app.home.config.Home) org.exolab.castor.xml.Unmarshaller.unmarshal(
				com.dorvaza.app.home.config.Home.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *           if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new validator is created per call. It checks the descriptor constraints for this
		// class.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

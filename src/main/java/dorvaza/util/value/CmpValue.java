package dorvaza.util.value;

import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

/**
 *	Interface for all the compare values.
 *
 */
public interface CmpValue extends Serializable {
	
	/**********************************************************************************************
	 * METHODS 
	 **********************************************************************************************/
	/**
	 *  Tells if this value is equal to another value.
	 *
	 *	@param value comparing value
	 *	@return true if equal and false otherwise
	 */
	public boolean equals(CmpValue value);
	
	/**
	 *  Tells if this value is lower than another value.
	 *
	 *	@param value comparing value
	 *	@return true if lower and false otherwise
	 */
	public boolean isLessThan(CmpValue value);	
	
	/**
	 *  Tells if this value is bigger than another value.
	 *
	 *	@param value comparing value
	 *	@return true if bigger and false otherwise
	 */
	public boolean isBiggerThan(CmpValue value);
	
	/**
	 *  Tells if this value is less or equal than another value.
	 *
	 *	@param value comparing value
	 *	@return true if less or equal and false otherwise
	 */
	public boolean isLessEqualThan(CmpValue value);
	
	/**
	 *  Tells if this value is bigger or equal than another value.
	 *
	 *	@param value comparing value
	 *	@return true if bigger or equal and false otherwise
	 */
	public boolean isBiggerEqualThan(CmpValue value);
	
	/**
	 *  Compares this value with other. This method is used for sorting.
	 *
	 *	@param value comparing value
	 *	@return 0 if equals, &lt;0 if our value is lower, &gt;0 elsewhere
	 */
	public int compare(CmpValue value);
	
	/**
	 *  Returns the internal memory size in bytes 
	 *
	 *	@returns the internal memory size in bytes 
	 */
	public int memSize();

	/**
	 *  A string representation of this object.
	 *
	 *	@return an string representation of the object
	 */
	public String toString();

	/**
	 *  Saves the object in the file
	 *
	 *	@param out Stream data output where to write the object in
	 *  @exception IOException If an IO error occurs
	 */
	  public void write(DataOutput out) throws IOException;

	/**
	 *  Clone the object
	 *
	 *  @return Object with the clone
	 */
	public Object clone();

} // CmpValue

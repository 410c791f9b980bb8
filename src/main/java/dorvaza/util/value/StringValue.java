package dorvaza.util.value;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

/**
 * This class is the encapsulation in a CmpValue type of a base type String 
 *
 */
public class StringValue implements CmpValue, Serializable {

	/**********************************************************************************************
	 * ATTRIBUTES 
	 **********************************************************************************************/
	String stringValue;
  
	/**********************************************************************************************
	 * CONSTRUCTORS 
	 **********************************************************************************************/
	/**
	 *
	 *  Creates a new StringValue
	 *  with "" value
	 */
	public StringValue() {
		// Starts as an empty string and never as null.
		this.stringValue = new String();
	} // StringValue


	/**
	 *
	 *  Reconstruct a StringValue object from a data input stream
	 *
	 *  @param dataInput Data input stream with the object
	 *  @exception IOException If an IO error occurs
	 */
	public StringValue(DataInput dataInput) throws IOException {
		// readUTF reads a two-byte length followed by modified UTF-8, matching writeUTF in write.
		this.stringValue = dataInput.readUTF();
	} // StringValue

	/**
	 *
	 *  Creates a StringValue(String s)
	 *  with s value
	 *
	 *	@param s The string value
	 */
	public StringValue(String s) {
		this.stringValue = s;
	} // StringValue

	/**********************************************************************************************
	 * METHODS	 
	 **********************************************************************************************/
	/**
	 *
	 *  Verifies if two objects are equals
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if both objects are equals and false another case.
	 */
	public boolean equals(CmpValue value) {
		try {
			// Only equals handles other CmpValue types, and it returns false for them; the
			// ordering methods throw ClassCastException. A null stringValue throws
			// NullPointerException.
			return this.stringValue.equals(((StringValue) value).stringValue);
		} // try
		catch(ClassCastException ex) {
			return false;
		} // catch
	} // equals

	/**
	 *
	 *  Verifies if the <code>this</code> object is lower than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is lower than the value and false another case.
	 */
	public boolean isLessThan(CmpValue value) {
		// compareTo orders by UTF-16 char values, so "B" sorts before "a" and "10" before "9".
		return this.stringValue.compareTo(((StringValue) value).stringValue) < 0;
	} // isLessThan

	/**
	 *
	 *  Verifies if one this object is bigger than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is bigger than the value and false another case.
	 */
	public boolean isBiggerThan(CmpValue value) {
		return this.stringValue.compareTo(((StringValue) value).stringValue) > 0;
	} // isBiggerThan


	/**
	 *
	 *  Verifies if the <code>this</code> object is lower or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is lower or equal than the value and false another case.
	 */
	public boolean isLessEqualThan(CmpValue value) {
	
		return this.stringValue.compareTo(((StringValue) value).stringValue) <= 0;
	} // isLessEqualThan

	/**
	 *
	 *  Verifies if the <code>this</code> object is bigger or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is bigger or equal than the value and false another case.
	 */
	public boolean isBiggerEqualThan(CmpValue value) {
		return this.stringValue.compareTo(((StringValue) value).stringValue) >= 0;
	} // isBiggerEqualThan

	/**
	 *
	 *  Compares the internal "this" value with another value
	 *
	 *  @param value An Object to be compared with this.
	 *  @return 0 if equals to value, lesser than 0 if less and higher than 0 if bigger
	 */
	public int compare(CmpValue value) {
		// Passes compareTo's result straight through, so it can be any int, not only -1, 0 or 1.
		return this.stringValue.compareTo( ((StringValue) value).stringValue);
	} // compare


	/**
	 *
	 *  A string representation of the object.
	 *
	 *  @return an String representation of the object.
	 */
	public String toString() {
		// Returns null when the value was built with a null string.
		return this.stringValue;
	} // toString


	/**
	 *
	 *  Clones the internal string value
	 *
	 *  @return A clone of the string value
	 */
	public Object clone() {
		return new StringValue(this.stringValue);
	} // clone

	/**
	 *
	 *  Writes the object in a data output stream
	 *
	 *  @param dataOutput Data output stream where to write the object
	 *  @exception IOException If an IO error occurs
	 */
	public void write(DataOutput dataOutput) throws IOException {
		 // writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
		 dataOutput.writeUTF(this.stringValue);
	}// write




	/**
	 *  Returns the internal memory size in bytes 
	 *
	 *	@returns the internal memory size in bytes 
	 */
	public int memSize() {
		// Two plus one per char, e.g. "abc" gives 5.
		return 2 + stringValue.length();
	}
	
} // StringValue

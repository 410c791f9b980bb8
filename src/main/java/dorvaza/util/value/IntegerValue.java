package dorvaza.util.value;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

/**
 * This class is the encapsulation in a CmpValue type of a base type int 
 *
 */
public class IntegerValue implements CmpValue, Serializable {

	/**********************************************************************************************
	 * ATTRIBUTES 
	 **********************************************************************************************/
	int intValue;

	/**********************************************************************************************
	 * CONSTRUCTORS 
	 **********************************************************************************************/
	/**
	 *
	 *  Creates a new IntegerValue
	 *  with 0 value
	 */
	public IntegerValue() {
		this.intValue = 0;
	} // IntegerValue

	/**
	 *
	 *  Reconstruct a IntegerValue object from a data input stream
	 *
	 *  @param dataInput Data input stream with the object
	 *  @exception IOException If an IO error occurs
	 */
	public IntegerValue(DataInput dataInput) throws IOException {
		// Reads the four bytes written by writeInt in write; the stream must be positioned at such
		// a value.
		this.intValue = dataInput.readInt();
	} // IntegerValue

	/**
	 *
	 *  Creates a IntegerValue(int i)
	 *  with i value
	 *
	 *  @param i The int value
	 */
	public IntegerValue(int i) {
		this.intValue = i;
	} // IntegerValue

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
		// The argument must be an IntegerValue or a ClassCastException is thrown, and null throws
		// NullPointerException; the same holds for the other comparisons.
		return this.intValue == ((IntegerValue) value).intValue;
	} // equals

	/**
	 *
	 *  Verifies if the <code>this</code> object is lower than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is lower than the value and false another case.
	 */
	public boolean isLessThan(CmpValue value) {
		return this.intValue < ((IntegerValue) value).intValue;
	} // isLessThan

	/**
	 *
	 *  Verifies if one this object is bigger than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is bigger than the value and false another case.
	 */
	public boolean isBiggerThan(CmpValue value) {
		return this.intValue > ((IntegerValue) value).intValue;
	} // isBiggerThan

	/**
	 *
	 *  Verifies if the <code>this</code> object is lower or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is lower or equal than the value and false another case.
	 */
	public boolean isLessEqualThan(CmpValue value) {
		return this.intValue <= ((IntegerValue) value).intValue;
	} // isLessEqualThan

	/**
	 *
	 *  Verifies if the <code>this</code> object is bigger or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is bigger or equal than the value and false another case.
	 */
	public boolean isBiggerEqualThan(CmpValue value) {
		return this.intValue >= ((IntegerValue) value).intValue;
	} // isBiggerEqualThan

	/**
	 *
	 *  Compares the internal "this" value with another value
	 *
	 *  @param value An Object to be compared with this.
	 *  @return 0 if equals to value, lesser than 0 if less and higher than 0 if bigger
	 */
	public int compare(CmpValue value) {
		// Uses comparisons rather than subtraction: Integer.MIN_VALUE - 1 would wrap to
		// Integer.MAX_VALUE and report the wrong sign.
		return equals(value) ? 0 : isLessThan(value) ? -1 : 1;
	} // compare

	/**
	 *
	 *  A string representation of the object.
	 *
	 *  @return an String representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Plain decimal form, e.g. -42 gives "-42".
		buffer.append(this.intValue);
		return buffer.toString();
	} // toString

	/**
	 *
	 *  Writes the object in a data output stream
	 *
	 *  @param dataOutput Data output stream where to write the object
	 *  @exception IOException If an IO error occurs
	 */
	public void write(DataOutput dataOutput) throws IOException {
		dataOutput.writeInt(this.intValue);
	} // write

	/**
	 *
	 *  Clones the internal integer value
	 *
	 *  @return A clone of the int
	 */
	public Object clone() {
		// Returns a new instance, so changes to the copy never reach this one.
		return new IntegerValue(this.intValue);
	} // clone

	/**
	 *  Returns the internal memory size in bytes 
	 *
	 *	@returns the internal memory size in bytes 
	 */
	public int memSize() {
		// Four bytes, the size written by writeInt.
		return 4;
	}
	
} // IntegerValue

package dorvaza.util.value;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

/**
 * This class is the encapsulation in a CmpValue type of a base type double 
 *
 */
public class DoubleValue implements CmpValue, Serializable {

	/**********************************************************************************************
	 * ATTRIBUTES 
	 **********************************************************************************************/
	private double doubleValue;

	/**********************************************************************************************
	 * CONSTRUCTORS 
	 **********************************************************************************************/
	/**
	 *
	 *  Creates a new DoubleValue
	 *  with 0 value
	 */
	public DoubleValue() {
		this.doubleValue = 0;
	} // DoubleValue

	/**
	 *
	 *  Reconstruct a DoubleValue object from a data input stream
	 *
	 *  @param dataInput Data input stream with the object
	 *  @exception IOException If an IO error occurs
	 */
	public DoubleValue(DataInput dataInput) throws IOException {
		// Reads the eight bytes written by writeDouble in write; the stream must be positioned at
		// such a value.
		this.doubleValue = dataInput.readDouble();
	} // DoubleValue

	/**
	 *
	 *  Creates a DoubleValue
	 *  with i value
	 *
	 *  @param i DoubleValue value
	 */
	public DoubleValue(double i) {
		this.doubleValue = i;
	} // DoubleValue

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
		// The argument must be a DoubleValue or a ClassCastException is thrown. Because == is
		// used, 0.0 equals -0.0 and NaN equals nothing, not even itself.
		return this.doubleValue == ((DoubleValue) value).doubleValue;
	} // equals

	/**
	 *
	 *  Verifies if the <code>this</code> object is lower than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is lower than the value and false another case.
	 */
	public boolean isLessThan(CmpValue value) {
		return this.doubleValue < ((DoubleValue) value).doubleValue;
	} // isLessThan

	/**
	 *
	 *  Verifies if one this object is bigger than the other object.
	 *
	 *  @param value An Object to be compared with 'this'
	 *  @return True if this is bigger than the value and false another case.
	 */
	public boolean isBiggerThan(CmpValue value) {
		return this.doubleValue > ((DoubleValue) value).doubleValue;
	} // isBiggerThan

	/**
	 *
	 *  Verifies if the <code>this</code> object is lower or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is lower or equal than the value and false another case.
	 */
	public boolean isLessEqualThan(CmpValue value) {
		return this.doubleValue <= ((DoubleValue) value).doubleValue;
	} // isLessEqualThan

	/**
	 *
	 *  Verifies if the <code>this</code> object is bigger or equal than the other object.
	 *
	 *  @param value An Object to be compared with this.
	 *  @return True if this is bigger or equal than the value and false another case.
	 */
	public boolean isBiggerEqualThan(CmpValue value) {
		return this.doubleValue >= ((DoubleValue) value).doubleValue;
	} // isBiggerEqualThan

	/**
	 *
	 *  Compares the internal "this" value with another value
	 *
	 *  @param value An Object to be compared with this.
	 *  @return 0 if equals to value, lesser than 0 if less and higher than 0 if bigger
	 */
	public int compare(CmpValue value) {
		// When either side is NaN, equals and isLessThan are both false, so compare returns 1 in
		// both directions.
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
		// Uses the Double.toString form, e.g. 1 prints as "1.0" and ten million as "1.0E7".
		buffer.append(this.doubleValue);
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
		dataOutput.writeDouble(this.doubleValue);
	} // write

	/**
	 *
	 *  Clones the internal double value 
	 *
	 *  @return A clone of the double
	 */
	public Object clone() {
		return new DoubleValue(this.doubleValue);
	} // clone


	/**
	 *
	 *  Gets the double value
	 *
	 *  @return A double
	 */
	public double getValue() {
		return this.doubleValue;
	} // getValue


	/**
	 *
	 *  Sets the double value
	 *
	 *  @param value The new double value
	 */
	public void setValue(double value) {
		// Changes the value in place. An instance already stored in a Scale keeps its slot, so
		// changing it there can leave the scale out of order.
		this.doubleValue = value;
	} // setValue


	/**
	 *  Returns the internal memory size in bytes 
	 *
	 *	@returns the internal memory size in bytes 
	 */
	public int memSize() {
		// Eight bytes, the size written by writeDouble.
		return 8;
	}
	
} // DoubleValue

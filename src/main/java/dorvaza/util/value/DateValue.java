package dorvaza.util.value;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 *	This class is merely the implementation of a Date type
 *	which implements our CmpValue interface and extends the
 *	Java util Date.
 *
 */
public class DateValue extends Date implements CmpValue, Serializable {

	/**********************************************************************************************
	 * CONSTRUCTORS 
	 **********************************************************************************************/
	/**
	 *	Constructor with no parameters which calls the superclass
	 *  to create an object representing the current time
	 *
	 */
	public DateValue() {
		super();
	} // DateValue

	/**
	 *	Constructor which constructs a DateValue with
	 *  numberOfMs ammount of miliseconds since Jan 1 1970
	 *
	 *  @param numberOfMs ammount of ms. since Jan 1 1970
	 */
	public DateValue(long numberOfMs) {
		super(numberOfMs);
	} // DateValue

	/**
	 *	Constructor which constructs a DateValue with
	 *  date date which is the value
	 *
	 *  @param date Date value
	 */
	public DateValue(Date date) {
		// Only the millisecond count is copied, so later changes to date do not reach this value;
		// a null date throws NullPointerException.
		this(date.getTime());
	} // DateValue

	/**
	 *  Constructor which reconstructs a DateValue object
	 *  from a DataInput stream
	 *
	 *  @param dataInput Input data stream
	 */
	public DateValue(DataInput dataInput) throws IOException {
		// Reads exactly the one long that write emits, so the stream must be positioned at a value
		// written by this class.
		super(dataInput.readLong());
	} // DateValue
	
	/**********************************************************************************************
	 * METHODS 
	 **********************************************************************************************/
	/**
	 *  Tells if this value is equal to another value
	 *
	 *	@param dateValue Date object
	 *	@return true if equal and false otherwise
	 */
	public boolean equals(CmpValue dateValue) {
		// The argument must be a DateValue or a ClassCastException is thrown, and null throws
		// NullPointerException; the same holds for every comparison below.
		return getTime() == ((DateValue) dateValue).getTime();
	} // equals

	/**
	 *  Tells if this value is lower than another value
	 *
	 *	@param dateValue Date object
	 *	@return true if lower and false otherwise
	 */
	public boolean isLessThan(CmpValue dateValue) {
		return getTime() < ((DateValue) dateValue).getTime();
	} // isLessThan

	/**
	 *  Tells if this value is less or equal than another value
	 *
	 *	@param dateValue Date object
	 *	@return true if less or equal and false otherwise
	 */
	public boolean isLessEqualThan(CmpValue dateValue) {
		return getTime() <= ((DateValue) dateValue).getTime();
	} // isLessEqualThan

	/**
	 *  Tells if this value is bigger than another value
	 *
	 *	@param dateValue Date value
	 *	@return true if bigger and false otherwise
	 */
	public boolean isBiggerThan(CmpValue dateValue) {
		return getTime() > ((DateValue) dateValue).getTime();
	} // isBiggerThan

	/**
	 *  Tells if this value is bigger or equal than another value
	 *
	 *	@param dateValue Date value
	 *	@return true if bigger or equal and false otherwise
	 */
	public boolean isBiggerEqualThan(CmpValue dateValue) {
		return getTime() >= ((DateValue) dateValue).getTime();
	} // isBiggerEqualThan

	/**
	 *  Compares this value with other. This method is used for sorting
	 *
	 *	@param dateValue Date value
	 *	@return 0 if equals, lesser than 0 if our value is lower and higher than 0 elsewhere
	 */
	public int compare(CmpValue dateValue) {
		// Returns only -1, 0 or 1 and never the difference of the two times, so a long difference
		// cannot overflow an int.
		return equals(dateValue) ? 0 : isLessThan(dateValue) ? -1 : 1;
	} // compare
	
	/**
	 *  Returns the internal memory size in bytes 
	 *
	 *	@returns the internal memory size in bytes 
	 */
	public int memSize() {
		// Eight bytes, the size of the single long written by write.
		return 8;
	}
	
	/**
	 *  A string representation of the object.
	 *
	 *	@return an string representation of the object
	 */
	public String toString() {
		return super.toString();
	} // toString

	/**
	 *  Saves the object in the file
	 *
	 *	@param dataOutput Stream data output where to write the object in
	 *  @exception IOException If an IO error occurs
	 */
	public void write(DataOutput dataOutput) throws IOException {
		dataOutput.writeLong(getTime());
	} // write

	/**
	 *  Clone the object
	 *
	 *  @return Object with the clone
	 */
	public Object clone() {
		// The copy carries only the time value and shares no state with this object.
		return new DateValue(getTime());
	} // clone

} // DateValue

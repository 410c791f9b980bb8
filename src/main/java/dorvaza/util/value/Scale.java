package dorvaza.util.value;

import java.io.Serializable;
import java.util.Vector;

/**
 *	Class which represents a scale in an attibute (Column)
 *
 */
public class Scale implements Cloneable, Serializable {

	/**********************************************************************************************
	 * ATTRIBUTES 
	 **********************************************************************************************/
	// Range from value
	private CmpValue fromValue;

	// Range to value
	private CmpValue toValue;

	// Internal values
	private Vector elements;

	/**********************************************************************************************
	 * CONSTRUCTORS 
	 **********************************************************************************************/
	/**
	 *	Creates an empty scale with no ranges
	 *
	 */
	public Scale() {
		// A null bound means frameOf does no range check on that side.
		toValue = null;
		fromValue = null;
		elements = new Vector();
	} // Scale

	/**
	 *	Creates an scale with ranges
	 *
	 *	@param fromValue Min. value of the scale
	 *  @param toValue Max. value of the scale
	 */
	public Scale(CmpValue fromValue, CmpValue toValue) {
		elements = new Vector(1);
		this.fromValue = fromValue;
		this.toValue = toValue;
	} // Scale

	/**********************************************************************************************
	 * METHODS	 
	 **********************************************************************************************/
	/**
	 *	Gets the number of different values in this scale
	 *
	 *	@return number of different values in this scale
	 */
	public int getSize() {
		return elements.size();
	} // getSize

	/**
	 *	Gets the maximum number of frames that the scale contains
	 *
	 *	@return maximum number of different frames
	 */
	public int getNumberOfFrames() {
		// n values split the line into n+1 frames: before the first value, between each pair, and
		// after the last.
		return elements.size() + 1;
	} // getNumberOfFrames

	/**
	 *	Gets the min. value of the range
	 *
	 *	@return Minimun value in the scale
	 */
	public CmpValue getFromValue() {
		return fromValue;
	} // getFromValue

	/**
	 *	Gets the max. value of the range
	 *
	 *	@return max value in the scale
	 */
	public CmpValue getToValue() {
		return toValue;
	} // getToValue

	/**
	 *	Gets the max. value of the range
	 *
	 *	@return max value in the scale
	 */
	public CmpValue getMaxValue() {
		// Throws NoSuchElementException when the scale is empty; the same applies to getMinValue.
		return (CmpValue) elements.lastElement();
	} // getMaxValue

	/**
	 *	Gets the min. value of the range
	 *
	 *	@return Min. value in the scale
	 */
	public CmpValue getMinValue() {
		return (CmpValue) elements.firstElement();
	} // getMinValue

	/**
	 *	Tells which frame is the value in
	 *
	 *	@return the frame number in which the value should appear (0..values.size)
	 */
	public int frameOf(CmpValue value) throws Error {
		// With elements [10, 20, 30]: 5 and 10 go to frame 0, 15 and 20 to frame 1, 25 to frame 2,
		// and 35 to frame 3.
		int numberOfValues = elements.size(), frame = 0;

		// Check range... if not valid throw error
		if (fromValue != null && value.isLessThan(fromValue)) throw new Error("Valor fuera de rango");
		if (toValue != null && value.isBiggerThan(toValue)) throw new Error("Valor fuera de rango");

		// A value equal to the first element lands in frame 0, before that element.
		if (numberOfValues == 0 || value.isLessEqualThan(valueAt(0))) {
			// the value before the first value in the scale
			frame = 0;
		} // if - the value before the first value in the scale
		else {
			// find it in the scale and find the frame where the value should appear

			frame = 1;
			// A linear scan that stops at the first element not smaller than value, so the result
			// is at most elements.size().
			while (frame < numberOfValues
			&&  value.isBiggerThan((CmpValue) elements.elementAt(frame)) ) frame++;
		} // if -  find it in the scale and find the frame where the value should appear
		
		return frame;
	} // frameOf

	/**
	 *	Tells the location of a specified value
	 *
	 *	@return location index of the value or -1 if the value doesn't exists
	 */
	public int indexOf(CmpValue value) {
		// Values are matched with equals(CmpValue), so another instance holding the same value is
		// found too.
		for (int i = 0; i < elements.size(); i++) {
			if (value.equals(valueAt(i))) return i;
		} // for i
		return -1;
	} // indexOf

	/**
	 *	Gets the value indexed at the specified location
	 *
	 *	@param index index of the location
	 *	@return value indexed at the specified location
	 */
	public CmpValue valueAt(int index) {
		return (CmpValue) elements.elementAt(index);
	} // valueAt

	/**
	 *	Inserts a value int the scale
	 *
	 *	@param value Value (CmpValue) to be inserted
	 */
	public void addValue(CmpValue value) throws Error {
		// A value equal to one already in the scale, in this or another instance, is skipped.
		if (indexOf(value) != -1) {
			// verifies if exists
			return;
		} // if
		// The frame number is also the insertion index, which keeps elements in ascending order. A
		// value out of range throws here and leaves the scale unchanged.
		int frame = frameOf(value);
		elements.insertElementAt(value, frame);
	} // addValue

	/**
	 *	Creates a clone of the scale
	 *
	 *	@return clone of the scale
	 */
	public Object clone() {

		Scale s = new Scale();
		s.fromValue = this.fromValue;
		s.toValue = this.toValue;
		// Vector.clone is shallow, so both scales share the same value objects and the same
		// bounds.
		s.elements = (Vector) this.elements.clone();
		return s;

	} // clone


	/**
	 *  A string representation of this object with all the values
	 *
	 *	@return an string representation of the object
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("< ");
		for (int i = 0; i < elements.size(); i++) {
			buffer.append(elements.elementAt(i).toString() + " ");
		} // for i
		buffer.append(">");
		return buffer.toString();
	} // toString

} // Scale

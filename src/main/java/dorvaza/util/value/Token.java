package dorvaza.util.value;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * This class is used to parse a String token and convert it in a CmpValue object.
 *
 */
public class Token {
	
	private String strValue;

	/**
	 *
	 *  Creates a new token from a string that will be parsed later to convert and extract the CmpValue object.
	 *
	 *  @param strValue A String token representing a value.
	 */
	public Token(String strValue) {
		// A null argument throws NullPointerException here rather than later.
		this.strValue = new String(strValue);
	} // Token
	
	/**
	 *
	 *  Gets the CmpValue object from the token.
	 *
	 *  @return the CmpValue object
	 */	
	public CmpValue getIntValue() {
		// Throws NumberFormatException for text that is not an int, including surrounding spaces.
		return new IntegerValue(Integer.parseInt(strValue));
	} // getIntValue	

	/**
	 *
	 *  Gets the CmpValue object from the token.
	 *
	 *  @return the CmpValue object
	 */	
	public CmpValue getStringValue() {
		return new StringValue(strValue);
	} // getStringValue

	/**
	 *
	 *  Gets the CmpValue object from the token.
	 *
	 *  @return the CmpValue object
	 */	
	public CmpValue getDoubleValue() {
		// Accepts the Double.valueOf syntax and throws NumberFormatException otherwise.
		Double auxDouble = new Double(strValue);
		return new DoubleValue(auxDouble.doubleValue());
	} // getDoubleValue

	/**
	 *
	 *  Gets the CmpValue object from the token.
	 *
	 *  @return the CmpValue object
	 */	

	public CmpValue getDateValue() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		StringBuffer strBuffer = new StringBuffer();
		// The token must have at least eight chars, read as yyyyMMdd; a shorter one throws
		// StringIndexOutOfBoundsException, and chars past the eighth are ignored.
		strBuffer.append(strValue.substring(0,4));
		strBuffer.append("/");
		strBuffer.append(strValue.substring(4,6));
		strBuffer.append("/");
		strBuffer.append(strValue.substring(6,8));
		// parse returns null when it fails, and DateValue(Date) then throws NullPointerException.
		return new DateValue(format.parse(strBuffer.toString(), new ParsePosition(0)));
	} // getDateValue	
}

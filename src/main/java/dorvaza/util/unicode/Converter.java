package dorvaza.util.unicode;

/**
 * Converts texts to and from Java unicode escapes: each char above 0x7F is written as \\uXXXX
 * and a backslash as two, so that decoding an encoded text gives it back.
 */
public class Converter {

	/**
	 * Encodes a text: chars above 0x7F become \\u and four hex digits, a backslash becomes two,
	 * the rest stays.
	 *
	 * @param unicode the text to encode.
	 * @return the encoded text.
	 */
	public static String encodeToJavaUnicodeEsc(String unicode) {
		StringBuffer buffer = new StringBuffer(unicode.length());
		for (int i = 0; i < unicode.length(); i++) {
			char c = unicode.charAt(i);
			if (c == '\\') {
				buffer.append("\\\\");
			} else if (c > 0x7F) {
				String hex = Integer.toHexString(c);
				buffer.append("\\u");
				for (int pad = hex.length(); pad < 4; pad++) {
					buffer.append('0');
				}
				buffer.append(hex);
			} else {
				buffer.append(c);
			}
		} // for i
		return buffer.toString();
	} // encodeToJavaUnicodeEsc

	/**
	 * Decodes a text: two backslashes give one, \\u and four hex digits give that char; any
	 * other backslash stays as written.
	 *
	 * @param javaUnicodeRep the text to decode.
	 * @return the decoded text.
	 */
	public static String decodeFromJavaUnicodeEsc(String javaUnicodeRep) {
		int len = javaUnicodeRep.length();
		StringBuffer buffer = new StringBuffer(len);
		int i = 0;
		while (i < len) {
			char c = javaUnicodeRep.charAt(i);
			char next = (i + 1 < len) ? javaUnicodeRep.charAt(i + 1) : 0;
			if (c == '\\' && next == '\\') {
				buffer.append('\\');
				i += 2;
			} else if (c == '\\' && next == 'u' && i + 6 <= len && isHex(javaUnicodeRep.substring(i + 2, i + 6))) {
				buffer.append((char) Integer.parseInt(javaUnicodeRep.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				buffer.append(c);
				i++;
			}
		} // while
		return buffer.toString();
	} // decodeFromJavaUnicodeEsc

	private static boolean isHex(String digits) {
		for (int i = 0; i < digits.length(); i++) {
			if ("0123456789abcdefABCDEF".indexOf(digits.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	} // isHex

} // Converter

/*
 * Console check for Converter that runs text through its two conversions and prints every stage
 * without asserting anything. main prints one system property, then sends each row of a char table
 * to test, which decodes and then re-encodes, and each literal string to test2, which encodes and
 * then decodes. A reader compares the first and last lines of each printed group by eye.
 */
package dorvaza.util.unicode.test;

import dorvaza.util.unicode.Converter;

public class Test {

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {

		// Prints "null" when the property is unset, because string concatenation turns a null
		// reference into that text.
		System.out.println("font.properties: " + System.getProperty("font.properties"));
		System.out.println("Testing!!!");

		// Rows are built from char codes. Several consecutive rows repeat one sequence cut one
		// char shorter each time, down to a single char, so the decoder also sees input that ends
		// early.
		char bytes[][] = {
			{ (char) 104, (char) 111, (char) 108, (char) 97 },
			{ (char) 92, (char) 104, (char) 111, (char) 108, (char) 97 },
			{ (char) 92, (char) 92, (char) 104, (char) 111, (char) 108, (char) 97 },
			{ (char) 65, (char) 92, (char) 117, (char) 50, (char) 49, (char) 101, (char) 97, (char) 50, (char) 117, (char) 97 },
			{ (char) 65, (char) 92, (char) 117, (char) 48, (char) 48, (char) 101, (char) 97, (char) 50, (char) 117, (char) 97 },			
			{ (char) 65, (char) 92, (char) 107, (char) 48, (char) 48, (char) 101, (char) 97 },
			{ (char) 65, (char) 92, (char) 92, (char) 92, (char) 107, (char) 48, (char) 48, (char) 101, (char) 97 },
			{ (char) 65, (char) 92, (char) 117, (char) 48, (char) 48, (char) 101, (char) 122 },
			{ (char) 65, (char) 92, (char) 117, (char) 48, (char) 48, (char) 101 },
			{ (char) 65, (char) 92, (char) 117, (char) 48, (char) 48 },
			{ (char) 65, (char) 92, (char) 117, (char) 48 },
			{ (char) 65, (char) 92, (char) 117 },
			{ (char) 65, (char) 92 },
			{ (char) 92 },
			{ (char) 65, (char) 92, (char) 117, (char) 50, (char) 49, (char) 50, (char) 49 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 53 },
			{ (char) 65, (char) 92, (char) 117, (char) 116, (char) 53, (char) 101, (char) 53 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 116, (char) 101, (char) 53 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 116, (char) 53 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 116 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 53, (char) 116 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 53, (char) 116, (char) 111, (char) 116, (char) 111, (char) 92, (char) 117, (char) 116, (char) 116 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 53, (char) 116, (char) 111, (char) 116, (char) 111, (char) 92, (char) 117, (char) 116, (char) 116, (char) 92, (char) 92 },
			{ (char) 65, (char) 92, (char) 117, (char) 53, (char) 53, (char) 101, (char) 53, (char) 116, (char) 111, (char) 116, (char) 111, (char) 92, (char) 117, (char) 116, (char) 116, (char) 92, (char) 92, (char) 92, (char) 92 }
		};
		
		int len = bytes.length;
		for (int i = 0; i < len; i++) {
			test(new String(bytes[i]));
			// The blank line keeps each row's three output lines apart from the next row's.
			System.out.println();
		} // for i
		System.out.println();
		System.out.println("Testing 2 !!!");
		
		// A doubled backslash keeps a literal backslash in the string, while a lone backslash-u
		// sequence is turned into one char by the Java language itself, so this list mixes both
		// forms.
		String[] msgs = { "Pedro", "\\uPedro", "\u00eaPedro", "\u00eaPedro", "\\9\u00eaPedro", "\\\\\\u2323",
				"hola cote va \\j \u7867", "hola cote va \\j \\u7867", "A\u55e5", "\\u7867\\u7867", "\u7867\u7867", "\\\\" , "\u00f1" };
		
		int len1 = msgs.length;
		for (int i = 0; i < len1; i++) {
			test2(msgs[i]);
			System.out.println();
		} // for i
	

	} // main

	/**
	 * Decoding comes first and its result is re-encoded; the first and last printed lines share a
	 * label so they line up for comparison.
	 */
	public static void test(String javaUnicodeRep) {
		
		System.out.println("Hex Unicode Rep: " + javaUnicodeRep);
		String unicode = Converter.decodeFromJavaUnicodeEsc(javaUnicodeRep);
		System.out.println("Real Unicode: " + unicode);
		unicode = Converter.encodeToJavaUnicodeEsc(unicode);
		System.out.println("Hex Unicode Rep: " + unicode);
		
	} // test

	/**
	 * Runs the two conversions in the reverse order from test, starting from real text instead of
	 * escaped text.
	 */
	public static void test2(String unicode) {
		
		System.out.println("Real Unicode: " + unicode);
		String javaUnicodeRep = Converter.encodeToJavaUnicodeEsc(unicode);
		System.out.println("Hex Unicode Rep: " + javaUnicodeRep);
		unicode = Converter.decodeFromJavaUnicodeEsc(javaUnicodeRep);
		System.out.println("Real Unicode: " + unicode);
		
	} // test2
	
} // Test

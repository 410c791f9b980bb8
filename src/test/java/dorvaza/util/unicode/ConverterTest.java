/*
 * Checks Converter's escaping: encoding and then decoding must give back any text unchanged, and
 * decoding must turn only complete escapes into characters.
 */
package dorvaza.util.unicode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Java unicode escapes both ways.
 */
public class ConverterTest {
	@Test
	public void encodeThenDecodeGivesTheTextBack() {
		String[] texts = { "Pedro", "\u00eaPedro \u7867\u55e5", "\\u7867 literal", "\\\\\\u2323", "tail\\", "" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], Converter.decodeFromJavaUnicodeEsc(Converter.encodeToJavaUnicodeEsc(texts[i])));
		}
		// A backslash followed by u in the input gets a second backslash, so decoding reads it as
		// literal text rather than as an escape.
		assertEquals("A\\u00ea\\\\u", Converter.encodeToJavaUnicodeEsc("A\u00ea\\u"));
	}

	@Test
	public void decodeKeepsBackslashesThatAreNoEscape() {
		assertEquals("A\u00eaz", Converter.decodeFromJavaUnicodeEsc("A\\u00eaz"));
		assertEquals("A\u00ea", Converter.decodeFromJavaUnicodeEsc("A\\u00EA"));
		// A doubled backslash decodes to a single one.
		assertEquals("\\", Converter.decodeFromJavaUnicodeEsc("\\\\"));
		String[] kept = { "A\\k00ea", "A\\u00ez", "A\\u00", "A\\u", "A\\", "A\\u\uff10\uff10\uff14\uff11" };
		for (int i = 0; i < kept.length; i++) {
			assertEquals(kept[i], Converter.decodeFromJavaUnicodeEsc(kept[i]));
		}
	}
}

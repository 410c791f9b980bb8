/*
 * Exercises the value classes. Scale keeps sorted, duplicate-free points inside fixed bounds and
 * maps values to the frames between them. Values compare by sign. Token parses its text into typed
 * values, and Tokenizer splits a line into Tokens.
 */
package dorvaza.util.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

/**
 * Comparable values, scales and tokens, and the Tokenizer.
 */
public class ValueTest {
	@Test
	public void scaleKeepsValuesInOrderAndPlacesValuesInFrames() {
		Scale scale = new Scale(new IntegerValue(0), new IntegerValue(100));
		scale.addValue(new IntegerValue(30));
		scale.addValue(new IntegerValue(10));
		scale.addValue(new IntegerValue(20));
		// Re-adding a value, by the same object or an equal one, is ignored, so three distinct
		// points remain.
		scale.addValue(scale.valueAt(0));
		scale.addValue(new IntegerValue(20));
		assertEquals("< 10 20 30 >", scale.toString());
		assertEquals(1, scale.indexOf(new IntegerValue(20)));
		// Three points make four frames. A value equal to a point falls in the frame that ends at
		// it, so 10 gives 0 and 30 gives 2, while 35 lies above the last point and gives 3.
		assertEquals(4, scale.getNumberOfFrames());
		assertEquals(0, scale.frameOf(new IntegerValue(10)));
		assertEquals(1, scale.frameOf(new IntegerValue(15)));
		assertEquals(2, scale.frameOf(new IntegerValue(30)));
		assertEquals(3, scale.frameOf(new IntegerValue(35)));
		try {
			scale.addValue(new IntegerValue(101));
			fail("out of range");
		} catch (Error e) {
			// The value above the upper bound 100 is rejected with an Error, and the scale keeps
			// its three points.
			assertEquals(3, scale.getSize());
		}
		Scale clone = (Scale) scale.clone();
		clone.addValue(new IntegerValue(40));
		// The original still has three points after the clone grows.
		assertEquals(3, scale.getSize());
	}

	@Test
	public void valuesCompare() {
		// Comparing with the smallest int must still give a negative result, where plain
		// subtraction would overflow.
		assertTrue(new IntegerValue(Integer.MIN_VALUE).compare(new IntegerValue(1)) < 0);
		assertTrue(new DoubleValue(2.5).isBiggerThan(new DoubleValue(2.0)));
		assertTrue(new StringValue("abc").isLessThan(new StringValue("abd")));
		assertFalse(new StringValue("1").equals(new IntegerValue(1)));
		assertEquals(1, new DateValue(2000).compare(new DateValue(1000)));
	}

	@Test
	public void tokensGiveIntegerDoubleStringAndDateValues() {
		assertTrue(new Token("42").getIntValue().equals(new IntegerValue(42)));
		assertTrue(new Token("2.5").getDoubleValue().equals(new DoubleValue(2.5)));
		assertEquals("text", new Token("text").getStringValue().toString());
		Calendar day = new GregorianCalendar(2024, Calendar.MARCH, 9);
		// Eight digits are read as year, month and day, matched against midnight of that day in
		// the default time zone.
		assertTrue(new Token("20240309").getDateValue().equals(new DateValue(day.getTime())));
		try {
			new Token("4x").getIntValue();
			fail("not a number");
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void tokenizerSplitsQuotedAndEmptyFields() {
		// With the default comma separator, quotes group a field and are dropped, and two commas
		// in a row give an empty field.
		Tokenizer tokenizer = new Tokenizer("a,\"b,c\",,12");
		Vector tokens = new Vector();
		while (tokenizer.next()) {
			tokens.addElement(tokenizer.getToken().getStringValue().toString());
		}
		assertEquals("[a, b,c, , 12]", tokens.toString());
		// Once the text is used up, actual() is null and next() keeps returning false.
		assertNull(tokenizer.actual());
		assertFalse(tokenizer.next());

		// With these arguments quotes stay as plain characters, so the semicolon between them
		// still splits the field.
		tokenizer = new Tokenizer("1;\"2;3\"", ';', false);
		tokens.clear();
		while (tokenizer.next()) {
			tokens.addElement(tokenizer.getToken().getStringValue().toString());
		}
		assertEquals("[1, \"2, 3\"]", tokens.toString());
		// setText lets the same tokenizer read new text from its start.
		tokenizer.setText("7");
		assertTrue(tokenizer.next());
		assertTrue(tokenizer.getToken().getIntValue().equals(new IntegerValue(7)));
	}
}

/*
 * Exercises SortDefinition's property change events, clone and serialization, as well as
 * StringUtilities' counting, wrapping and path escaping. It also covers TextAreaOS writing into a
 * given area or its own frame, and VectorIterator over a growing vector. An anonymous listener
 * records each change as name=value in a shared vector, and the expected strings compare that
 * vector's toString.
 */
package dorvaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.TextArea;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.Test;

/**
 * SortDefinition, StringUtilities, TextAreaOS and VectorIterator.
 */
public class UtilTest {
	final Vector changes = new Vector();
	/**
	 * Records each event as "name=newValue", so the order of firing shows in the expected list.
	 */
	final PropertyChangeListener recorder = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			changes.addElement(e.getPropertyName() + "=" + e.getNewValue());
		}
	};

	@Test
	public void sortDefinitionFiresLabelledChangesOnlyInSyncMode() throws Exception {
		SortDefinition sort = new SortDefinition();
		sort.addPropertyChangeListener(recorder);
		sort.setSortType(SortDefinition.SORT_DIMENSION);
		sort.setSortAxis(SortDefinition.COLUMNS);
		sort.setSyncMode(false);
		sort.setSortCriterion(SortDefinition.DSC);
		// The DSC criterion set while sync mode was off fires nothing; switching the mode back on
		// is expected to fire all=true.
		sort.setSyncMode(true);
		// One call is expected to fire ShowArg=10 and then ShowType.
		sort.setShowType(SortDefinition.TOP, new Integer(10));
		assertEquals("[SortType=1, Axis=1, all=true, ShowArg=10, ShowType=1]", changes.toString());
		assertEquals(new Integer(10), sort.getFirst());
		assertEquals(SortDefinition.DSC, sort.getSortCriterion());

		SortDefinition clone = (SortDefinition) sort.clone();
		assertEquals(SortDefinition.COLUMNS, clone.getSortAxis());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(sort);
		out.close();
		SortDefinition copy = (SortDefinition) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(SortDefinition.DSC, copy.getSortCriterion());
		assertEquals(new Integer(10), copy.getShowArg());
		changes.clear();
		// The vector is cleared first, so the single expected entry shows the read copy fires to a
		// listener added afterwards.
		copy.addPropertyChangeListener(recorder);
		copy.setSortAxis(SortDefinition.ROWS);
		assertEquals("[Axis=0]", changes.toString());
	}

	@Test
	public void stringUtilitiesCountWrapAndEscapePaths() {
		assertEquals(3, StringUtilities.ocurrencesOfChar("a,b,c,", ','));
		// Takes only the last char of the separator, so with "\r\n" the expected breaks are "\n".
		String nl = Constants.LINE_SEPARATOR.substring(Constants.LINE_SEPARATOR.length() - 1);
		// With width 3 each word goes on its own line, and longer words like aaaa are not split.
		assertEquals("aaaa" + nl + "bbbb" + nl + "cc", StringUtilities.getStringWithFormat("aaaa bbbb cc", 3, " "));
		assertEquals("short text", StringUtilities.getStringWithFormat("short text"));

		String path = "/my docs (1)/[x] {y} 100%20 & ñandú.txt";
		String escaped = StringUtilities.convertToExistPathURL(path);
		// Space becomes %20, brackets and braces are percent-escaped, % becomes %25, & becomes
		// &amp; and non-ASCII chars become their UTF-8 bytes.
		assertEquals("/my%20docs%20%281%29/%5Bx%5D%20%7By%7D%20100%2520%20&amp;%20%C3%B1and%C3%BA.txt", escaped);
		assertEquals(path, StringUtilities.convertToPathURLFromExist(escaped));
	}

	@Test
	public void textAreaOSAppendsWrittenBytes() throws Exception {
		TextArea area = new TextArea();
		TextAreaOS out = new TextAreaOS(area);
		out.write("log: ".getBytes());
		// Offset 1 and length 2 of "xokx" write "ok".
		out.write("xokx".getBytes(), 1, 2);
		out.write('!');
		assertEquals("log: ok!", area.getText());

		TextAreaOS window = new TextAreaOS();
		window.write("shown".getBytes());
		assertEquals("Execution Log", window.frame.getTitle());
		assertEquals("shown", window.area.getText());
		window.close();
		// close is expected to dispose of the frame the no-argument constructor made.
		assertFalse(window.frame.isDisplayable());
	}

	@Test
	public void vectorIteratorWalksAVectorThatGrows() {
		Vector vector = new Vector();
		vector.addElement("a");
		vector.addElement("b");
		Iterator it = new VectorIterator(vector);
		Vector seen = new Vector();
		while (it.next()) {
			seen.addElement(it.actual());
			if (seen.size() == 1) {
				// Added after the first element is seen, and still expected to be walked.
				vector.addElement("c");
			}
		}
		assertEquals("[a, b, c]", seen.toString());
		assertFalse(new VectorIterator(new Vector()).next());
	}
}

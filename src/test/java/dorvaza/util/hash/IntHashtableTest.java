package dorvaza.util.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

/**
 * L7: the int-keyed hashtable.
 */
public class IntHashtableTest {
	@Test
	public void putGetReplaceRemoveAndIterate() {
		IntHashtable table = new IntHashtable(7);
		assertNull(table.put(3, "three"));
		assertNull(table.put(10, "ten"));
		assertEquals("three", table.put(3, "THREE"));
		assertEquals("THREE", table.get(3));
		assertEquals("ten", table.get(10));
		assertEquals(2, table.getElementsCount());

		final Vector ids = new Vector();
		table.iterateEntries(new IntHashtableCallback() {
			public void entryFound(IntHashtableEntry entry) {
				ids.addElement(new Integer(entry.getId()));
			}
		});
		assertEquals("[10, 3]", ids.toString());

		assertEquals("ten", table.remove(10));
		assertNull(table.remove(10));
		assertNull(table.get(10));
		assertEquals("THREE", table.get(3));
		assertEquals(1, table.getElementsCount());
	}

	@Test
	public void entriesSurviveGrowthAndOwnEntriesAreStoredAsThey() {
		IntHashtable table = new IntHashtable(4);
		for (int i = 0; i < 50; i++) {
			table.put(i * 5, "v" + i);
		}
		assertEquals(50, table.getElementsCount());
		for (int i = 0; i < 50; i++) {
			assertEquals("v" + i, table.get(i * 5));
		}

		IntHashtableEntry own = new IntHashtableEntry() {
			IntHashtableEntry next;
			public IntHashtableEntry getNextEntry() {
				return next;
			}
			public void setNextEntry(IntHashtableEntry entry) {
				next = entry;
			}
			public int getId() {
				return 7;
			}
		};
		assertNull(table.put(7, own));
		assertSame(own, table.get(7));
		assertSame(own, table.remove(7));
	}
}

/*
 * Checks IntHashtable's put, get, remove, element count and callback iteration. It also checks
 * growth from a small capacity and serialization. OwnEntry implements IntHashtableEntry so the
 * table stores it as it is, and get and remove return that same object.
 */
package dorvaza.util.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.Test;

/**
 * The int-keyed hashtable.
 */
public class IntHashtableTest {
	/**
	 * Holds its own id and chain link, so the table can keep it without wrapping it.
	 */
	static class OwnEntry implements IntHashtableEntry {
		int id;
		IntHashtableEntry next;
		OwnEntry(int id) {
			this.id = id;
		}
		public IntHashtableEntry getNextEntry() {
			return next;
		}
		public void setNextEntry(IntHashtableEntry entry) {
			next = entry;
		}
		public int getId() {
			return id;
		}
	}

	@Test
	public void putGetReplaceRemoveAndIterate() {
		IntHashtable table = new IntHashtable(7);
		assertNull(table.put(3, "three"));
		assertNull(table.put(10, "ten"));
		// put returns the value it replaced.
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
		// Iteration is not in put order: 10, put later, is expected before 3.
		assertEquals("[10, 3]", ids.toString());

		assertEquals("ten", table.remove(10));
		// A second remove of the same key gives null and leaves the count at one.
		assertNull(table.remove(10));
		assertNull(table.get(10));
		assertEquals("THREE", table.get(3));
		assertEquals(1, table.getElementsCount());
	}

	@Test
	public void entriesSurviveGrowthAndOwnEntriesAreStoredAsThey() {
		// Capacity 4 with 50 keys forces the table to grow, and every value must still be found.
		IntHashtable table = new IntHashtable(4);
		for (int i = 0; i < 50; i++) {
			table.put(i * 5, "v" + i);
		}
		assertEquals(50, table.getElementsCount());
		for (int i = 0; i < 50; i++) {
			assertEquals("v" + i, table.get(i * 5));
		}

		IntHashtableEntry own = new OwnEntry(7);
		assertNull(table.put(7, own));
		assertSame(own, table.get(7));
		assertSame(own, table.remove(7));
	}

	@Test
	public void puttingTheSameOwnEntryAgainKeepsTheRestOfItsChain() {
		IntHashtable table = new IntHashtable(10);
		OwnEntry last = new OwnEntry(23);
		table.put(3, new OwnEntry(3));
		table.put(13, new OwnEntry(13));
		table.put(23, last);
		// Putting the same entry again returns it, and 13 and 3 must stay reachable afterwards.
		assertSame(last, table.put(23, last));
		// The stored value is the OwnEntry itself, so it is cast back to read its id.
		assertEquals(13, ((IntHashtableEntry) table.get(13)).getId());
		assertEquals(3, ((IntHashtableEntry) table.get(3)).getId());
	}

	@Test
	public void tableSerializesWithItsEntries() throws Exception {
		IntHashtable table = new IntHashtable();
		table.put(1, "a");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(table);
		out.close();
		IntHashtable copy = (IntHashtable) new ObjectInputStream(
			new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("a", copy.get(1));
		assertEquals(1, copy.getElementsCount());
	}
}

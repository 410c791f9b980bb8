package dorvaza.util.hash;

import java.io.Serializable;

/**
 * Integer hashtable implementation.
 */
public class IntHashtable implements Serializable {
	
	public final static boolean DEBUG = false;


	/**
	 *  HashTable
	 */
	protected IntHashtableEntry[] table;
	/**
	 *  Numero de elementos.
	 */
	protected int entriesCount;
	/**
	 *  Numero de elementos en la que se produce la ampliacion
	 */
	private int threshold;
	/**
	 *  Factor que determina la necesidad de ampliar la tabla
	 */
	private float loadFactor = 0.75f;
	/**
	 *  Tamaño Inicial de la tabla
	 */
	private int initialSize;

	/**
	 *  Contructor por defecto
	 */
	public IntHashtable() {
		// 101 slots give a first growth threshold of 75 entries (101 * 0.75 = 75.75, truncated).
		this(101);
	}

	/**
	 *  Crea tabla hash
	 *
	 *@param  initialHashSize  Cuantos elementos va a albergar como mucho
	 */
	public IntHashtable(int initialHashSize) {
		threshold = (int) (loadFactor * initialHashSize);
		table = new IntHashtableEntry[initialHashSize];
	}

	/**
	 *  Obtiene el numero de elementos en la tabla
	 *
	 *@return    devuelve el numero
	 */
	public int getElementsCount() {
		return entriesCount;
	}

	/**
	 *  Info de la tabla
	 *
	 *@return    cadena que vuelca la tabla HASH
	 */
	public String toString() {
		// Output is a header and then one line per non-empty bucket, listing ids in chain order,
		// e.g. "#3: 104 3".
		StringBuffer buffer =
			new StringBuffer("Hash: tableLen=" + table.length + " count=" + entriesCount);
		int len = table.length;

		IntHashtableEntry e;
		for (int i = 0; i < len; i++) {
			e = table[i];
			if (e != null) {
				buffer.append("\n#" + i + ":");
				for (; e != null; e = e.getNextEntry()) {
					buffer.append(" " + e.getId());
				}

			}
		}
		return buffer.toString();
	}

	/**
	 *  Itera sobre las entradas
	 *
	 *@param  callback  Callback que procesa las entradas
	 */
	public void iterateEntries(IntHashtableCallback callback) {
		// Buckets are visited in index order and each chain from its head. Entries are passed as
		// stored, so the callback receives EntryImpl wrappers rather than the elements.
		IntHashtableEntry tb[] = table;
		int len = tb.length;

		for (int index = 0; index < len; index++) {
			IntHashtableEntry b = tb[index];
			for (; b != null; b = b.getNextEntry()) {
				callback.entryFound(b);
			}

		}
	}

	/**
	 *  Inserta un nuevo elemento en la tabla.
	 *
	 *@param  id        número que servirá de key.
	 *@param  element  Elemento que será asociado a la key.
	 *@return           si hay un elemento con el mismo key, lo devuelve.
	 */
	public Object put(int id, Object element) {
		IntHashtableEntry tb[] = table;
		// The bucket is the id modulo the table length, so ids are expected to be zero or more.
		int index = id % tb.length;
		IntHashtableEntry entry;
		if (element instanceof IntHashtableEntry) {
			entry = (IntHashtableEntry) element;
		} else {
			entry = new EntryImpl(id, element);
		}
		IntHashtableEntry b = tb[index];
		IntHashtableEntry prev = null;
		// An entry with the same id is replaced in its chain position. The count does not change
		// and the table does not grow.
		for (; b != null; b = b.getNextEntry()) {
			if (b.getId() == id) {
				entry.setNextEntry(b.getNextEntry());
				if (prev != null) {
					prev.setNextEntry(entry);
				} else {
					tb[index] = entry;
				}
				// Detach the replaced entry so it no longer references the rest of the chain, unless
				// it is the new entry itself.
				if (b != entry) {
					b.setNextEntry(null);
				}
				if (b instanceof EntryImpl) {
					return ((EntryImpl) b).getElement();
				} else {
					return b;
				}
			}
			prev = b;
		}

		// Growth is checked only for a new id and before linking. The bucket must then be
		// recomputed against the new length.
		if (entriesCount >= threshold) {
			rehash();
			tb = table;
			index = id % tb.length;
		}

		// New entries always go to the head of their chain.
		entry.setNextEntry(tb[index]);
		tb[index] = entry;
		entriesCount++;
		return null;
	}

	/**
	 *  Borra de la tabla el elemento.
	 *
	 *@param  id         Key del elemento.
	 *@return            Elemento que ha sido borrado con esa key.
	 */
	public Object remove(int id) {
		IntHashtableEntry tb[] = table;
		int index = id % tb.length;
		IntHashtableEntry b = tb[index];
		IntHashtableEntry prev = null;
		for (; b != null; b = b.getNextEntry()) {
			// The removed entry is unlinked and returned unwrapped. A missing id returns null and
			// leaves the count unchanged.
			if (b.getId() == id) {
				if (prev != null) {
					prev.setNextEntry(b.getNextEntry());
				} else {
					tb[index] = b.getNextEntry();
				}
				b.setNextEntry(null);
				entriesCount--;
				if (b instanceof EntryImpl) {
					return ((EntryImpl) b).getElement();
				} else {
					return b;
				}
			}
			prev = b;
		}
		return null;
	}

	/**
	 *  Obtiene un elemento de la tabla mediante su Key.
	 *
	 *@param  id  Key del elemento que se quiere recuperar.
	 *@return     Elemento que se ha buscado.
	 */
	public Object get(int id) {
		// A null result means either no entry or an entry whose stored element is null.
		IntHashtableEntry tb[] = table;
		int index = id % tb.length;
		IntHashtableEntry b = tb[index];
		for (; b != null; b = b.getNextEntry()) {
			if (b.getId() == id) {
				if (b instanceof EntryImpl) {
					return ((EntryImpl) b).getElement();
				} else {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 *  Reconstruye una tabla para que sustituya a la original
	 */
	private void rehash() {
		IntHashtableEntry oldTable[] = table;
		int oldCap = oldTable.length;

		// Capacity grows to 2n+1, e.g. 101 -> 203, with a new threshold of 152 (203 * 0.75 =
		// 152.25).
		int newCap = oldCap * 2 + 1;
		IntHashtableEntry tb[] = new IntHashtableEntry[newCap];
		table = tb;

		threshold = (int) (newCap * loadFactor);

		// Each entry is relinked by its own getId() into the new array, so the order within a
		// bucket may change.
		for (int i = oldCap - 1; i >= 0; i--) {
			IntHashtableEntry old = oldTable[i];
			while (old != null) {
				IntHashtableEntry b = old;
				old = old.getNextEntry();

				int index = b.getId() % newCap;
				b.setNextEntry(tb[index]);
				tb[index] = b;
			}
			oldTable[i] = null;
		}

	}


	/**
	 *  Clase que implementa el interfaz IntHashtableEntry
	 */
	public class EntryImpl implements IntHashtableEntry, Serializable {

		int id;
		Object element;
		IntHashtableEntry nextEntry;

		/**
		 *  Constructor
		 *
		 *@param  id         Key para este elemento
		 *@param  element  Contenido
		 */
		public EntryImpl(int id, Object element) {
			this.element = element;
			this.id = id;
		}

		/**
		 *  Obtiene el id
		 *
		 *@return    Devuelve el id
		 */
		public int getId() {
			return id;
		}

		/**
		 *  Establece la siguiente entrada en caso de colision
		 *
		 *@param  entry  La entrada
		 */
		public void setNextEntry(IntHashtableEntry entry) {
			nextEntry = entry;
		}

		/**
		 *  Obtiene la entrada siguiente que habria colisionado
		 *
		 *@return    La siguiente entrada que colisionaria
		 */
		public IntHashtableEntry getNextEntry() {
			return nextEntry;
		}

		/**
		 *  Obtiene el contenido
		 *
		 *@return    El contenido
		 */
		public Object getElement() {
			return element;
		}

	}
}

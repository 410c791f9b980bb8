package dorvaza.util.io;

import java.io.Serializable;

/**
 *  Array de bytes junto con el número de bytes válidos que contiene.
 */
public class BoundedArray implements Serializable {
	/**
	 * Only the first length bytes of b are valid. length is -1 when the read hit end of stream.
	 */
	private byte[] b;
	private int length;

	/**
	 *  Constructor para crear un objeto Array+longitud
	 *
	 *@param  b       El array de bytes.
	 *@param  length  Longitud que se guarda.
	 */
	BoundedArray(byte[] b, int length) {
		this.b = b;
		this.length = length;
	}

	/**
	 *  Obtiene la longitud del array
	 *
	 *@return    el Entero que se ha guardado
	 */
	public int length() {
		return length;
	}

	/**
	 *  Obtiene el array
	 *
	 *@return    el array de Bytes
	 */
	public byte[] getArray() {
		return b;
	}

	/**
	 *  Elimina el array de bytes dejandolo nulo
	 */
	public void clear() {
		// length is kept, so after clear() length() may still be positive while getArray() returns
		// null.
		b = null;
	}
}

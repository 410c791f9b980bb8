package dorvaza.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

/**
 *  Objeto InputStream al que se le delega la ejecucion de sus metodos a un
 *  RemoteInputStream
 */
public class LocalInputStream extends InputStream {

	/**
	 * Adapts a RemoteInputStream to InputStream. Every read is one remote call, so read() costs a
	 * round trip per byte.
	 */
	private RemoteInputStream remoteInputStream;

	/**
	 *  Constructor
	 *
	 *@param  remoteInputStream  RemoteinputStream a utilizar para delegar los
	 *      metodos, excepto el read(byte array) que se hace localmente pero usando
	 *      el read remoto
	 */
	public LocalInputStream(RemoteInputStream remoteInputStream) {
		this.remoteInputStream = remoteInputStream;
	}


	/**
	 *  Delega el read al RemoteinputStream
	 *
	 *@return                      un byte
	 *@exception  IOException      Fallo de E/S
	 *@exception  RemoteException  Fallo de RMI
	 */
	public int read() throws IOException, RemoteException {
		return remoteInputStream.read();
	}

	/**
	 *  Usando el read del RemoteInputStream copia el resultado en el array de
	 *  bytes del parametro.
	 *
	 *@param  b                    El array de bytes
	 *@return                      el número de bytes leídos.
	 *@exception  IOException      Fallo de E/S
	 *@exception  RemoteException  Fallo de RMI
	 */
	public int read(byte[] b) throws IOException, RemoteException {
		// Asks for up to b.length bytes. A length of -1 means end of stream; it is returned as is
		// and b is left untouched.
		BoundedArray arr = remoteInputStream.read(b.length);
		if (arr.length() != -1) {

			System.arraycopy(arr.getArray(), 0, b, 0, arr.length());
			// Drops the reference to the transferred buffer, since only length() is used
			// afterwards.
			arr.clear();
		}
		return arr.length();
	}


	/**
	 *  Utiliza el inputStream remoto para copiar el resultado en el array de
	 *  bytes del parametro.
	 *
	 *@param  b                    El array de bytes
	 *@param  off                  El offset
	 *@param  len                  La longitud
	 *@return                      el número de bytes copiados
	 *@exception  IOException      Fallo de E/S
	 *@exception  RemoteException  Fallo de RMI
	 */
	public int read(byte[] b, int off, int len) throws IOException, RemoteException {

		// The caller must ensure off + len fits in b, because the copy starts at off.
		BoundedArray arr = remoteInputStream.read(len);
		if (arr.length() != -1) {

			System.arraycopy(arr.getArray(), 0, b, off, arr.length());
			arr.clear();
		}
		return arr.length();
	}

	/**
	 *  Cierra el inputStream remoto
	 *
	 *@exception  IOException      fallo de E/S
	 *@exception  RemoteException  fallo de RMI
	 */
	public void close() throws IOException, RemoteException {
		remoteInputStream.close();
	}
}

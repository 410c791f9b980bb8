package dorvaza.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 *  Objeto remoto que implementa el interface RemoteInputStream.
 */
public class BasicRemoteInputStream extends UnicastRemoteObject implements RemoteInputStream {
	
	/**
	 * Constructing this object exports it through UnicastRemoteObject, so its methods are called
	 * by remote clients.
	 */
	private InputStream inputStream;
	
	/**
	 *  Constructor
	 *
	 *@param  inputStream  Objeto inputStream normal.
	 *@exception  RemoteException  Excepcion RMI
	 */
	public BasicRemoteInputStream(InputStream inputStream) throws RemoteException {
		this.inputStream = inputStream;
	}


	/**
	 *  Implementación del metodo read remoto.
	 *
	 *@return                      Un byte
	 *@exception  IOException      Fallo en la entrada salida
	 *@exception  RemoteException  Excepcion RMI
	 */
	public int read() throws IOException, RemoteException {
		return inputStream.read();
	}

	/**
	 *  Lee un array de Bytes
	 *
	 *@param  len                  Longitud del array
	 *@return                      El array leído
	 *@exception  IOException      Fallo de E/S
	 *@exception  RemoteException  Fallo de RMI
	 */
	public BoundedArray read(int len) throws IOException, RemoteException {
		// A fresh buffer of len bytes is sent back whole. The count says how many bytes are valid
		// and is -1 at end of stream.
		byte[] b = new byte[len];
		int count = inputStream.read(b, 0, len);

		return new BoundedArray(b, count);
	}


	/**
	 *  close del inputStream remoto
	 *
	 *@exception  IOException      fallo de E/S
	 *@exception  RemoteException  fallo de RMI
	 */
	public void close() throws IOException, RemoteException {
		inputStream.close();
	}
	
}

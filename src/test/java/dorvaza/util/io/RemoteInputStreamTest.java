/*
 * Serves a byte stream from a BasicRemoteInputStream bound in an RMI registry on the loopback
 * address, looks it up again as a RemoteInputStream stub and reads it through a LocalInputStream.
 * The reads cover a single byte, a whole array and an offset range, then end of stream on all
 * three read forms, and closing the local side must close the served stream.
 */
package dorvaza.util.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

/**
 * An InputStream of another JVM read over RMI, through the stub, from a registry on
 * 127.0.0.1.
 */
public class RemoteInputStreamTest {
	@Test
	public void localInputStreamReadsTheRemoteStreamWholeAndClosesIt() throws Exception {
		// Set before the object is exported so its stub carries the loopback host.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		final boolean[] closed = new boolean[1];
		byte[] data = "0123456789".getBytes();
		BasicRemoteInputStream server = new BasicRemoteInputStream(new ByteArrayInputStream(data) {
			public void close() {
				closed[0] = true;
			}
		});
		// Asks the system for a free port, then releases it so the registry can take it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		Registry registry = LocateRegistry.createRegistry(port);
		try {
			registry.rebind("stream", server);
			RemoteInputStream remote = (RemoteInputStream) LocateRegistry.getRegistry("127.0.0.1", port).lookup("stream");
			assertTrue(remote instanceof BasicRemoteInputStream_Stub);
			LocalInputStream in = new LocalInputStream(remote);

			assertEquals('0', in.read());
			byte[] four = new byte[4];
			assertEquals(4, in.read(four));
			assertArrayEquals("1234".getBytes(), four);
			byte[] buffer = new byte[8];
			// Five of the ten bytes are left after reading five, so asking for six at offset 2
			// returns 5.
			assertEquals(5, in.read(buffer, 2, 6));
			assertEquals("56789", new String(buffer, 2, 5));
			assertEquals(-1, in.read(buffer));
			assertEquals(-1, in.read(buffer, 0, 1));
			assertEquals(-1, in.read());
			in.close();
			assertTrue(closed[0]);
		} finally {
			// Unexporting both in finally frees the port and the RMI threads even when an
			// assertion fails.
			UnicastRemoteObject.unexportObject(server, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}
}

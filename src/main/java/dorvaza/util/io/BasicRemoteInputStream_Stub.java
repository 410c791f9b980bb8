/*
 * Client-side proxy for RemoteInputStream: each method forwards its call through the inherited
 * RemoteRef and hands back the result. Each call passes the matching reflected Method, its
 * arguments and a fixed long. Checked exceptions outside the interface's throws clauses are
 * wrapped in UnexpectedException. The static block must resolve all three Method fields before any
 * call can work.
 */
package dorvaza.util.io;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class BasicRemoteInputStream_Stub extends RemoteStub implements RemoteInputStream, Remote {
    private static final long serialVersionUID = 2;
    /**
     * Shared by every instance and set once in the static block; the two read fields tell the
     * overloads apart by parameter types.
     */
    private static java.lang.reflect.Method $method_close_0;
    private static java.lang.reflect.Method $method_read_1;
    private static java.lang.reflect.Method $method_read_2;

    public BasicRemoteInputStream_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    public void close()
        throws IOException, RemoteException
    {
        try {
            ref.invoke(this, $method_close_0, null, -4742752445160157748L);
        } catch ( RuntimeException e) {
            throw e;
        } catch ( java.rmi.RemoteException e) {
            throw e;
        } catch ( java.io.IOException e) {
            throw e;
        } catch ( Exception e) {
            // RemoteException is a subclass of IOException, so it must be caught first; either way
            // it is rethrown unchanged.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int read()
        throws IOException, RemoteException
    {
        try {
            Object object = ref.invoke(this, $method_read_1, null, 7185478378342678703L);
            // invoke returns the remote int boxed as an Integer, so it is unboxed here; any other
            // result type throws ClassCastException.
            return ((java.lang.Integer) object).intValue();
        } catch ( RuntimeException e) {
            throw e;
        } catch ( java.rmi.RemoteException e) {
            throw e;
        } catch ( java.io.IOException e) {
            throw e;
        } catch ( Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public BoundedArray read(int len)
        throws IOException, RemoteException
    {
        try {
            // invoke takes only Objects, so len is boxed to match the int parameter of read(int).
            Object object = ref.invoke(this, $method_read_2, new java.lang.Object[] {new java.lang.Integer(len)}, -2494846864335606826L);
            return ((BoundedArray) object);
        } catch ( RuntimeException e) {
            throw e;
        } catch ( java.rmi.RemoteException e) {
            throw e;
        } catch ( java.io.IOException e) {
            throw e;
        } catch ( Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static {
        try {
            // Methods are resolved once. If a method is missing, the class fails to load with
            // NoSuchMethodError.
            $method_close_0 = RemoteInputStream.class.getMethod("close", new java.lang.Class[] {});
            $method_read_1 = RemoteInputStream.class.getMethod("read", new java.lang.Class[] {});
            // Integer.TYPE is the primitive int class, so this looks up read(int) rather than
            // read().
            $method_read_2 = RemoteInputStream.class.getMethod("read", new java.lang.Class[] {java.lang.Integer.TYPE});
        } catch ( java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
}

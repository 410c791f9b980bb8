/*
 * Redirects bytes written to an OutputStream into an AWT TextArea, either one supplied by the
 * caller or one inside a log window this class opens itself. Every write appends the bytes decoded
 * with the platform default charset, and close hides and disposes the window only when this object
 * created it.
 */
package dorvaza.util;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.OutputStream;

/**
 *  OutputStream that appends everything written to it to a TextArea.
 */
public class TextAreaOS extends OutputStream {
        
    protected Frame       frame;
    protected TextArea    area;
    protected byte [] array;
    
    /**
     *  Constructor having an argument.
     *
     */
    public TextAreaOS(TextArea area)
    {
        this.area = area;
        // One-byte buffer that write(int) reuses for every call.
        this.array = new byte[1];
    }
    
    /**
     *  Opens its own "Execution Log" window holding a new TextArea.
     *
     */
    public TextAreaOS()
    {
        this(new TextArea(20,80));
        
        frame = new Frame("Execution Log");
        frame.addWindowListener(
        new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                // Closing the window runs close, which hides and disposes the frame.
                close();
            }
        }
        );
        
        frame.add(area);
        frame.pack();
        frame.show();
        
    }
    
    public void write( byte [] b )
    {
        area.append(new String(b));
    }
    
    public void write( byte [] b,int index, int amount)
    {
        area.append(new String(b, index, amount));
    }
    
    public void write( int b)
    {
        array[0] = (byte)b;
        // The single byte is decoded on its own, apart from any neighbouring bytes.
        area.append(new String(array));
    }
    
    /**
     *  The close() operation
     *
     */
    public void close()
    {
        // frame is null when the TextArea was passed in, so close then leaves the caller's
        // component alone.
        if (frame!=null)
        {
            frame.setVisible(false);
            frame.dispose();
        }
    }
    
}

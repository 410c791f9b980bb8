/*
 * Prints one line per finished task (prefix, completion flag, kind description, message) to
 * standard error, a given stream, or a file opened for appending.
 */
package dorvaza.util.task;

import dorvaza.util.log.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/*
 *  |PrintWriter|  aceptará cualquier tipo de stream ...
 */
public class StreamTaskFinishListener implements TaskFinishListener {

    public StreamTaskFinishListener() {
        out = new PrintWriter(System.err);
    }

    public StreamTaskFinishListener(OutputStream out) {
        this.out = new PrintWriter(out);
    }
    
    public StreamTaskFinishListener(String fileName) {
        try {
            fd = new FileWriter(fileName, true);
        } catch(IOException e) {
            // If the file cannot be opened, the error is logged and output falls back to an
            // auto-flushing writer on standard error.
            Log.error("StreamTaskMonitor: Can´t open " + fileName + ".");
            Log.notice("Log redirected to the System.err");
            out = new PrintWriter(System.err, true);
            return;
        }
        out = new PrintWriter(fd, true);    //autoflush
    }
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    public void finished(TaskFinishEvent e) {
        out.println(prefix + "Completed:" + ((e.getCompleted())?("true"):("false"))+ "  " + Log.getKindDescr(e.getKind()) + ": " + e.getMessage());
        // Flushing after each line makes output appear at once, even for the writers built without
        // autoflush.
        out.flush();
    }
    private FileWriter fd = null;
    private PrintWriter out;
    /**
     * Empty by default, so lines start with "Completed:" unless setPrefix is called.
     */
    private String prefix = "";
}

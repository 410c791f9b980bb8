package dorvaza.util.task;

import dorvaza.util.log.ILog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Esta clase provee los elementos necesarios para el uso del  <code>Process</code> de Java.  
 */
public class ProcessUtilities {

    /**
     * Instala en el objeto <code>Process</code> consumidores de salida y error.  
     * El objetivo de los mismos, es prevenir que al menos estos dos posibles 
     * caudales de datos queden llenos, lo cual haría que la llegada de nuevos 
     * datos desde el proceso (esto es, la disponibilidad del resultado de la ejecución)
     * se trabe. 
     * @param proc El proceso a monitorear.
     * @param log La instancia de <code>ILog</code> en donde volcar los datos. 
     * Podrá resultar útil pasar un <code>PrefixedLog</code> entre otros. 
     */
    public static void installProcessConsumers(Process proc, ILog log) {
		// Both streams are drained. A child process that fills either pipe buffer blocks and may
		// never finish.
		Thread t1 = new Thread(new OutputConsumer(proc.getInputStream(), log));
		Thread t2 = new Thread(new OutputConsumer(proc.getErrorStream(), log));
		
		// The threads are not joined. Each one ends when its stream reaches end of file or fails.
		t1.start();
		t2.start();
    }

    public static class OutputConsumer implements Runnable {
        private InputStream in;
        private ILog log;

        public OutputConsumer(InputStream in, ILog log) {
            this.in = in;
            this.log = log;
        }
        
        public void run() {
            try {
                // A null stream is skipped without logging anything.
                if (in != null) {
                    InputStreamReader isr = new InputStreamReader(in);
                    BufferedReader reader = new BufferedReader(isr);
                    String s = "";
                    while ((s = reader.readLine()) != null) {
						// Lines from standard output and standard error are both logged at notice
						// level.
						log.notice(s);
                    }
                    reader.close();
                }
            } catch (Exception e) {
                // Any read error ends consumption of that stream only.
                log.debug(e);
                log.error("Errors during process output consuming: " + e.getMessage());
            }
        }
    }
}

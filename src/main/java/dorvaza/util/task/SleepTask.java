/*
 * Demo task that sleeps one second per step and reports through Monitor: a start event with delay
 * as its maximum, one status event per second, then an end event and a finish event.
 */
package dorvaza.util.task;

import dorvaza.util.log.Log;
import dorvaza.util.log.StreamLog;

public class SleepTask extends Task {
    public SleepTask(int seconds) {
        super(true);
        // Delay is in seconds; zero or a negative value skips the loop, leaving only the start,
        // end and finish events.
        delay = seconds;
    }
    public void run() {
        Monitor.log( new ProgressStartEvent("Sleep Task", delay) );
        for (int i = 0; i < delay; i++) {
            try { Thread.sleep(1000); } catch (InterruptedException e) {}
            // Status carries i before increment, so with delay 10 the values run 0 to 9.
            Monitor.log( new ProgressStatusEvent(i) );
        }
        Monitor.log( new ProgressEndEvent() );
        Monitor.log( new TaskFinishEvent(true, "All Ok") );
    }
    public static void main(String args[]) {
        StreamLog sl = new StreamLog();
        sl.setPrefix("Log -> "); //for pretty prnting
        Log.addLogListener(sl); //Global log

        Log.trace("Start main");

        Task t = new SleepTask(10);

        StreamTaskMonitorListener sm = new StreamTaskMonitorListener();
        sm.setPrefix("TaskMonitor -> ");
        t.addLogListener(sm);


        StreamTaskFinishListener sf = new StreamTaskFinishListener();
        sf.setPrefix("TaskFinish -> ");
        t.addTaskFinishListener(sf);

        t.start();
        Log.trace("End main");
    }
    protected int delay;
}

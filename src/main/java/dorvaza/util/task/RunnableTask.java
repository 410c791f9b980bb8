/*
 * Contract for a cancellable task that reports its end and its log events to registered listeners.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogListener;

public interface RunnableTask {
    void cancel();
    void addTaskFinishListener(TaskFinishListener tfl);
    void removeTaskFinishListener(TaskFinishListener tfl);
    void addLogListener(LogListener ll);
    void removeLogListener(LogListener ll);
}

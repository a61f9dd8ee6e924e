// Stand-in for androidx's SerialExecutor, of which the app uses only the type and scheduleNext;
// nothing in the app creates one.
package executor;

public abstract class SerialExecutor {
    public abstract void scheduleNext();
}

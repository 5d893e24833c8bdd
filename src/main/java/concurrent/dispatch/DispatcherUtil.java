/*
 * Hands a runnable to the given context's dispatch executor and does nothing else.
 */
package concurrent.dispatch;

public abstract class DispatcherUtil {
    public static void executeOn(ExecutorContext executorContext, Runnable runnable) {
        executorContext.getDispatchExecutor().execute(runnable);
    }
}

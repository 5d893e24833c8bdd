/*
 * An Executor extended with one boolean query, isMainThread, whose meaning implementers define.
 */
package concurrent.dispatch;

import java.util.concurrent.Executor;

public interface DispatchExecutor extends Executor {
    boolean isMainThread();
}

/*
 * Contract bundling a coroutine dispatcher, a dispatch executor, a plain executor and a dispatch
 * method; implementers decide how these relate.
 */
package concurrent.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

public interface ExecutorContext {
    CoroutineDispatcher getCoroutineDispatcher();

    DispatchExecutor getDispatchExecutor();

    Executor getExecutor();

    void dispatch(Runnable runnable);
}

package concurrent.dispatch;

import E4.G_2;

import java.util.concurrent.Executor;

/**
 * Bundles a coroutine dispatcher, a dispatch executor and a plain executor; dispatch runs one
 * task.
 */
public interface ExecutorContext {
    G_2 getCoroutineDispatcher();

    DispatchExecutor getDispatchExecutor();

    Executor getExecutor();

    void dispatch(Runnable runnable);
}

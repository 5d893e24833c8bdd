/*
 * Implements ExecutorContext with two separate execution paths. getExecutor posts runnables to the
 * main looper through a Handler. dispatch, getDispatchExecutor and getCoroutineDispatcher all go
 * through one t_2 object built from the executor passed to the constructor. Work sent through
 * dispatch therefore runs wherever t_2 and that supplied executor run it, not necessarily on the
 * main thread.
 */
package concurrent.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import G1.t_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadDispatcher implements ExecutorContext {
    /**
     * Bound to the main looper; the anonymous executor returned by getExecutor posts each runnable
     * here.
     */
    final Handler handler;
    private final Executor executor;
    private final CoroutineDispatcher coroutineDispatcher;
    private final t_2 serialExecutor;

    public MainThreadDispatcher(Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        // Runs tasks on the main thread through the handler.
        this.executor = new Executor() {
            @Override // java.util.concurrent.Executor
            public void execute(Runnable runnable) {
                MainThreadDispatcher.this.handler.post(runnable);
            }
        };
        t_2 serial = new t_2(executor);
        this.serialExecutor = serial;
        // The coroutine dispatcher wraps the same t_2 instance, so coroutines and dispatch calls
        // share one execution path.
        this.coroutineDispatcher = ExecutorsKt.from(serial);
    }

    @Override // H1.ExecutorContext
    public Executor getExecutor() {
        return this.executor;
    }

    @Override // H1.ExecutorContext
    public void dispatch(Runnable runnable) {
        DispatcherUtil.executeOn(this, runnable);
    }

    @Override // H1.ExecutorContext
    public CoroutineDispatcher getCoroutineDispatcher() {
        return this.coroutineDispatcher;
    }

    @Override // H1.ExecutorContext
    public t_2 getDispatchExecutor() {
        return this.serialExecutor;
    }
}

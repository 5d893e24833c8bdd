package concurrent.dispatch;

import E4.G_2;
import E4.k0_2;

import G1.t_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadDispatcher implements ExecutorContext {
    final Handler handler;
    private final Executor executor;
    private final G_2 coroutineDispatcher;
    private final t_2 serialExecutor;

    public MainThreadDispatcher(Executor executor) {
        // Bound to the main looper, so getExecutor tasks run on the main thread whatever thread
        // posts them.
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        // Runs tasks on the main thread through the handler.
        this.executor = new Executor() {
            @Override // java.util.concurrent.Executor
            public void execute(Runnable runnable) {
                MainThreadDispatcher.this.handler.post(runnable);
            }
        };
        // The supplied executor is wrapped once. The coroutine dispatcher is built from this same
        // t_2 instance.
        t_2 serial = new t_2(executor);
        this.serialExecutor = serial;
        this.coroutineDispatcher = k0_2.a(serial);
    }

    @Override // H1.ExecutorContext
    public Executor getExecutor() {
        return this.executor;
    }

    @Override // H1.ExecutorContext
    public void dispatch(Runnable runnable) {
        // Runs on the t_2 wrapper around the constructor's executor, not through the main-thread
        // handler.
        DispatcherUtil.executeOn(this, runnable);
    }

    @Override // H1.ExecutorContext
    public G_2 getCoroutineDispatcher() {
        return this.coroutineDispatcher;
    }

    @Override // H1.ExecutorContext
    public t_2 getDispatchExecutor() {
        return this.serialExecutor;
    }
}

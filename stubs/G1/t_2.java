package G1;

import android.os.Looper;
import androidx.work.impl.utils.SerialExecutorImpl;
import concurrent.dispatch.DispatchExecutor;
import java.util.concurrent.Executor;

/** Stand-in for androidx.work.impl.utils.SerialExecutorImpl under its renamed name: runs tasks one at a time on the given executor. */
public final class t_2 extends SerialExecutorImpl implements DispatchExecutor {
    public t_2(Executor executor) {
        super(executor);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}

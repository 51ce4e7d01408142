/*
 * Holds what is needed to run work off the main thread and report back on it: one wrapped executor
 * service, a coroutine dispatcher built over that wrapper, and a handler tied to the main looper.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import app.executor.ExecutorWrapper;

import java.util.concurrent.ExecutorService;

import app.threading.ParcelFloatWriter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class AsyncTaskRunner implements ComposableFunctionAdapter {

    public final ExecutorWrapper executor;
    public final CoroutineDispatcher scope;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ParcelFloatWriter callbackHelper = new ParcelFloatWriter(AsyncTaskRunner.this);

    public AsyncTaskRunner(ExecutorService executorService) {
        super();
        this.executor = new ExecutorWrapper(executorService, 0);
        // The dispatcher is built from the wrapper, not the raw service, so coroutine work goes
        // through the same wrapper as direct submissions.
        this.scope = ExecutorsKt.from(this.executor);
    }
}

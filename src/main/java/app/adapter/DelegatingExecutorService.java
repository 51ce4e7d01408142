/*
 * Executor service whose operations all forward to the delegate held by WrappedExecutorService.
 * The one exception is close, which shuts the executor down and blocks until it terminates. If
 * interrupted while waiting, close escalates to shutdownNow and afterwards restores the thread's
 * interrupt flag.
 */
package app.adapter;

import app.platform.WrappedExecutorService;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        // Each method casts this to WrappedExecutorService, so any subclass that is not one throws
        // ClassCastException on the first call.
        return ((WrappedExecutorService) this).delegate.awaitTermination(j, timeUnit);
    }

    @Override
    public final void close() {
        boolean z;
        // Nothing happens when the executor has already terminated, or when this is the common
        // pool, which cannot be shut down.
        if ((ExecutorService) this != ForkJoinPool.commonPool() && !(z = isTerminated())) {
            shutdown();
            int i = 0;
            boolean z2 = z;
            while (true) {
                if (z2) {
                    break;
                }
                try {
                    // Waits in one-day slices and keeps looping until awaitTermination reports
                    // true; an interrupt does not end the wait.
                    z2 = awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    // Only the first interrupt escalates to shutdownNow, and i records that it
                    // happened; later interrupts are just absorbed.
                    if (i == 0) {
                        shutdownNow();
                        i = 1;
                    }
                }
            }
            // The absorbed interrupt is re-asserted on the current thread once termination is
            // confirmed, so callers can still see it.
            if (i != 0) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return ((WrappedExecutorService) this).delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return ((WrappedExecutorService) this).delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return ((WrappedExecutorService) this).delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return ((WrappedExecutorService) this).delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        ((WrappedExecutorService) this).delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return ((WrappedExecutorService) this).delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return ((WrappedExecutorService) this).delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return ((WrappedExecutorService) this).delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return ((WrappedExecutorService) this).delegate.invokeAll(collection, j, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((WrappedExecutorService) this).delegate.invokeAny(collection, j, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return ((WrappedExecutorService) this).delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return ((WrappedExecutorService) this).delegate.submit(callable);
    }
}

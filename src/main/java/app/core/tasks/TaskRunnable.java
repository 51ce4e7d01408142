package app.core.tasks;

import android.os.Trace;

import com.google.android.gms.internal.measurement.o4_2;

import emoji.EmojiCompat;

import org.greenrobot.eventbus.EventBus;

import app.events.EmptyEventA;

import java.lang.reflect.Method;

import trace.TraceHelper;

/**
 * Runs one of several fixed jobs picked by the type code; codes without a case, including 1, do
 * nothing.
 */
public final class TaskRunnable implements Runnable {
    public static final TaskRunnable INSTANCE = new TaskRunnable(3);
    public final int type;

    public TaskRunnable(int type) {
        this.type = type;
    }

    private final void onStart() {
    }

    private final void onFinish() {
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Sleeps on the calling thread, so this type must only run on its own thread, as
                // applyUser starts it.
                try {
                    // Gives the restored activations time to settle before notifying listeners
                    Thread.sleep(5000L);
                    EventBus.getDefault().post(new EmptyEventA());
                    return;
                } catch (InterruptedException e) {
                    // An interrupt skips the post, so listeners get no EmptyEventA in that case.
                    e.printStackTrace();
                    return;
                }
            case 2:
                Method method;
                try {
                    method = TraceHelper.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    method = TraceHelper.traceMethod;
                    // Runs in finally so the trace section is closed even when loading throws.
                    Trace.endSection();
                }
                return;
            case 3:
                // INSTANCE uses this type; each run adds exactly one to the counter.
                o4_2.i.incrementAndGet();
                return;
            default:
                return;
        }
    }
}

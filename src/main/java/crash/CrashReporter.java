package crash;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's crash reporter: one shared instance takes the non-fatal exceptions that callers catch
 * and want reported, tagged with the signed-in user's id (set by UserSession through {@link #core}).
 * The static half guards instrumented code: an object whose code once threw is marked as crashing
 * and is skipped afterwards.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private static final CrashReporter INSTANCE = new CrashReporter();

    /** Objects (or classes) whose code has thrown; callers check this before running it again. */
    private static final Set<Object> crashingObjects =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    /** Holds the user the reports are tagged with. */
    public final Core core = new Core();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static CrashReporter instance() {
        return INSTANCE;
    }

    /** Records a caught (non-fatal) exception. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with a null throwable");
            return;
        }
        core.log(throwable);
    }

    /** Same as {@link #recordException(Throwable)}. */
    public void report(Throwable throwable) {
        recordException(throwable);
    }

    /** Reports an exception raised where only a context is at hand. */
    public static void report(Context context, Throwable throwable) {
        INSTANCE.recordException(throwable);
    }

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /** Marks the object as crashing, so its code is skipped from now on, and reports the throwable. */
    public static void handleThrowable(Throwable throwable, Object o) {
        if (o == null) return;
        crashingObjects.add(o);
        INSTANCE.recordException(throwable);
    }

    public static final class Core {
        private volatile String userId;

        /** Sets the id reports are tagged with; null once the user signs out. */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        void log(Throwable throwable) {
            String id = userId;
            Log.e(TAG, id != null ? "Non-fatal exception (user " + id + ")" : "Non-fatal exception", throwable);
        }
    }
}

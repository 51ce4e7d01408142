/*
 * Gathers several unrelated providers behind one class: fixed token key and action strings, a
 * stack trace trimmer, a getter for the Firebase Performance SessionManager, a factory that starts
 * a reference cleanup thread, and compute, which returns a configuration value chosen by the
 * instance's id. No method except compute reads id. The public constants fix ids 19 to 29, and the
 * prefix of each constant's name matches the type compute returns for that id.
 */
package storage;

import checks.Preconditions;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7;
import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.u9_2;
import com.google.android.gms.internal.measurement.v9_2;
import com.google.firebase.perf.session.SessionManager;

import cleanup.PhantomCleanupRef;
import cleanup.RefCleaner;
import common.CleanupRunnable;
import common.FlagNames;
import common.LazyInit;
import components.ComponentContext;
import components.ComponentFactory;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Set;
import providers.ValueProvider;
import stacktrace.StackTraceTrimmer;
import app.core.tasks.TaskRunnable;
import text.WrappedCharSequence;
import tokens.KeyedValue;

public class RemoteConfigKeys implements KeyedValue, ValueProvider, StackTraceTrimmer, ComponentFactory, LazyInit {
    public static RemoteConfigKeys current;
    public static final RemoteConfigKeys BOOLEAN_FLAG_19 = new RemoteConfigKeys(19);
    public static final RemoteConfigKeys STRING_FLAG_20 = new RemoteConfigKeys(20);
    public static final RemoteConfigKeys STRING_FLAG_21 = new RemoteConfigKeys(21);
    public static final RemoteConfigKeys INT_FLAG_22 = new RemoteConfigKeys(22);
    public static final RemoteConfigKeys LONG_FLAG_23 = new RemoteConfigKeys(23);
    public static final RemoteConfigKeys INT_FLAG_24 = new RemoteConfigKeys(24);
    public static final RemoteConfigKeys STRING_FLAG_25 = new RemoteConfigKeys(25);
    public static final RemoteConfigKeys LONG_FLAG_26 = new RemoteConfigKeys(26);
    public static final RemoteConfigKeys STRING_FLAG_27 = new RemoteConfigKeys(27);
    public static final RemoteConfigKeys INT_FLAG_28 = new RemoteConfigKeys(28);
    public static final RemoteConfigKeys BOOLEAN_FLAG_29 = new RemoteConfigKeys(29);
    /**
     * Selects the branch of compute; any id other than 19 to 28 falls to the default branch.
     */
    public final int id;

    public RemoteConfigKeys(int id) {
        this.id = id;
    }

    public boolean isWrapped(CharSequence sequence) {
        return sequence instanceof WrappedCharSequence;
    }

    @Override
    public String tokenKey() {
        return "ig_refresh_token";
    }

    // Traces longer than 1024 frames keep only their first and last 512 frames
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // An array of 1024 or fewer frames is returned itself, not copied.
        if (elements.length <= 1024) {
            return elements;
        }
        // With 1500 frames, indexes 0 to 511 go to the front and 988 to 1499 to the back, 1024 in
        // all.
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    @Override
    public String refreshAction() {
        return "refresh_access_token";
    }

    @Override
    public Object get() {
        // Each call asks SessionManager.getInstance; nothing is cached in this class.
        SessionManager instance = SessionManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }

    @Override
    public Object create(ComponentContext context) {
        // Each call makes a new RefCleaner and starts a new cleanup thread.
        RefCleaner cleaner = new RefCleaner();
        TaskRunnable task = new TaskRunnable(4);
        ReferenceQueue queue = cleaner.queue;
        Set references = cleaner.references;
        // Keeping the phantom reference in the cleaner's own set keeps it reachable, since a
        // phantom reference that is itself collected is never enqueued; the thread then works over
        // the same queue and set.
        references.add(new PhantomCleanupRef(cleaner, queue, references, task));
        CleanupRunnable runnable = new CleanupRunnable(1, queue, references);
        Thread thread = new Thread(runnable, "MlKitCleaner");
        // A daemon thread does not keep the JVM running once all non-daemon threads end.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    @Override
    public Object compute() {
        switch (this.id) {
            case 19:
                {
                    p7_2 flagSource = (p7_2) o7_2.b.a.a;
                    // Unboxing into a boolean throws NullPointerException on a null value before
                    // it is boxed again.
                    boolean booleanValue = (Boolean) q7.b.b();
                    return new Boolean(booleanValue);
                }
            case 20:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    // The String cast lets null through, so the string cases 20, 21, 25 and 27 may
                    // return null.
                    return (String) k7_2.l.b();
                }
            case 21:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    return (String) k7_2.M.b();
                }
            case 22:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    // Narrowing keeps only the low 32 bits, e.g. 4294967297 becomes 1; cases 24
                    // and 28 do the same.
                    return (int) ((Long) k7_2.O.b()).longValue();
                }
            case 23:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    Long value = (Long) k7_2.E.b();
                    // getClass throws NullPointerException on a null value, so this branch never
                    // returns null; case 26 and the default do the same.
                    value.getClass();
                    return value;
                }
            case 24:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    return (int) ((Long) k7_2.s0.b()).longValue();
                }
            case 25:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    return (String) k7_2.g.b();
                }
            case 26:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    Long value = (Long) k7_2.d0.b();
                    value.getClass();
                    return value;
                }
            case 27:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    return (String) k7_2.D.b();
                }
            case 28:
                {
                    List flagNames = FlagNames.ALL;
                    i7_2.b.get();
                    return (int) ((Long) k7_2.v.b()).longValue();
                }
            // Covers id 29 and any id not listed above, including ids set through the second
            // constructor.
            default:
                {
                    List flagNames = FlagNames.ALL;
                    u9_2 flagSource = (u9_2) t9_2.b.a.a;
                    Boolean value = (Boolean) v9_2.a.b();
                    value.getClass();
                    return value;
                }
        }
    }

    public RemoteConfigKeys(Object owner, int id) {
        this.id = id;
    }
}

/*
 * A Runnable that later passes a stored IntConsumer and int to one of two handwriting gesture
 * helpers, choosing between them by kind.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class e_2 implements Runnable {
    // 0 for the legacy handwriting gesture implementation, otherwise the current one.
    public final int a;
    public final IntConsumer b;
    public final int c;

    /**
     * The values are stored as given, and each call to run repeats the same helper call with them.
     */
    public e_2(IntConsumer consumer, int value, int kind) {
        a = kind;
        b = consumer;
        c = value;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                Api34LegacyPerformHandwritingGestureImpl.a(b, c);
                return;
            // Every kind except 0 uses this branch.
            default:
                Api34PerformHandwritingGestureImpl.a(b, c);
                return;
        }
    }
}

/*
 * Captures two ints and one object, then, when invoked with no arguments, forwards them to one of
 * three helpers. Kind 0 sends them to a list helper and kind 1 to a grid helper, each with a
 * prefetch strategy; the third helper belongs to an OkHttp HTTP/2 connection's reader. The
 * four-argument constructor takes the kind explicitly, while the connection constructor always
 * selects the third branch.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class s_2 implements Function0 {
    // Selects which lambda body this instance forwards to.
    public final int a;
    public final int b;
    public final int c;
    public final Object d;

    /**
     * The target is stored as a plain Object and cast only inside invoke, so a wrong type shows up
     * later as a ClassCastException rather than here.
     */
    public s_2(int first, int second, int kind, Object target) {
        a = kind;
        b = first;
        c = second;
        d = target;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    LazyListPrefetchStrategy strategy = (LazyListPrefetchStrategy) this.d;
                    return LazyListStateKt.c(b, c, strategy);
                }
            case 1:
                {
                    LazyGridPrefetchStrategy strategy = (LazyGridPrefetchStrategy) this.d;
                    return LazyGridStateKt.c(b, c, strategy);
                }
            // Kind 2 from the connection constructor reaches this branch, and so does any kind
            // other than 0 or 1 given to the general constructor; in that case d must be an
            // Http2Connection.
            default:
                return Http2Connection.ReaderRunnable.b((Http2Connection) this.d, b, c);
        }
    }

    /**
     * Fixes the kind at 2. The connection comes first here, whereas the general constructor takes
     * its target last.
     */
    public s_2(Http2Connection connection, int first, int second) {
        a = 2;
        this.d = connection;
        this.b = first;
        this.c = second;
    }
}

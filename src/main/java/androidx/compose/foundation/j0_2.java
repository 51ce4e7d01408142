/*
 * Stateless two-argument function that passes a saver scope and a ScrollState to ScrollState.b and
 * returns its result.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class j0_2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object state) {
        return ScrollState.b((SaverScope) scope, (ScrollState) state);
    }
}

/*
 * Reads a Compose State through one of two TextFieldImplKt helpers, picked by the variant. The
 * boolean they return is boxed with Boolean.valueOf, because invoke must return an Object.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class SwitchedBooleanSupplier implements Function0 {
    public final int variant;
    public final State state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean result;
        // Only variant 0 selects k. Any other value, such as 1 or 7, selects f.
        switch (this.variant) {
            case 0:
                State state = this.state;
                result = TextFieldImplKt.k(state);
                break;
            default:
                State state2 = this.state;
                result = TextFieldImplKt.f(state2);
                break;
        }
        return Boolean.valueOf(result);
    }

    public SwitchedBooleanSupplier(State state, int i) {
        this.variant = i;
        this.state = state;
    }
}

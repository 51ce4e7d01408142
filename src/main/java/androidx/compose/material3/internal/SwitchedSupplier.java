/*
 * A stateless no-argument function. It returns AccessibilityServiceStateProvider_androidKt.d() for
 * variant 0, and BasicEdgeToEdgeDialog_androidKt.a() for any other variant, such as 1.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

public final class SwitchedSupplier implements Function0 {
    public final int variant;

    public SwitchedSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.d();
            default:
                return BasicEdgeToEdgeDialog_androidKt.a();
        }
    }
}

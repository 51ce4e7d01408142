/*
 * Wraps a one-argument Kotlin callback as a no-argument function. The variant chosen at
 * construction picks a fixed argument that invoke passes to the callback. Variants send strings,
 * Booleans or RegisterStep values, so one class serves many handlers whose callbacks expect those
 * types. Most variants return Unit and skip the call when the callback is null.
 */
package app.fuel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui2.ConsentLink;
import vehicle.edit.RegisterStep;

public final class CallbackInvoker implements Function0 {

    /**
     * Selects the argument in invoke; values 0 to 28 have their own case, and every other value
     * falls to the default.
     */
    public final int variant;
    /**
     * Raw Function1; its parameter type must match what the chosen variant sends, because nothing
     * here checks it.
     */
    public final Function1 callback;

    public CallbackInvoker(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    // Each variant forwards its own fixed argument to the callback.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returned by the variants that discard the callback's result.
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            // Variants 0 to 3 send fixed strings.
            case 0: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("yes");
                }
                return unit;
            }
            case 1: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("no");
                }
                return unit;
            }
            case 2: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("help");
                }
                return unit;
            }
            case 3: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("");
                }
                return unit;
            }
            // Variants 4 and 5 send TRUE and FALSE; 16 to 19, 25 and 26 repeat these two values.
            case 4: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                return unit;
            }
            case 5: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
            case 6: {
                Function1<RegisterStep, Unit> callback = this.callback;
                // RegisterStep variants 6, 7 and 9 to 15 return the callback's own result instead
                // of Unit, or null when the callback is null.
                return callback != null ? callback.invoke(RegisterStep.YEAR) : null;
            }
            case 7: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.UF) : null;
            }
            case 8: {
                Function1<RegisterStep, Unit> callback = this.callback;
                // Variant 8 is the one RegisterStep case that discards the result and returns
                // Unit.
                if (callback != null) {
                    callback.invoke(RegisterStep.INFORMATION);
                }
                return unit;
            }
            case 9: {
                // Variants 9 and 10 send the same step, as do 6 and 12 and 11 and 15; each pair
                // stays separate, so changing one case leaves the other as it is.
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.TYPE) : null;
            }
            case 10: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.TYPE) : null;
            }
            case 11: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.MODEL) : null;
            }
            case 12: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.YEAR) : null;
            }
            case 13: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.VERSION) : null;
            }
            case 14: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.FUEL) : null;
            }
            case 15: {
                Function1<RegisterStep, Unit> callback = this.callback;
                return callback != null ? callback.invoke(RegisterStep.MODEL) : null;
            }
            case 16: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
            case 17: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
            case 18: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                return unit;
            }
            case 19: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                return unit;
            }
            case 20: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("NEW_USER_INSURER");
                }
                return unit;
            }
            // Variants 21 and 22 send the string value of a ConsentLink entry, read at the time of
            // the call.
            case 21: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(ConsentLink.SHARE.getValue());
                }
                return unit;
            }
            case 22: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(ConsentLink.TERMS_LINK.getValue());
                }
                return unit;
            }
            case 23:
                this.callback.invoke("phone");
                return unit;
            case 24:
                this.callback.invoke("email");
                return unit;
            case 25: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
            case 26: {
                Function1<Boolean, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                return unit;
            }
            // Sends a null String, so the callback's parameter must accept null.
            case 27: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return unit;
            }
            case 28: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("detail");
                }
                return unit;
            }
            // Any variant not listed, including 29 and above or a negative value, sends checkout.
            default: {
                Function1<String, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke("checkout");
                }
                return unit;
            }
        }
    }
}

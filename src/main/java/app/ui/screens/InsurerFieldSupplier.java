/*
 * Reports one field of an insurer to a two-argument callback, keyed by a fixed label. Mode 0 sends
 * "BONUS" with the bonus as a decimal string, and any other mode sends "POLICY" with the policy
 * URL. A null insurer or missing value is sent as null. With a null callback, nothing is read and
 * null is returned.
 */
package app.ui.screens;

import br.com.dormerix.zonaazul.model.Insurer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InsurerFieldSupplier implements Function0 {
    // 0 reports the insurer's bonus, any other value its policy URL.
    public final int mode;
    public final Function2 callback;
    public final Insurer insurer;

    public InsurerFieldSupplier(Function2 callback, Insurer insurer, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.insurer = insurer;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function2 function2 = this.callback;
                // Holds the value to report until the callback runs, then holds the callback's
                // result, which is what invoke returns.
                Object result = null;
                if (function2 != null) {
                    Insurer insurer = this.insurer;
                    if (insurer != null) {
                        Integer bonus = insurer.getBonus();
                        if (bonus != null) {
                            // For example, a bonus of 20 is reported as "20".
                            result = String.valueOf(bonus.intValue());
                        }
                    }
                    // The callback runs even when the insurer or its bonus is null, so it must
                    // accept a null value.
                    result = (Unit) function2.invoke("BONUS", result);
                }
                return result;
            }
            default: {
                Function2 function2 = this.callback;
                Object result = null;
                if (function2 != null) {
                    Insurer insurer = this.insurer;
                    if (insurer != null) {
                        result = insurer.getInsurancePolicyUrl();
                    }
                    // Casting the result to Unit throws ClassCastException if the callback returns
                    // some other non-null object.
                    result = (Unit) function2.invoke("POLICY", result);
                }
                return result;
            }
        }
    }
}

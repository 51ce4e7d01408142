/*
 * Turns one argument-free action into a call of a one-argument callback with a fixed value, chosen
 * by kind. Kinds 0 to 8 and 15 upward pass an action string, and kinds 9 to 14 pass Boolean.TRUE
 * or Boolean.FALSE. Both fields are set once in the constructor, so each instance always forwards
 * the same value to the same callback. Most kinds return Unit.INSTANCE, but kinds 9, 11 and 14
 * return null when no callback was given.
 */
package app.parking.access;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallbackLambda implements Function0 {
    /**
     * Chooses the switch branch on every invoke; any value not matched by cases 0 to 25, such as
     * -1 or 40, falls to the default branch and sends "request".
     */
    public final int kind;
    /**
     * May be null for most kinds, in which case invoke does nothing but return; kinds 2 to 8
     * dereference it directly and so need a non-null callback.
     */
    public final Function1 function;

    public ActionCallbackLambda(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 check the callback first, so a missing callback makes the action a
            // no-op that still returns Unit.
            case 0: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("checkout");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("statement");
                }
                return Unit.INSTANCE;
            }
            // The action strings are compared by the callback, not here, so case matters: "ROUTE"
            // from kind 2 and "route" from kind 18 are different values.
            case 2:
                this.function.invoke("ROUTE");
                return Unit.INSTANCE;
            case 3:
                this.function.invoke("CONTRACT_PLAN");
                return Unit.INSTANCE;
            case 4:
                this.function.invoke("CANCEL_PLAN");
                return Unit.INSTANCE;
            case 5:
                this.function.invoke("EDIT_PAYMENT");
                return Unit.INSTANCE;
            case 6:
                this.function.invoke("PAYMENT_HISTORY");
                return Unit.INSTANCE;
            case 7:
                this.function.invoke("BILLING_DAY");
                return Unit.INSTANCE;
            case 8:
                this.function.invoke("EDIT_CAR");
                return Unit.INSTANCE;
            // Returns null rather than Unit when the callback is absent, unlike kind 12, which
            // sends the same TRUE; kind 11 behaves exactly like this branch.
            case 9: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return null;
            }
            // Kinds 10 and 13 both send FALSE and return Unit even with no callback.
            case 10: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 12: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            // Returns the callback's own result cast to Unit instead of Unit.INSTANCE, so a
            // callback returning any other non-null type makes the cast throw ClassCastException.
            case 14: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    return (Unit) function1.invoke(Boolean.TRUE);
                }
                return null;
            }
            // Kinds 15 to 25 each pass one lowercase action string and share the null-tolerant
            // pattern of kinds 0 and 1.
            case 15: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("close");
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("register_address");
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("submit");
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("route");
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("register_vehicle");
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("delete");
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("view");
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("activate");
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("confirm");
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("dismiss");
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("manual");
                }
                return Unit.INSTANCE;
            }
            // Reached by kind 26 and by every kind outside the listed cases.
            default: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke("request");
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Invokes a captured no-argument action when called, with the kind choosing one of three
 * behaviours toward a missing action. Most kinds skip a null action and still return Unit. Kinds
 * 4, 12, 15 through 18, 21, 22 and 27 skip it but return null instead. Kinds 5, 10, 20 and 23
 * through 25 call the action with no check. The object holds no state beyond the two final fields
 * set in the constructor, so one instance can be invoked any number of times with the same pattern
 * of outcomes.
 */
package app.fuel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action; the kind decides whether a missing action is tolerated and what is returned.
public final class OptionalActionRunner implements Function0 {
    /**
     * Selects the branch in invoke; any value above 28 or below 0 takes the default branch, which
     * behaves like kind 0.
     */
    public final int kind;
    /**
     * May be null for every kind except 5, 10, 20 and 23 to 25, whose branches dereference it
     * directly.
     */
    public final Function0 action;

    public OptionalActionRunner(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0 through 3 share one shape: the action runs only when present, and Unit is
            // returned either way, so callers never see null from these kinds.
            case 0:
                {
                    // Reading the field once into a local means the null check and the call use
                    // the same reference.
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Function0 action = this.action;
                    // The action's own result is returned after a cast to Unit, so an action
                    // returning any other non-null object throws ClassCastException here; with no
                    // action the caller receives null rather than Unit.
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 5:
                {
                    // No null check here: a null action makes this branch throw
                    // NullPointerException, so kind 5 requires an action at construction.
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Kind 10 also requires a non-null action, like kind 5.
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Function0 action = this.action;
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 13:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Function0 action = this.action;
                    // Kinds 15 through 18 repeat the kind 4 pattern, returning the action's result
                    // or null.
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 16:
                {
                    Function0 action = this.action;
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 17:
                {
                    Function0 action = this.action;
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 18:
                {
                    Function0 action = this.action;
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 19:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Function0 action = this.action;
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 22:
                {
                    Function0 action = this.action;
                    // Unlike kind 4, the action's own return value is discarded: a present action
                    // yields Unit.INSTANCE whatever it returned, so no cast can fail, and an
                    // absent one yields null.
                    Unit result;
                    if (action != null) {
                        action.invoke();
                        result = Unit.INSTANCE;
                    } else {
                        result = null;
                    }
                    return result;
                }
            case 23:
                {
                    // Kinds 23, 24 and 25 each invoke the action unconditionally, so they share
                    // the non-null requirement of kinds 5, 10 and 20.
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Function0 action = this.action;
                    // Kind 27 is the last null-returning kind; 28 and the default go back to the
                    // shape that always returns Unit.
                    return action != null ? (Unit) action.invoke() : null;
                }
            case 28:
                {
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind not listed lands here, for example a kind of 29 or -1: a missing
                    // action is skipped and Unit is returned.
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

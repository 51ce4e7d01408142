/*
 * Produces a value lazily. Each instance pairs an Application with an integer selector, and invoke
 * forwards the Application to one of thirty static methods on ChallengeResultCancelled picked by
 * the selector, returning its result unchanged. The result is not stored, so each call to invoke
 * repeats the underlying call.
 */
package app.device.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * As a raw Function0, it can be handed to Kotlin code that takes a no-argument function; the value
 * is returned as Object and callers cast it themselves.
 */
public final class AppSupplierB implements Function0 {
    /**
     * Set once in the constructor and read on every invoke, so a given instance always reaches the
     * same branch.
     */
    public final int selector;
    /**
     * Passed straight through to the selected method; this class does not check it for null.
     */
    public final Application application;

    public AppSupplierB(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 28 map one-to-one onto distinct methods; selector 4, for instance, calls
        // n1.
        switch (this.selector) {
            case 0:
                return ChallengeResultCancelled.b0(this.application);
            case 1:
                return ChallengeResultCancelled.H0(this.application);
            case 2:
                return ChallengeResultCancelled.l2(this.application);
            case 3:
                return ChallengeResultCancelled.L1(this.application);
            case 4:
                return ChallengeResultCancelled.n1(this.application);
            case 5:
                return ChallengeResultCancelled.U1(this.application);
            case 6:
                return ChallengeResultCancelled.V1(this.application);
            case 7:
                return ChallengeResultCancelled.Q1(this.application);
            case 8:
                return ChallengeResultCancelled.c1(this.application);
            case 9:
                return ChallengeResultCancelled.S1(this.application);
            case 10:
                return ChallengeResultCancelled.z0(this.application);
            case 11:
                return ChallengeResultCancelled.N(this.application);
            case 12:
                return ChallengeResultCancelled.p0(this.application);
            case 13:
                return ChallengeResultCancelled.Z1(this.application);
            case 14:
                return ChallengeResultCancelled.v1(this.application);
            case 15:
                return ChallengeResultCancelled.G0(this.application);
            case 16:
                return ChallengeResultCancelled.l(this.application);
            case 17:
                return ChallengeResultCancelled.v(this.application);
            case 18:
                return ChallengeResultCancelled.h1(this.application);
            case 19:
                return ChallengeResultCancelled.F1(this.application);
            case 20:
                return ChallengeResultCancelled.K0(this.application);
            case 21:
                return ChallengeResultCancelled.Y1(this.application);
            case 22:
                return ChallengeResultCancelled.W(this.application);
            case 23:
                return ChallengeResultCancelled.q(this.application);
            case 24:
                return ChallengeResultCancelled.t(this.application);
            case 25:
                return ChallengeResultCancelled.V(this.application);
            case 26:
                return ChallengeResultCancelled.g0(this.application);
            case 27:
                return ChallengeResultCancelled.y0(this.application);
            case 28:
                return ChallengeResultCancelled.e(this.application);
            // Every value not matched above, including negative selectors and those from 29 up,
            // calls h2, so an out-of-range selector still returns a value.
            default:
                return ChallengeResultCancelled.h2(this.application);
        }
    }
}

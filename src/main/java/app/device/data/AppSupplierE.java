/*
 * Computes a value only when invoked. Each instance keeps an Application and an integer selector,
 * and invoke passes the Application to one of thirty static methods on ChallengeResultCancelled,
 * selected by the integer, returning that method's result directly. Since nothing is cached,
 * invoking twice calls the chosen method twice.
 */
package app.device.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Implementing the raw Function0 lets an instance be passed where a no-argument function is
 * wanted; its result arrives as a plain Object for the caller to cast.
 */
public final class AppSupplierE implements Function0 {
    /**
     * Fixed by the constructor, so one instance always takes the same branch in invoke.
     */
    public final int selector;
    /**
     * Passed unchanged to whichever method the selector picks; nulls are not checked here.
     */
    public final Application application;

    public AppSupplierE(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 through 28 each reach a different method; selector 4 calls d2.
        switch (this.selector) {
            case 0:
                return ChallengeResultCancelled.E(this.application);
            case 1:
                return ChallengeResultCancelled.D0(this.application);
            case 2:
                return ChallengeResultCancelled.N0(this.application);
            case 3:
                return ChallengeResultCancelled.O1(this.application);
            case 4:
                return ChallengeResultCancelled.d2(this.application);
            case 5:
                return ChallengeResultCancelled.Z0(this.application);
            case 6:
                return ChallengeResultCancelled.E1(this.application);
            case 7:
                return ChallengeResultCancelled.g(this.application);
            case 8:
                return ChallengeResultCancelled.f(this.application);
            case 9:
                return ChallengeResultCancelled.G(this.application);
            case 10:
                return ChallengeResultCancelled.B0(this.application);
            case 11:
                return ChallengeResultCancelled.Z(this.application);
            case 12:
                return ChallengeResultCancelled.A(this.application);
            case 13:
                return ChallengeResultCancelled.M(this.application);
            case 14:
                return ChallengeResultCancelled.a(this.application);
            case 15:
                return ChallengeResultCancelled.a2(this.application);
            case 16:
                return ChallengeResultCancelled.U0(this.application);
            case 17:
                return ChallengeResultCancelled.w(this.application);
            case 18:
                return ChallengeResultCancelled.e0(this.application);
            case 19:
                return ChallengeResultCancelled.B(this.application);
            case 20:
                return ChallengeResultCancelled.A1(this.application);
            case 21:
                return ChallengeResultCancelled.u0(this.application);
            case 22:
                return ChallengeResultCancelled.l0(this.application);
            case 23:
                return ChallengeResultCancelled.e1(this.application);
            case 24:
                return ChallengeResultCancelled.g1(this.application);
            case 25:
                return ChallengeResultCancelled.c2(this.application);
            case 26:
                return ChallengeResultCancelled.P1(this.application);
            case 27:
                return ChallengeResultCancelled.J1(this.application);
            case 28:
                return ChallengeResultCancelled.R0(this.application);
            // Any other selector, negative or at least 29, falls through to H1, so no selector
            // value makes invoke fail on its own.
            default:
                return ChallengeResultCancelled.H1(this.application);
        }
    }
}

/*
 * Defers a lookup until it is asked for. An instance stores an Application and an integer
 * selector, and invoke gives the Application to one of thirty static methods on
 * ChallengeResultCancelled, picked by the selector, then returns that method's result. No result
 * is kept, so repeated invoke calls repeat the work.
 */
package app.device.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Because it implements the untyped Function0, it fits any slot that takes a no-argument function,
 * and its result is only an Object that the caller must cast.
 */
public final class AppSupplierC implements Function0 {
    /**
     * Chosen at construction and never changed, so the instance is tied to a single branch of
     * invoke.
     */
    public final int selector;
    /**
     * Forwarded as is to the chosen method, with no null check in this class.
     */
    public final Application application;

    public AppSupplierC(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each selector from 0 to 28 has its own target; selector 4 calls n0.
        switch (this.selector) {
            case 0:
                return ChallengeResultCancelled.f1(this.application);
            case 1:
                return ChallengeResultCancelled.m2(this.application);
            case 2:
                return ChallengeResultCancelled.d0(this.application);
            case 3:
                return ChallengeResultCancelled.X1(this.application);
            case 4:
                return ChallengeResultCancelled.n0(this.application);
            case 5:
                return ChallengeResultCancelled.b1(this.application);
            case 6:
                return ChallengeResultCancelled.D(this.application);
            case 7:
                return ChallengeResultCancelled.j0(this.application);
            case 8:
                return ChallengeResultCancelled.T1(this.application);
            case 9:
                return ChallengeResultCancelled.X(this.application);
            case 10:
                return ChallengeResultCancelled.U(this.application);
            case 11:
                return ChallengeResultCancelled.d1(this.application);
            case 12:
                return ChallengeResultCancelled.C0(this.application);
            case 13:
                return ChallengeResultCancelled.R(this.application);
            case 14:
                return ChallengeResultCancelled.w1(this.application);
            case 15:
                return ChallengeResultCancelled.q1(this.application);
            case 16:
                return ChallengeResultCancelled.x1(this.application);
            case 17:
                return ChallengeResultCancelled.I0(this.application);
            case 18:
                return ChallengeResultCancelled.u(this.application);
            case 19:
                return ChallengeResultCancelled.i0(this.application);
            case 20:
                return ChallengeResultCancelled.c0(this.application);
            case 21:
                return ChallengeResultCancelled.w0(this.application);
            case 22:
                return ChallengeResultCancelled.S0(this.application);
            case 23:
                return ChallengeResultCancelled.u1(this.application);
            case 24:
                return ChallengeResultCancelled.B1(this.application);
            case 25:
                return ChallengeResultCancelled.G1(this.application);
            case 26:
                return ChallengeResultCancelled.Q(this.application);
            case 27:
                return ChallengeResultCancelled.M1(this.application);
            case 28:
                return ChallengeResultCancelled.k1(this.application);
            // Reached by any selector not listed above, such as -1 or 29, which then calls h
            // rather than throwing.
            default:
                return ChallengeResultCancelled.h(this.application);
        }
    }
}

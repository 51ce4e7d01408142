/*
 * Supplies a value on demand. Each instance holds an Application and an integer selector, and
 * invoke passes that Application to one of thirty static methods on ChallengeResultCancelled,
 * chosen by the selector, and returns what that method returns. Nothing is cached here, so every
 * invoke call runs the chosen method again.
 */
package app.device.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Implements Kotlin's raw Function0, so an instance can go anywhere a no-argument function is
 * expected; the result comes back typed only as Object and the caller must cast it.
 */
public final class AppSupplierA implements Function0 {
    /**
     * Picks the branch in invoke. It is fixed in the constructor, so one instance always makes the
     * same call.
     */
    public final int selector;
    /**
     * Handed unchanged to the chosen method. There is no null check here, so how a null is handled
     * depends on that method.
     */
    public final Application application;

    public AppSupplierA(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 28 each call their own method; for example, selector 4 calls P0.
        switch (this.selector) {
            case 0:
                return ChallengeResultCancelled.q0(this.application);
            case 1:
                return ChallengeResultCancelled.t1(this.application);
            case 2:
                return ChallengeResultCancelled.O(this.application);
            case 3:
                return ChallengeResultCancelled.H(this.application);
            case 4:
                return ChallengeResultCancelled.P0(this.application);
            case 5:
                return ChallengeResultCancelled.Y(this.application);
            case 6:
                return ChallengeResultCancelled.i(this.application);
            case 7:
                return ChallengeResultCancelled.a0(this.application);
            case 8:
                return ChallengeResultCancelled.W1(this.application);
            case 9:
                return ChallengeResultCancelled.C(this.application);
            case 10:
                return ChallengeResultCancelled.b2(this.application);
            case 11:
                return ChallengeResultCancelled.N1(this.application);
            case 12:
                return ChallengeResultCancelled.j(this.application);
            case 13:
                return ChallengeResultCancelled.r0(this.application);
            case 14:
                return ChallengeResultCancelled.n(this.application);
            case 15:
                return ChallengeResultCancelled.T(this.application);
            case 16:
                return ChallengeResultCancelled.o1(this.application);
            case 17:
                return ChallengeResultCancelled.Q0(this.application);
            case 18:
                return ChallengeResultCancelled.f2(this.application);
            case 19:
                return ChallengeResultCancelled.k0(this.application);
            case 20:
                return ChallengeResultCancelled.r1(this.application);
            case 21:
                return ChallengeResultCancelled.D1(this.application);
            case 22:
                return ChallengeResultCancelled.t0(this.application);
            case 23:
                return ChallengeResultCancelled.r(this.application);
            case 24:
                return ChallengeResultCancelled.K1(this.application);
            case 25:
                return ChallengeResultCancelled.A0(this.application);
            case 26:
                return ChallengeResultCancelled.E0(this.application);
            case 27:
                return ChallengeResultCancelled.V0(this.application);
            case 28:
                return ChallengeResultCancelled.k2(this.application);
            // Any selector outside 0 to 28, whether negative or 29 and above, lands here and calls
            // C1 instead of failing.
            default:
                return ChallengeResultCancelled.C1(this.application);
        }
    }
}

/*
 * Holds an Application and a selector, and on each invoke passes the Application to one of ten
 * static methods on ChallengeResultCancelled picked by the selector, returning that method's
 * result without storing it.
 */
package app.device.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public final class AppSupplierF implements Function0 {
    /**
     * Set once in the constructor, so the instance always takes the same branch.
     */
    public final int selector;
    public final Application application;

    public AppSupplierF(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ChallengeResultCancelled.i1(this.application);
            case 1:
                return ChallengeResultCancelled.k(this.application);
            case 2:
                return ChallengeResultCancelled.s(this.application);
            case 3:
                return ChallengeResultCancelled.W0(this.application);
            case 4:
                return ChallengeResultCancelled.R1(this.application);
            case 5:
                return ChallengeResultCancelled.J(this.application);
            case 6:
                return ChallengeResultCancelled.K(this.application);
            case 7:
                return ChallengeResultCancelled.j2(this.application);
            case 8:
                return ChallengeResultCancelled.F(this.application);
            // Selectors 0 to 8 have their own cases. Every other value, negative or above 8, calls
            // Y0, so selector 9 and selector 500 make the same call.
            default:
                return ChallengeResultCancelled.Y0(this.application);
        }
    }
}

package app.device.data;

import android.util.Log;

import java.security.KeyStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecuritySupplier implements Function0 {

    public final int selector;

    public SecuritySupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.selector) {
                case 0:
                    return ChallengeResultCancelled.e2();
                case 1:
                    return ChallengeResultCancelled.z1();
                case 2:
                    return ChallengeResultCancelled.s1();
                case 3:
                    return ChallengeResultCancelled.a1();
                case 4:
                    return ChallengeResultCancelled.I1();
                case 5:
                    return ChallengeResultCancelled.P();
                case 6:
                    return ChallengeResultCancelled.d();
                case 7:
                    return ChallengeResultCancelled.X0();
                case 8:
                    return ChallengeResultCancelled.i2();
                case 9:
                    return ChallengeResultCancelled.x();
                case 10:
                    return ChallengeResultCancelled.o0();
                case 11:
                    return ChallengeResultCancelled.m0();
                case 12:
                    return ChallengeResultCancelled.h0();
                case 13:
                    return ChallengeResultCancelled.o();
                case 14:
                    return ChallengeResultCancelled.L0();
                case 15:
                    return ChallengeResultCancelled.p1();
                case 16:
                    return ChallengeResultCancelled.s0();
                case 17:
                    return ChallengeResultCancelled.T0();
                case 18:
                    return ChallengeResultCancelled.L();
                case 19:
                    return ChallengeResultCancelled.l1();
                case 20:
                    return ChallengeResultCancelled.f0();
                case 21:
                    return ChallengeResultCancelled.M0();
                case 22:
                    return ChallengeResultCancelled.F0();
                case 23:
                    return ChallengeResultCancelled.j1();
                case 24:
                    return ChallengeResultCancelled.v0();
                case 25:
                    return ChallengeResultCancelled.z();
                case 26:
                    return ChallengeResultCancelled.S();
                case 27:
                    try {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        return keyStore;
                    } catch (Exception e) {
                        Log.e("CYPHER>>", "Error initializing KeyStore", e);
                        throw e;
                    }
                case 28:
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

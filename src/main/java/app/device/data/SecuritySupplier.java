package app.device.data;

import android.util.Log;

import java.security.KeyStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy value supplier; selector 27 (SecurityUtils' key store) opens the AndroidKeyStore.
 */
public final class SecuritySupplier implements Function0 {

    public final int selector;

    public SecuritySupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.selector) {
                // selectors 0 to 26 were the Adyen 3DS2 SDK's own lazy values (library internals); the SDK has its own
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

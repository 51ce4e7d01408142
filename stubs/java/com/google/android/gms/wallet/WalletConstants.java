// Stand-in for Google Pay's (play-services-wallet) constants; the library is not served by this
// machine's registries. Values as documented for the Google Pay API.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}

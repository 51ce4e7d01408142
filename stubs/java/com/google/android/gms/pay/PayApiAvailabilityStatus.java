// Stand-in for the Google Wallet passes API's availability codes (play-services-pay is not served
// by this machine's registries); 0 means available, as the app's caller reads it.
package com.google.android.gms.pay;

public final class PayApiAvailabilityStatus {
    public static final int AVAILABLE = 0;
    public static final int NOT_ELIGIBLE = 2;

    private PayApiAvailabilityStatus() {
    }
}

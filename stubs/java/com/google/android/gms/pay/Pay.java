// Stand-in for the Google Wallet passes API's entry point (play-services-pay is not served by this
// machine's registries). Its client answers that saving passes is not available on this device.
package com.google.android.gms.pay;

import android.app.Activity;

public final class Pay {
    private Pay() {
    }

    public static PayClient getClient(Activity activity) {
        return new PayClient.Unavailable();
    }
}

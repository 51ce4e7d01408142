// Stand-in for the Google Wallet passes client (play-services-pay is not served by this machine's
// registries). Wallet is a payment service, so this client answers NOT_ELIGIBLE and saves nothing.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PayClient {

    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePasses(String json, Activity activity, int requestCode);

    final class RequestType {
        public static final int SAVE_PASSES = 2;

        private RequestType() {
        }
    }

    final class Unavailable implements PayClient {
        @Override
        public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
            return Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE);
        }

        @Override
        public void savePasses(String json, Activity activity, int requestCode) {
        }
    }
}

// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is not served by this
// machine's registries). It hands a payment task's outcome back to the activity's
// onActivityResult under the given request code: RESULT_OK with the parcelled PaymentData bytes,
// or RESULT_ERROR with the failure Status, as the library does when no resolution UI is needed.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful() && done.getResult() instanceof PaymentData) {
                data.putExtra("com.google.android.gms.wallet.PaymentData",
                        SafeParcelableSerializer.serializeToBytes((PaymentData) done.getResult()));
                resultCode = Activity.RESULT_OK;
            } else {
                Exception error = done.getException();
                Status status = error instanceof ApiException
                        ? new Status(((ApiException) error).getStatusCode(), error.getMessage())
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, error != null ? error.getMessage() : null);
                data.putExtra("com.google.android.gms.common.api.AutoResolveHelper.status", status);
                resultCode = RESULT_ERROR;
            }
            PendingIntent pending = activity.createPendingResult(requestCode, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pending.send(activity, resultCode, null);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; there is no one left to hand the result to.
            }
        });
    }
}

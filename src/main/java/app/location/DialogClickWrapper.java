/*
 * Serves as one dialog click listener for several screens, where the action code given at
 * construction decides how target is cast and what runs. Action 0 is the GPS dialog's no button:
 * it saves the opt-out, clears the dialog flag and pushes a null location through the presenter so
 * queued listeners are released. Codes 1 to 4 run a callback and dismiss, request exact-alarm
 * permission, or open payment selection; any other code refreshes the upload status.
 */
package app.location;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity;
import br.com.dormerix.zonaazul.utils.MetricsUtils;

import callbacks.PaymentCardCallback;

import kotlin.jvm.functions.Function0;

import app.ui2.ActivationActivityBase;

public final class DialogClickWrapper implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int action;
    /**
     * Its type must match action: SharedPreferences, Function0, ActivationActivityBase,
     * ProductListActivity, PaymentCardCallback or UploadGalleryActivity, otherwise the click
     * throws ClassCastException.
     */
    public final Object target;

    public DialogClickWrapper(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SharedPreferences.Editor edit = ((SharedPreferences) obj).edit();
                edit.putBoolean("PROPERTY_NO_REQUEST_GPS", true);
                edit.apply();
                // With the opt-out stored, the next getInstance call skips the dialog and creates
                // the presenter.
                BookingDashboardPresenter.gpsDialogShown = false;
                BookingDashboardPresenter bookingDashboardPresenter = BookingDashboardPresenter.instance;
                if (bookingDashboardPresenter != null) {
                    // The null location reaches each queued listener's onLocation and is posted as
                    // a LocationUpdateEvent.
                    bookingDashboardPresenter.notifyLocation(null);
                    return;
                }
                return;
            case 1:
                ((Function0) obj).invoke();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 2:
                MetricsUtils.requestExactAlarmPermission((ActivationActivityBase) obj);
                return;
            case 3:
                ProductListActivity productListActivity = (ProductListActivity) obj;
                productListActivity.openPaymentMethodSelection(productListActivity.selectedProduct, null, 301);
                dialogInterface.dismiss();
                return;
            case 4:
                MetricsUtils.requestExactAlarmPermission((ProductListActivity) ((PaymentCardCallback) obj).owner);
                return;
            default:
                UploadGalleryActivity uploadGalleryActivity = (UploadGalleryActivity) obj;
                int i4 = UploadGalleryActivity.NONE;
                uploadGalleryActivity.updateUploadStatus();
                dialogInterface.dismiss();
                return;
        }
    }
}

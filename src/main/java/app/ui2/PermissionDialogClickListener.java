/*
 * A dialog button listener whose outcome is fixed at construction. When readPhonePermission is
 * true it requests READ_PHONE_STATE under request code 124. Otherwise it opens this app's details
 * screen in system settings for a result under request code 125.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final boolean readPhonePermission;

    public PermissionDialogClickListener(BaseActivity accountFragment, boolean z) {
        this.activity = accountFragment;
        this.readPhonePermission = z;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity accountFragment = this.activity;
        // getClass() throws NullPointerException here if activity is null, before either path
        // runs.
        accountFragment.getClass();
        if (this.readPhonePermission) {
            ActivityCompat.requestPermissions(accountFragment, new String[]{"android.permission.READ_PHONE_STATE"}, 124);
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" scheme URI carrying the app's own package name opens the settings details
        // page for this app.
        intent.setData(Uri.fromParts("package", accountFragment.getPackageName(), null));
        accountFragment.startActivityForResult(intent, 125);
    }
}

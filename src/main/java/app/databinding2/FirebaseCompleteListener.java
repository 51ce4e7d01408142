/*
 * Task completion listener whose kind selects one of two handlers. Kind 0 posts the token result
 * to the default EventBus inside a DeviceInfoHolder built with the app. Any other kind logs the
 * installation ID and saves it to preferences. In both cases a failed task is only logged.
 */
package app.databinding2;

import android.util.Log;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.utils.AppUtils;

import app.events.DeviceInfoHolder;

import org.greenrobot.eventbus.EventBus;

import task.CompleteListener;
import task.TaskResult;

public final class FirebaseCompleteListener implements CompleteListener {

    public final int kind;
    public final App app;

    public FirebaseCompleteListener(App app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void onComplete(TaskResult task) {
        // Only 0 is matched exactly; every other value, negative ones included, falls to the
        // installation-ID branch.
        switch (kind) {
            case 0:
                if (task.isSuccessful()) {
                    // The result is cast to String, so a successful task with a non-String result
                    // throws ClassCastException here.
                    EventBus.getDefault().post(new DeviceInfoHolder(app, (String) task.getResult()));
                    Log.i(">>CORE: ", "sendFirebaseToken");
                } else {
                    Log.i(">>CORE: ", "sendFirebaseToken FAILED!");
                }
                break;
            default:
                if (task.isSuccessful()) {
                    Log.d(">>CORE", "Installation ID: " + (String) task.getResult());
                    // Saved in the PREFS_UTILS preferences under the key FIREBASE_INSTANCE_ID.
                    AppUtils.savePreference(app, "PREFS_UTILS", "FIREBASE_INSTANCE_ID", (String) task.getResult());
                } else {
                    Log.e(">>CORE", "Unable to get Installation ID");
                }
                break;
        }
    }
}

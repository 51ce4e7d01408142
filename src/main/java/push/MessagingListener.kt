package push

import android.util.Log
import android.app.Application
import app.events.DeviceInfoHolder
import br.com.dormerix.zonaazul.utils.AppUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.intercom.android.sdk.push.IntercomPushClient
import org.greenrobot.eventbus.EventBus

/**
 * Listens to the two messaging tasks App starts at launch: tag 0 is the Firebase messaging token,
 * which is posted as a DeviceInfoHolder for the account's device registration and handed to
 * Intercom so its pushes reach this device; tag 1 is the Firebase installation
 * id, which is stored under PREFS_UTILS / FIREBASE_INSTANCE_ID for ApiInterceptor to send.
 */
class MessagingListener(private val app: Application, private val tag: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w("MessagingListener", "messaging task $tag failed", task.exception)
            return
        }
        val value = task.result ?: return
        if (tag == 0) {
            Log.i("MessagingListener", "firebase token: $value")
            EventBus.getDefault().post(DeviceInfoHolder(app, value))
            IntercomPushClient().sendTokenToIntercom(app, value)
        } else {
            Log.i("MessagingListener", "installation id: $value")
            AppUtils.savePreference(app, "PREFS_UTILS", "FIREBASE_INSTANCE_ID", value)
        }
    }
}

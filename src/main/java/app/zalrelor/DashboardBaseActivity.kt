package app.zalrelor

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import session.SessionStore
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

abstract class DashboardBaseActivity : BaseActivity() {
    val content = mutableStateOf<Any?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra("bundleExtra")
        if (bundle != null) {
            // The class loader must be set before reading the parcelable, or the framework class
            // loader cannot find ZalreLorDashboard when unparcelling.
            bundle.classLoader = ZalreLorDashboard::class.java.classLoader
            // The dashboard is read from the extras but not used further here.
            val zalreLorDashboard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the typed overload is used; older releases only have the
                // untyped, deprecated one.
                bundle.getParcelable("zalreLorDashboard", ZalreLorDashboard::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ZalreLorDashboard>("zalreLorDashboard")
            }
        }
        // Runs whether or not the extras bundle was present, so content always holds the selected
        // vehicle (whose plate the tag screens ask about) after creation.
        content.value = SessionStore.getVehicle(this)
    }

}

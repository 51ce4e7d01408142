package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context

// mode 1 looks the manager up as a system service, any other value uses MeasurementManager.get
class MeasurementManagerCompat(context: Context, mode: Int) : MeasurementManagerWrapper(
    when (mode) {
        /**
         * getSystemService can return null where the service is absent, so the wrapper may receive
         * null on this path.
         */
        1 -> context.getSystemService(MeasurementManager::class.java)
        else -> MeasurementManager.get(context)
    },
)

package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.analytics.AnalyticsTracker
import app.flow.FlowLauncher
import app.ui.parking.HeaderTaxes
import app.ui2.MultiCallback
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.model.SubmenuDashboard

/**
 * Hosts the TOTAL_DEBTS header card of the vehicle taxes dashboard in a View hierarchy, driven by
 * submenu. A tap opens licensing with the total debts when a listener (the dashboard's callback)
 * is set.
 */
class HeaderTaxesDashboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val submenu = mutableStateOf<SubmenuDashboard?>(null)

    private var mListener: MultiCallback? = null

    val listener: MultiCallback?
        get() = mListener

    fun setListener(listener: MultiCallback?) {
        mListener = listener
    }

    @Composable
    override fun Content() {
        HeaderTaxes(Modifier, submenu.value) { onHeaderClick() }
    }

    // Without a listener the tap does nothing.
    private fun onHeaderClick() {
        val callback = listener ?: return
        val bundle = Bundle()
        bundle.putBoolean("TOTAL_DEBTS", true)
        val activity = callback.target as VehicleTaxesDashboardActivity
        val launcher = FlowLauncher(activity, "LICENSING")
        launcher.extras = bundle
        launcher.launch(0)
        AnalyticsTracker.getInstance(activity).trackEvent("total_debits")
    }
}

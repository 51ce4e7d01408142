package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.content.ContextWrapper
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Dashboard

/**
 * Opens this card the way the home grid does (BaseActivity.handleDashboardCard). The compose views
 * only hold a Context, so its wrappers are unwrapped down to the screen; outside a BaseActivity
 * nothing happens.
 */
fun Dashboard.openDashboard(context: Context) {
    var current: Context? = context
    while (current != null && current !is BaseActivity) {
        current = (current as? ContextWrapper)?.baseContext
    }
    (current as? BaseActivity)?.handleDashboardCard(this)
}

/**
 * A tapped stack page: the card is handed to its screen (which first asks for any profile data the
 * card requires, see handleDashboardCard) and then [onOpened] runs.
 */
fun Dashboard.requestShowcaseThenOpen(context: Context, onOpened: () -> Unit) {
    openDashboard(context)
    onOpened()
}

/*
 * Shows dashboards in a horizontal pager hosted in an Android View. Setting dashboardState.value
 * recomposes the pager. When a page reports a selection, the chosen dashboard, if not null,
 * requests its showcase and then opens using the view's Context.
 */
package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import dashboard.ClickHandler
import app.dashboard.compose.StackLargeHorizontalPager
import br.com.dormerix.zonaazul.model.Dashboard

class DashboardStackLarge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val dashboardState = mutableStateOf<Dashboard?>(null)
    private var listener: ClickHandler? = null
    @Composable
    override fun Content() {
        // dashboards receives the single nullable Dashboard held in state, and the pager's
        // callback may hand back null.
        StackLargeHorizontalPager(dashboards = dashboardState.value, listener = { dashboard ->
            dashboard?.requestShowcaseThenOpen(context) {

            }
        })

    }

    fun setListener(listener: ClickHandler) {
        this.listener = listener
    }
}

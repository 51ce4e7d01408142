/*
 * Hosts the Compose StackPageItem inside a classic Android View. Callers set dashboardState.value
 * and call setListener. Content then recomposes, clips the item to 15dp rounded corners and
 * forwards taps to the listener.
 */
package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import dashboard.ClickHandler
import app.dashboard.compose.StackPageItem
import br.com.dormerix.zonaazul.model.Dashboard

class DashboardImageLarge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Compose observes this state, so assigning a new Dashboard recomposes Content. Null is passed
     * on unchanged to StackPageItem.
     */
    val dashboardState = mutableStateOf<Dashboard?>(null)
    private var listener: ClickHandler? = null
    @Composable
    override fun Content() {
        StackPageItem(modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .clickable {
                // A tap does nothing while no dashboard is set or no listener has been given,
                // because both are null-checked.
                dashboardState.value?.let { listener?.onDashboardClick(it) }
            },dashboard = dashboardState.value)

    }

    /**
     * The listener is read when a tap happens, not during composition, so it can be set before or
     * after attachment.
     */
    fun setListener(listener: ClickHandler) {
        this.listener = listener
    }

}

/*
 * Shows a dashboard card through DashboardComposeItem from a classic View. Content draws nothing
 * while dashboardState holds null. Once a Dashboard is set, the card is clipped to 15dp corners,
 * and both the whole-card click and the item's own listener open it with the view's Context.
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
import app.ui3.DashboardComposeItem
import dashboard.ClickHandler
import br.com.dormerix.zonaazul.model.Dashboard

class DashboardJetpack @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val dashboardState = mutableStateOf<Dashboard?>(null)

    @Composable
    override fun Content() {
        // let skips composing the card entirely when the state is null, instead of passing null
        // down.
        dashboardState.value?.let {
            DashboardComposeItem(modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .clickable {
                    // This is the dashboard captured at this composition. A new state value
                    // recomposes and rebuilds the lambda with the new dashboard.
                    it.openDashboard(context)
                },item = it, listener = { item ->
                    item.openDashboard(context)
                })
        }


    }

    fun setListener(listener: ClickHandler){

    }
}

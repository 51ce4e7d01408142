/*
 * Embeds StackPageWidgetItem in a classic View. Callers write dashboardState.value, and Content
 * recomposes with that dashboard, or with null if none is set.
 */
package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import dashboard.ButtonState
import dashboard.StackPageWidgetItem
import br.com.dormerix.zonaazul.model.Dashboard

class DashboardWidgetLarge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val dashboardState = mutableStateOf<Dashboard?>(null)



    @Composable
    override fun Content() {
        // A bare Modifier is passed, so this view adds no shape or click handling itself.
        StackPageWidgetItem(modifier = Modifier, dashboard = dashboardState.value)
    }

    fun setListener(listener: ButtonState){

    }
}

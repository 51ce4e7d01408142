/*
 * Wraps the insurer widget composable in an Android View. Writing dashboardState.value recomposes
 * Content with the new dashboard, and null is forwarded as is.
 */
package br.com.dormerix.zonaazul.view.compose.dashboard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import dashboard.ClickHandler
import app.dashboard.compose.StackPageInsurerWidgetItem
import br.com.dormerix.zonaazul.model.Dashboard

class DashboardInsurerWidgetLarge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val dashboardState = mutableStateOf<Dashboard?>(null)



    @Composable
    override fun Content() {

        // Only a bare Modifier is passed, so this view adds no clipping or click handling of its
        // own.
        StackPageInsurerWidgetItem(modifier = Modifier, dashboard = dashboardState.value)

    }

    fun setListener(listener: ClickHandler){

    }

}

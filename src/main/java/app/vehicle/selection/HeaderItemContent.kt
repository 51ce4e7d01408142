/*
 * Keeps two composable lambdas in a singleton so each use shares one instance: one adds a 20 dp
 * vertical gap as a lazy-list item, and the other draws a toolbar titled with the login string
 * whose back click does nothing.
 */
package app.vehicle.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

object HeaderItemContent {
    val headerSpacerLambda: @Composable LazyItemScope.() -> Unit = { renderHeaderSpacer() }
    val loginToolbarLambda: @Composable () -> Unit = { renderLoginToolbar() }

    @Composable
    fun renderHeaderSpacer() {
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun renderLoginToolbar() {
        val title = stringResource(id = R.string.login_title)
        ToolBar(
            title = title,
            onBackClick = { }
        )
    }
}

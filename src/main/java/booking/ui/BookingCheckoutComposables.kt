/*
 * Holds two composable lambdas as properties of a singleton object. `headerItem`, an item for a
 * lazy list, puts the vehicle header in a themed rounded box with 10 dp of space above and 20 dp
 * below. `toolbar` shows the booking title and wires back and action clicks to `ClickAction`
 * handlers.
 */
package booking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.database.ClickAction
import app.theme.AppTheme
import app.ui2.ComposeShapeHelpers
import app.ui3.HeaderVehicle
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

object ComposableSingletons {
    // List header: the vehicle header inside a themed box, with spacing around it
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
        Box(modifier = ComposeShapeHelpers.withBackground(20f, Modifier, AppTheme.colors.headerBackground)) {
            HeaderVehicle(Modifier, null, false, true)
        }
        Spacer(Modifier.height(20.dp))
    }

    /**
     * `remember` keeps each `ClickAction` instance across recompositions, so `ToolBar` gets the
     * same handler objects every time it recomposes.
     */
    val toolbar: @Composable () -> Unit = {
        ToolBar(
            stringResource(R.string.booking_title),
            onBackClick = remember { ClickAction(25) },
            onActionClick = remember { ClickAction(26) }
        )
    }
}

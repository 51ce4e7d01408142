/*
 * Holds composable content with no behaviour of its own: a list spacer that clears the navigation
 * bar, and a booking toolbar whose buttons do nothing.
 */
package booking.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.jalravo.bhz.R
import app.ui2.ComposeShapeHelpers
import app.ui3.ToolBar

object EmptyLambdas {
    @Composable
    fun LazyItemScope.spacerContent() {
        // The height is the navigation bar's bottom inset plus 20dp, so the last list item isn't
        // hidden behind the bar.
        Spacer(
            modifier = Modifier.height(
                ComposeShapeHelpers
                .navigationBarBottomPadding(WindowInsets) + 20.dp
        ))
    }

    @Composable
    fun toolbarContent() {
        // remember keeps the same empty click lambdas across recompositions, so back and action
        // taps do nothing.
        ToolBar(
            title = stringResource(R.string.booking_title),
            onBackClick = remember { {} },
            onActionClick = remember { {} },
        )
    }
}

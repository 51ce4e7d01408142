/*
 * Holds two reusable composable lambdas for the vehicle version screen. One is a toolbar with a
 * fixed title and a back callback. The other is a lazy list item whose height equals the
 * navigation bar's bottom inset.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui3.ToolBar

object ComposableSingletonsInsurerQuoteVehicleModelDetail {

    /**
     * The title is a literal string rather than a string resource lookup.
     */
    val vehicleModelToolbarLambda: @Composable () -> Unit = {
        ToolBar(
            title = "Qual a versão do veículo",
            onBackClick = {},
        )
    }

    // Keeps the last item clear of the navigation bar
    val vehicleModelSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
        )
    }
}

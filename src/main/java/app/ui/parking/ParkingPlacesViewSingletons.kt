/*
 * Keeps composable lambdas in one object so each is created once and reused. transparentPlaceItems
 * uses placeItemsColumn as its Surface content, so both show the same two ParkingPlaceItem(null)
 * rows, and changing the column changes both.
 */
package app.ui.parking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ParkingPlacesViewSingletons {
    @JvmField
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    @JvmField
    val placeItemsColumn: @Composable () -> Unit = {
        Column {
            ParkingPlaceItem(null)
            ParkingPlaceItem(null)
        }
    }

    @JvmField
    val transparentPlaceItems: @Composable () -> Unit = {
        Surface(color = Color.Transparent, content = placeItemsColumn)
    }
}

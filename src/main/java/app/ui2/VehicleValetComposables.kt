/*
 * Emits a spacer of 10, a vehicle header with editing turned off and an inset divider in the
 * theme's divider colour. As a LazyItemScope extension, it is called from inside a lazy list item.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui3.VehicleItemsUI.HeaderVehicle
import layout.SpacerHelper

object VehicleValetComposables {
    @Composable
    fun LazyItemScope.invoke() {
        SpacerHelper.spacer(10f, Modifier)
        HeaderVehicle(showEdit = false)
        Divider(
            color = AppTheme.colors.divider, modifier = Modifier.padding(horizontal = 5.dp)
        )
    }
}

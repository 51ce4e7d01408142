/*
 * Renders one tag-order vehicle as a tappable rounded card in a lazy list, followed by a 20 dp
 * gap. The card shows the plate on the left, taking the spare width, and a status icon on the
 * right. The click action is built from the onVehicleSelect callback and the row's vehicle, and is
 * remembered per pair.
 */
package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import app.compose.clickable.ClickableModifiers
import components.VehicleComponents
import app.fuel.ui.DeferredClickAction
import app.ui2.ComposeShapeHelpers
import app.theme.AppColors
import app.theme.AppTheme

class VehicleRowContent(val vehicles: List<*>, val onVehicleSelect: Function2<*, *, *>, val uploadAllowed: Boolean) /* LazyItemScope.(Int)  */ {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tagOrderVehicle = this.vehicles.get(index) as TagOrderVehicle
        var modifier: Modifier = Modifier.fillMaxWidth()
        modifier = modifier.height(90.dp)
        // Each helper takes and returns the chain, so the order is fixed: full width and 90 dp
        // height, then the rounded clip, then the click handling, then the background and padding.
        var clipRounded: Modifier = ComposeShapeHelpers.clipRounded(modifier, 20.0f)
        val onVehicleSelect = this.onVehicleSelect
        val clickAction = remember(onVehicleSelect, tagOrderVehicle) { DeferredClickAction(13, onVehicleSelect, tagOrderVehicle) }
        clipRounded = ClickableModifiers.clickableItem(clipRounded, false, clickAction, 7)
        // The horizontal padding comes after the background, so it insets the row's content inside
        // the rounded background rather than outside it.
        clipRounded = ComposeShapeHelpers.roundedBackgroundModifier(20.0f, clipRounded, AppTheme.colors.cardBackground).padding(vertical = 0.dp, horizontal = 20.dp)
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = clipRounded) {
            // A new Vehicle carrying only the registration plate is built for display. Its own
            // card is hidden inside this row's background.
            VehicleComponents.VehicleRaw(modifier = Modifier.weight(1.0f), vehicle = Vehicle(registrationPlate = tagOrderVehicle.registrationPlate), hideCard = true)
            // The upload icon appears only when the vehicle is not marked selected (false or null)
            // and uploads are not allowed. For example, selected = null with uploadAllowed = false
            // gives upload_icon, and uploadAllowed = true gives the check mark whatever the
            // selection is.
            val painterResource = painterResource(if (tagOrderVehicle.selected != true && !uploadAllowed) R.drawable.upload_icon else R.drawable.bullet_check_mark)
            // SrcIn keeps only the icon's shape and fills it with the tint colour.
            Image(painter = painterResource, contentDescription = null, modifier = Modifier.padding(start = 8.dp).size(24.dp), alignment = Alignment.BottomEnd, contentScale = ContentScale.Fit, colorFilter = ColorFilter.tint(AppColors.iconTint, BlendMode.SrcIn))
        }
        Spacer(Modifier.height(20.0f.dp))
    }
}

/*
 * Fills a lazy list with a tag order's details. A status image always comes first and a state
 * spacer always comes last. Between them it adds only the sections whose data is present: title,
 * subtitle, a portability card when the order has vehicles, an address card, and a not-now card
 * when manual portability is enabled.
 */
package app.tag.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import br.com.dormerix.zonaazul.model.TagOrder

class TagOrderDetailsBuilder(val title: String?, val subtitle: String?, val tagOrder: TagOrder?, val iconRes: Int, val orderCode: String?, val orderDescription: String?, val uploadAllowed: Boolean, val onPortabilityChange: ((String) -> Unit)?, val reasonState: MutableState<IntSize>) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item { DeliveryStatusImage(this@TagOrderDetailsBuilder.iconRes) }

        this.title?.let {
            scope.item { deliveryStatusTitleItem(it) }
        }

        this.subtitle?.let {
            scope.item { deliveryStatusSubtitleItem(it) }
        }

        val tagOrder = this.tagOrder
        tagOrder?.tagOrderVehicles?.let {
            // A null order code or description reaches the card as empty text.
            scope.item { manualPortabilityCardItem(tagOrder, orderCode.orEmpty(), orderDescription.orEmpty(), it, uploadAllowed) }
        }

        tagOrder?.address?.let {
            scope.item { addressCardItem(it) }
        }

        // Comparing with true skips the card when the flag is false, and also when the order or
        // the flag is null.
        if (tagOrder?.manualPortabilityEnabled == true) {
            // The card reports the "manual" action.
            scope.item { notNowCardItem { action -> onPortabilityChange?.invoke(action as String) } }
        }

        scope.item { stateSpacerItem(reasonState) }
    }
}

package app.tag.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.i6_2
import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.TagOrder
import app.ui3.LoadingSlideContent
import app.fuel.ui.ItemContentLambda
import app.fuel.ui.LazyItemContentLambda

/**
 * Lays out the order details top to bottom. Every part other than the icon and the reason item is
 * left out when its source value is null.
 */
class TagOrderDetailsBuilder(val title: String?, val subtitle: String?, val tagOrder: TagOrder?, val iconRes: Int, val orderCode: String?, val orderDescription: String?, val uploadAllowed: Boolean, val onPortabilityChange: Function1<*, *>, val reasonState: MutableState<*>) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item(null, content = i6_2(this.iconRes, 8))

        this.title?.let {
            scope.item(null, content = LoadingSlideContent(it, 7))
        }

        this.subtitle?.let {
            scope.item(null, content = LoadingSlideContent(it, 8))
        }

        // Kept in a local so the later null-safe checks all act on a single read of the property.
        val tagOrder = this.tagOrder
        // The status card appears only when the order has a vehicle list. An empty list still
        // yields the card.
        tagOrder?.tagOrderVehicles?.let {
            scope.item(null, content = OrderStatusCardContent(tagOrder, this.orderCode, this.orderDescription, it, this.uploadAllowed))
        }

        tagOrder?.address?.let {
            scope.item(null, content = AddressCardContent(it, 1))
        }

        // Comparing to true treats both a null order and a null flag as disabled.
        if (tagOrder?.manualPortabilityEnabled == true) {
            scope.item(null, content = ItemContentLambda(this.onPortabilityChange, 4))
        }

        // The reason item is appended every time, including when tagOrder is null.
        scope.item(null, content = LazyItemContentLambda(this.reasonState, 25))
    }
}

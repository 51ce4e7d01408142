/*
 * Packs the arguments for one of two animated-visibility bodies into a single Compose lambda
 * object. When Compose calls invoke with the scope, the composer and the change flags, the stored
 * fields are cast back to their constructor types. They are then passed, followed by those three
 * values, to animatedCheckoutContent or animatedPaymentContent. The fields are typed loosely so
 * that both constructors can fill the same slots with different types. The casts in invoke rely on
 * the pairing that each constructor's kind sets up.
 */
package app.debits.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui3.animatedPaymentContent
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import kotlin.jvm.internal.Ref

/**
 * Content of an animated visibility block. The first constructor builds the tax checkout
 * content, the second the payment content; both share the same fields and [kind] tells them apart.
 */
class AnimatedTaxContent : Function3<AnimatedVisibilityScope, Composer, Int, Any?> {
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke sends any value other than
     * 0 to the payment branch.
     */
    val kind: Int
    /**
     * A slot's type depends on kind: anchor holds a BoxScope when kind is 0 and a String? when
     * kind is 1, so reading a slot under the wrong kind fails its cast in invoke.
     */
    val anchor: Any?
    val visible: Boolean
    val primary: Any?
    val secondary: Any?
    val reference: Any?
    val content: Any?
    val width: Float?
    val expanded: Boolean
    val enabled: Boolean
    /**
     * The Float slots (width, height, spacing and cornerRadius) have the same type under both
     * kinds, so invoke passes them on without casts.
     */
    val height: Float?
    val spacing: Float?
    val callback: Function<*>?
    val cornerRadius: Float?
    val selection: Any?
    val detail: Any?
    val progress: Any?

    constructor(
        anchor: BoxScope,
        visible: Boolean,
        primary: MutableState<*>,
        secondary: VehicleTaxesCheckout?,
        reference: Ref.ObjectRef<*>,
        content: Function3<*, *, *, *>,
        width: Float?,
        expanded: Boolean,
        enabled: Boolean,
        height: Float?,
        spacing: Float?,
        callback: Function1<*, *>,
        cornerRadius: Float?,
        selection: MutableState<*>,
        detail: MutableState<*>,
        progress: MutableState<*>
    ) {
        // Kind 0 stores the MutableState objects and the Ref.ObjectRef themselves, so the checkout
        // content reads and writes state shared with whoever built this object.
        kind = 0
        this.anchor = anchor
        this.visible = visible
        this.primary = primary
        this.secondary = secondary
        this.reference = reference
        this.content = content
        this.width = width
        this.expanded = expanded
        this.enabled = enabled
        this.height = height
        this.spacing = spacing
        this.callback = callback
        this.cornerRadius = cornerRadius
        this.selection = selection
        this.detail = detail
        this.progress = progress
    }

    /**
     * The parameter order differs from the first constructor. Neighbouring parameters such as
     * width and height are both Float?, so a swapped argument still compiles.
     */
    constructor(
        visible: Boolean,
        anchor: String?,
        width: Float?,
        height: Float?,
        primary: String?,
        expanded: Boolean,
        selection: Function0<*>?,
        enabled: Boolean,
        spacing: Float?,
        detail: String?,
        cornerRadius: Float?,
        progress: Float?,
        secondary: String?,
        reference: List<*>?,
        content: String?,
        callback: Function0<*>?
    ) {
        // Under kind 1, progress is a Float?, and selection and callback are no-argument
        // functions, unlike the MutableState values kind 0 keeps in those slots.
        kind = 1
        this.visible = visible
        this.anchor = anchor
        this.width = width
        this.height = height
        this.primary = primary
        this.expanded = expanded
        this.selection = selection
        this.enabled = enabled
        this.spacing = spacing
        this.detail = detail
        this.cornerRadius = cornerRadius
        this.progress = progress
        this.secondary = secondary
        this.reference = reference
        this.content = content
        this.callback = callback
    }

    /**
     * All three arguments supplied by Compose are appended after the stored arguments in either
     * branch.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ): Any? {
        return when (kind) {
            // The arguments go back in the first constructor's order, and each loosely typed slot
            // is cast to its kind-0 type; a mismatched value throws ClassCastException.
            0 -> animatedCheckoutContent(
                anchor as BoxScope,
                visible,
                primary as MutableState<*>,
                secondary as VehicleTaxesCheckout?,
                reference as Ref.ObjectRef<*>,
                content as Function3<*, *, *, *>,
                width,
                expanded,
                enabled,
                height,
                spacing,
                callback as Function1<*, *>,
                cornerRadius,
                selection as MutableState<*>,
                detail as MutableState<*>,
                progress as MutableState<*>,
                scope,
                composer,
                changed
            )
            else -> animatedPaymentContent(
                visible,
                anchor as String?,
                width,
                height,
                primary as String?,
                expanded,
                selection as Function0<*>?,
                enabled,
                spacing,
                detail as String?,
                cornerRadius,
                progress as Float?,
                secondary as String?,
                reference as List<*>?,
                content as String?,
                callback as Function0<*>?,
                scope,
                composer,
                changed
            )
        }
    }
}

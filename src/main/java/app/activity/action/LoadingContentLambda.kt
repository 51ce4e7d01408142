/*
 * A function object whose integer kind selects one of several small callbacks: Unit returns, an
 * identity, negation of an Int offset, three Compose content transitions, a map entry formatter,
 * autofill content-type setters and text or e-mail checks through ValidationUtils. Callers must
 * pass the argument type the chosen kind expects, because each branch casts it without checking
 * and a wrong type throws ClassCastException. Kinds 5 to 7 are reused inside kinds 8 to 10 as the
 * exit offset of slideOutVertically. The incoming content enters with SlideOffsetLambda(3) while
 * the outgoing content fades out.
 */
package app.activity.action

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import app.common.NoOpAction
import app.ui.SlideOffsetLambda
import br.com.dormerix.zonaazul.utils.ValidationUtils
import java.util.Arrays

class LoadingContentLambda(private val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(contentTransform: Any?): Any? {
        when (kind) {
            0, 2, 4 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                return contentTransform
            }
            4 -> {
                return Unit
            }
            5 -> {
                // Negates the height passed in by slideOutVertically. For example, a full height
                // of 120 px gives -120, which moves the leaving content up by its own height.
                return -(contentTransform as Int)
            }
            6 -> {
                return -(contentTransform as Int)
            }
            7 -> {
                return -(contentTransform as Int)
            }
            8 -> {
                // Fade and slide both use a 500 ms tween, so the enter and exit animations end
                // together, and togetherWith pairs them into one ContentTransform.
                return (fadeIn(animationSpec = tween(500)) + slideInVertically(tween(500), SlideOffsetLambda(3)))
                    .togetherWith(
                        fadeOut(animationSpec = tween(500)) +
                            slideOutVertically(tween(500), LoadingContentLambda(5) as (Int) -> Int)
                    )
            }
            9 -> {
                // This is the same transition as kind 8, except that kind 7 supplies the exit
                // offset.
                return (fadeIn(animationSpec = tween(500)) + slideInVertically(tween(500), SlideOffsetLambda(3)))
                    .togetherWith(
                        fadeOut(animationSpec = tween(500)) +
                            slideOutVertically(tween(500), LoadingContentLambda(7) as (Int) -> Int)
                    )
            }
            10 -> {
                // This is the same transition as kind 8, except that kind 6 supplies the exit
                // offset.
                return (fadeIn(animationSpec = tween(500)) + slideInVertically(tween(500), SlideOffsetLambda(3)))
                    .togetherWith(
                        fadeOut(animationSpec = tween(500)) +
                            slideOutVertically(tween(500), LoadingContentLambda(6) as (Int) -> Int)
                    )
            }
            11 -> {
                return NoOpAction.DEFAULT
            }
            12 -> {
                // Formats a map entry as "key : value", and object arrays are expanded by
                // Arrays.toString. For example, key "ids" with arrayOf(1, 2) gives "ids : [1, 2]",
                // and a null value prints "null".
                val (key, value) = contentTransform as Map.Entry<*, *>
                return "$key : " + if (value is Array<*>) Arrays.toString(value) else value
            }
            13 -> {
                // Kinds 13, 14, 16, 17, 18, 20, 22 and 23 each tag a text field's semantics with
                // an autofill content type and return Unit.
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                // Adding two ContentType values lets autofill match the field as either a full
                // name or a username.
                semanticsPropertyReceiver.contentType = ContentType.PersonFullName + ContentType.Username
                return Unit
            }
            14 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.AddressAuxiliaryDetails
                return Unit
            }
            15 -> {
                // Returns the Boolean from ValidationUtils.isValidText, and kind 21 performs the
                // same check.
                return ValidationUtils.isValidText(contentTransform as String)
            }
            16 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.AddressRegion
                return Unit
            }
            17 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.AddressLocality
                return Unit
            }
            18 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.PostalCode
                return Unit
            }
            19 -> {
                // Returns the Boolean result of the e-mail check, and a non-String argument throws
                // before validation.
                return ValidationUtils.isValidEmail(contentTransform as String)
            }
            20 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                // The combined types let autofill offer any phone number or the device's own
                // number.
                semanticsPropertyReceiver.contentType = ContentType.PhoneNumber + ContentType.PhoneNumberDevice
                return Unit
            }
            21 -> {
                return ValidationUtils.isValidText(contentTransform as String)
            }
            22 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.AddressStreet
                return Unit
            }
            23 -> {
                val semanticsPropertyReceiver = contentTransform as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentType = ContentType.EmailAddress
                return Unit
            }
            // kinds above 23 were a kotlinx.coroutines (zu) internal type filter; the library has its own
            else -> {
                // Kinds with no matching branch return null rather than throwing.
                return null
            }
        }
    }
}

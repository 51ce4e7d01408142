/*
 * Serves many small callbacks from one function class. The $id given at construction picks a
 * branch in invoke, and the argument is cast to the type that branch expects. Branches cover input
 * checks (password, CPF, phone, document, plate), autofill content types set on semantics
 * receivers, a full-row grid span, a command's class name, camera state creation and map view
 * teardown. Branches without their own return yield Unit, so each caller reads the result
 * according to the id it chose.
 */
package app.account.view

import android.view.View
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.lifecycle.Lifecycle
import br.com.dormerix.zonaazul.utils.PasswordRules
import br.com.dormerix.zonaazul.utils.ValidationUtils
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapTagData
import command.Command
import mapview.MapHostView
import navigation.NavigateOptionsBuilder
import overlay.MapOverlayState

internal class `MultiLambda`(private val `$id`: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    // Any id not matched below, including negatives or values above 28, falls to the else branch
    // and expects a MapOverlayState.
    when (`$id`) {
      0 -> {
        val password: String? = p1 as String?
          val hasLetter = password?.matches(".*[a-zA-Z].*".toRegex()) ?: false
        val hasNumber = password?.matches(".*[0-9].*".toRegex()) ?: false
        val hasMinLength = (password?.length ?: 0) >= 6
        // For example, "abc123" gives letter, digit and length 6, all true; "abcdef" fails the
        // digit rule; null fails all three.
        val rules = if (password == null) {
          PasswordRules(false, false, false)
    } else {
          PasswordRules(
        hasLetter,
        hasNumber,
        hasMinLength
      )
    }
        return rules.isValid()
      }
      1 -> {
        val `$this$semantics`: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        // The + operator combines two content types on this one field.
        val contentType = ContentType.PhoneNumber + ContentType.PhoneNumberDevice
        `$this$semantics`.contentType = contentType
      }
      2 -> {
        val `$this$semantics`: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        `$this$semantics`.contentType = ContentType.EmailAddress
      }
      3 -> {
        // The cast is to a non-null String, so a null argument throws here instead of reaching
        // ValidationUtils.
        val cpf: String = p1 as String
        return ValidationUtils.isValidCpf(cpf)
      }
      4 -> {
        val `$this$semantics`: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
          val contentType = ContentType.PersonFullName + ContentType.Username
          `$this$semantics`.contentType = contentType
      }
      5 -> {
        val phone = p1 as String
        return ValidationUtils.isValidPhone(phone)
      }
      6 -> {
        val it = p1 as String
          // The checks run left to right and stop at the first match, so a value accepted as a
          // document never reaches the plate checks.
          return ValidationUtils.isValidDocument(it) ||
        ValidationUtils.isValidPlate(it) ||
        ValidationUtils.isValidMercosulPlate(it)
      }
      7 -> {
        val plate = p1 as String
          return ValidationUtils.isValidPlate(plate) || ValidationUtils.isValidMercosulPlate(plate)
      }
      8 -> {
        val code = p1 as String
      }
      9 -> {
        val code = p1 as Long
      }
      10 -> {
        val `$this$semantics`: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        `$this$semantics`.contentType = ContentType.SmsOtpCode
      }
      11 -> {
        val it = p1 as LazyGridItemSpanScope
        // maxLineSpan makes the item fill a whole row, whatever the column count.
        return GridItemSpan(it.maxLineSpan)
      }
      12 -> {
        val it = p1 as ContentDrawScope
      }
      13 -> {
        val view = p1 as View
      }
      14 -> {
        val it = p1 as View
      }
      15 -> {
        val command = p1 as Command
        // Yields the runtime class's simple name, not the declared Command type.
        return command::class.java.simpleName
      }
      16 -> {
        val `$this$navigate`: NavigateOptionsBuilder = p1 as NavigateOptionsBuilder
      }
      17 -> {
        val it = p1 as CameraPosition
        return CameraPositionState(it)
      }
      18 -> {
        val it = p1 as MapHostView
      }
      19 -> {
        val mapView = p1 as MapHostView
        // The tag must hold MapTagData or the cast fails. It is read here before being cleared at
        // the end.
        val (componentCallbacks, lifecycleObserver) = mapView.getTag() as MapTagData
        mapView.getContext().unregisterComponentCallbacks(componentCallbacks)
        // An observer still at INITIALIZED is left as it is; only one that has advanced past it is
        // moved to DESTROYED.
        if (lifecycleObserver.currentLifecycleState > Lifecycle.State.INITIALIZED) {
          lifecycleObserver.moveToLifecycleState(Lifecycle.State.DESTROYED)
        }
        // Clearing the tag releases the view's reference to the callbacks and the observer.
        mapView.setTag(null)
      }
      20 -> {
        val it = p1 as MapOverlayState
        return false
      }
      21 -> {
        val it = p1 as MapOverlayState
        return false
      }
      22 -> {
        val it = p1 as MapOverlayState
      }
      23 -> {
        val it = p1 as MapOverlayState
      }
      24 -> {
        val it = p1 as MapOverlayState
      }
      25 -> {
        val it = p1 as MapOverlayState
      }
      26 -> {
        val it = p1 as MapOverlayState
      }
      27 -> {
        val it = p1 as MapOverlayState
        return false
      }
      28 -> {
        val it = p1 as MapOverlayState
      }
      else -> {
        val it = p1 as MapOverlayState
      }
    }
    // This is the shared result for every branch that has no return of its own.
    return Unit
  }
}

/*
 * Acts as one single-argument lambda whose behavior is chosen by kind. Kind 0 marks a semantics
 * node as an SMS one-time-code field, and kinds 1 to 3 answer a boolean from Resources. Every
 * other kind casts its argument and returns the result of one imported animation or drag-and-drop
 * function. Passing a value of the wrong type for the kind throws ClassCastException.
 */
package app.fuel.ui

import android.content.res.Resources
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.a
import androidx.compose.animation.core.b
import androidx.compose.animation.core.c
import androidx.compose.animation.core.d
import androidx.compose.animation.core.e
import androidx.compose.animation.core.f
import androidx.compose.animation.core.g
import androidx.compose.animation.core.h
import androidx.compose.animation.core.i
import androidx.compose.animation.core.j
import androidx.compose.animation.core.k
import androidx.compose.animation.core.l
import androidx.compose.animation.core.m
import androidx.compose.animation.core.n
import androidx.compose.animation.core.o
import androidx.compose.animation.core.p
import androidx.compose.animation.core.q
import androidx.compose.animation.core.r
import androidx.compose.foundation.content.internal.a
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        (value as SemanticsPropertyReceiver).contentType = ContentType.SmsOtpCode
        return Unit
      }
      1 -> {
        // Kinds 1 and 2 ignore the resources and return a fixed value; the cast only checks the
        // argument's type.
        value as Resources
        return false
      }
      2 -> {
        value as Resources
        return true
      }
      // True only in night mode: 0x30 masks the night bits of uiMode and 32 is the night-yes
      // value, so for example 0x21 gives true and 0x11 gives false.
      3 -> return ((value as Resources).configuration.uiMode and 0x30) == 32
      // Each kind from here on only forwards the cast value to the function of that name. The same
      // name appears with different argument types, so the cast picks the overload.
      4 -> return b(value as AnimationVector)
      5 -> return a(value as AnimationVector)
      6 -> return f(value as AnimationScope)
      7 -> return i(value as AnimationScope)
      8 -> return b(value as AnimationScope)
      9 -> return d(value as SeekableTransitionState<*>)
      10 -> return c(value as Function0<*>)
      11 -> return e(value as Float)
      12 -> return l(value as Int)
      13 -> return f(value as AnimationVector1D)
      14 -> return b(value as Dp)
      15 -> return d(value as AnimationVector1D)
      16 -> return g(value as DpOffset)
      17 -> return i(value as AnimationVector2D)
      18 -> return c(value as Size)
      19 -> return o(value as AnimationVector2D)
      20 -> return p(value as Offset)
      21 -> return n(value as AnimationVector2D)
      22 -> return k(value as IntOffset)
      23 -> return m(value as AnimationVector2D)
      24 -> return a(value as IntSize)
      25 -> return h(value as AnimationVector2D)
      26 -> return r(value as Rect)
      27 -> return q(value as AnimationVector4D)
      // After this case, any kind outside 0 to 28 is treated as a drag-and-drop event.
      28 -> return j(value as AnimationVector1D)
      else -> return a(value as DragAndDropEvent)
    }
  }
}

/*
 * Adapts one MutableState into a one-argument callback whose kind code fixes how each argument is
 * applied; a mismatched argument or state type fails at the cast.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

import app.ui2.ComposeShapeHelpers

import br.com.dormerix.zonaazul.utils.ValidationUtils

private class StateActionHandler(private val kind: Int, private val state: MutableState<*>) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 0 is a draw callback: content draws only while the Boolean state is true.
            0 -> { (p1 as ContentDrawScope).run { if ((state as MutableState<Boolean>).value) drawContent() }; }
            1 -> (state as MutableState<String>).value = p1 as String
            2 -> ComposeShapeHelpers.storeIntSize(p1 as IntSize, state)
            4 -> (state as MutableState<String>).value = p1 as String
            5 -> (state as MutableState<String>).value = p1 as String
            // Stores the phone check result and also returns it; every other branch returns Unit.
            11 -> return (state as MutableState<Boolean>).apply { value = ValidationUtils.isValidPhone(p1 as String) }.value
            12 -> (state as MutableState<String>).value = p1 as String
            else -> ComposeShapeHelpers.storeIntSize(p1 as IntSize, state)
        }
        return Unit
    }
}

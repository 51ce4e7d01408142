/*
 * Two function objects: ClickableInspector fills an InspectorInfo with the name "clickable" and
 * four properties, and QueryByteEncoder writes one byte per call into a shared StringBuilder, so a
 * caller feeds it each byte of a value in order.
 */
package app.compose.clickable

import androidx.compose.ui.platform.InspectorInfo
import ts.b_2

class ClickableInspector(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : (InspectorInfo) -> Unit {

    override fun invoke(info: InspectorInfo) {
        info.name = "clickable"
        with(info.properties) {
            this["enabled"] = enabled
            // onClickLabel and role are always reported as null, since neither is held by this
            // class.
            this["onClickLabel"] = null
            this["role"] = null
            this["onClick"] = onClick
        }
    }
}

class QueryByteEncoder(
    private val builder: StringBuilder,
    private val spaceToPlus: Boolean,
) : (Byte) -> Unit {

    // Appends allowed bytes as they are, a space as '+' if requested, and the rest encoded
    override fun invoke(byteValue: Byte) {
        // A byte found in either b_2.a or b_2.f is appended as one character; any other byte goes
        // to b_2.a(byteValue) and that result is appended.
        if (!b_2.a.contains(byteValue) && !b_2.f.contains(byteValue)) {
            if (spaceToPlus && byteValue.toInt() == 32) {
                builder.append('+')
            } else {
                builder.append(b_2.a(byteValue))
            }
        } else {
            builder.append(byteValue.toInt().toChar())
        }
    }
}

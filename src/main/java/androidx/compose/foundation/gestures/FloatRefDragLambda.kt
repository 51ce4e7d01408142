/*
 * Turns a captured FloatRef and a kind into a two-argument drag callback that takes a pointer
 * change and a Float delta. Every kind other than 0 takes the vertical path.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

// Drag callback shared by the horizontal (kind 0) and vertical drag detectors.
public class FloatRefDragLambda(@JvmField public val floatRef: Ref.FloatRef, @JvmField public val kind: Int) :
    (Any?, Any?) -> Any? {
    public override fun invoke(input: Any?, secondInput: Any?): Any? {
        // Both casts run before the kind check, so both kinds need the same input types, and a
        // wrong type fails the same way on either path.
        val change = input as PointerInputChange
        val floatValue = secondInput as Float
        return when (this.kind) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.onHorizontalDrag(floatRef, change, floatValue)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.onVerticalDrag(floatRef, change, floatValue)
        }
    }
}

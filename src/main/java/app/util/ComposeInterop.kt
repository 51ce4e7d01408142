@file:JvmName("ComposeInterop")

package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Java-callable forms of Compose members whose JVM names are mangled (value-class parameters or
 * inline-class receivers), for the Java helpers that fold Compose calls together.
 */
@JvmName("measure")
fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

@JvmName("boxDp")
fun boxDp(value: Dp): Any = value

@JvmName("dpToString")
fun dpToString(value: Dp): String = value.toString()

@JvmName("colorToString")
fun colorToString(color: Color): String = color.toString()

@JvmName("setDrawSize")
fun setDrawSize(context: DrawContext, size: Size) {
    context.size = size
}

/** Updater.set on a node of type T: applies [block] when inserting or when [value] changed. */
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/*
 * Fills an InspectorInfo with the name "placeholder", the visible flag as its value, and the
 * properties visible, color, highlight and shape, so tooling can show how the placeholder was
 * configured.
 */
package app.shape

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.InspectorInfo
import app.util.UiUtils
import kotlin.jvm.internal.Lambda

// Reports the placeholder modifier's properties to the inspector.
class InspectableShapeLambda(
    val visible: Boolean,
    val color: Long,
    val highlight: ShimmerBrushSpec,
    val shape: Shape
) : Lambda<Unit>(1), Function1<InspectorInfo, Unit> {

    override fun invoke(info: InspectorInfo) {
        info.name = "placeholder"
        info.value = visible
        // The color entry is set on whatever addBoolProperty returns, and the stored Long is read
        // as a Color through its unsigned bits.
        UiUtils.addBoolProperty(visible, info.properties, "visible", info)
            .set("color", Color(color.toULong()))
        info.properties.set("highlight", highlight)
        info.properties.set("shape", shape)
    }
}

/*
 * Applies a state-driven transform inside a graphicsLayer block. Cases 0 and 1 shift the layer
 * sideways by a fraction of its own width, and any other case scales it evenly. The state must
 * hold a Number, or the cast throws.
 */
package app.fuel.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerTransformAction(
    val state: State<*>,
    val caseIndex: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (caseIndex) {
            0 -> {
                // The offset is relative to the layer width: a value of 0.5 on a 400px layer moves
                // it 200px right, and -1 moves it a full width left.
                graphicsLayer.translationX = graphicsLayer.size.width * (state.value as Number).toFloat()
            }

            1 -> {
                graphicsLayer.translationX = graphicsLayer.size.width * (state.value as Number).toFloat()
            }

            else -> {
                // Both axes read the same value, so 1.2 enlarges the layer to 120% in x and y.
                graphicsLayer.scaleX = (state.value as Number).toFloat()
                graphicsLayer.scaleY = (state.value as Number).toFloat()
            }

        }
    }

}

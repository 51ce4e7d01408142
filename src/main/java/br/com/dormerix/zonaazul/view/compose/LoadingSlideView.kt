/*
 * Embeds the LoadingSlide composable in a classic Android view hierarchy so it can be placed in
 * XML layouts, always passing it the same fixed string; it keeps no state of its own.
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import loading.animation.LoadingSlide

class LoadingSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val taxesLoadingInfo: String = "taxes_loading_info"

    @Composable
    override fun Content() {
        LoadingSlide(taxesLoadingInfo)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}

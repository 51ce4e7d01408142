package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.parking.FooterCityView

/**
 * Hosts the city footer (FooterCityView) in classic layouts, such as the welcome screen's bottom.
 */
class FooterCity @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        FooterCityView()
    }
}

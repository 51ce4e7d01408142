package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.ui3.BalanceHeaderView

/**
 * Hosts the wallet balance header row (BalanceHeaderView) in the home layouts' balance bar.
 */
class BalanceWalletHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        BalanceHeaderView()
    }
}

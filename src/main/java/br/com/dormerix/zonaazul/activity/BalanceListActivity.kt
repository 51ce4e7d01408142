/*
 * Renders a Compose screen listing balance values. It builds a Scaffold with a transparent
 * background and navigation-bar insets, and a ToolBar titled from a string resource. Its body is a
 * BalanceListLayout fed with BalanceRepo.valueList and two remembered handlers. Back presses run
 * the default handling, then the base class's afterBackPressed.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import content.setComposeContent
import app.ui2.BasePaymentActivity
import app.ui2.BalanceListLayout
import app.ui3.ToolBar
import app.database.ClickAction
import app.dispatch2.DispatchLambda
import app.vehicle.VehicleStateInitializer
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

class BalanceListActivity : BasePaymentActivity() {

    /**
     * The default back handling runs first, and afterBackPressed from BasePaymentActivity always
     * follows it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent(this) {
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                backgroundColor = Color.Transparent,
                topBar = {
                    ToolBar(
                        title = stringResource(id = R.string.order_credits_navigation_title),
                        onBackClick = remember(this) { VehicleStateInitializer(this, 5) },
                    )
                },
            ) {
                // Both handlers are built inside remember, so recomposition reuses the same
                // instances instead of creating new ones.
                BalanceListLayout(
                    remember { ClickAction(11) },
                    remember(this) { DispatchLambda(this, 2) },
                    BalanceRepo.valueList,
                )
            }
        }
    }
}

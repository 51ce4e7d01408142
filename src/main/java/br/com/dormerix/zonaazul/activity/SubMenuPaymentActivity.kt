/*
 * Shows the payment submenu from SubMenuRepo's "PAYMENT" entries. It opens card, history or
 * balance screens from a tap or from a "path" in the routeNotification bundle. onCreate logs an
 * event with the current user and sets the Compose content. It then appends a balance entry when
 * AppConfig2 enables balance checks, and last follows the route path. openSubMenu is where every
 * entry id becomes a screen, and result codes 5 and 7 from children close this screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import app.analytics.AnalyticsTracker

import app.ui2.BaseActivity
import app.ui2.SubMenuItemsContent

import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.SubMenuRepo
import br.com.jalravo.bhz.R

import app.intercom.AnalyticsLogger

import androidx.activity.compose.setContent

import config.AppConfig2
import session.SessionStore

import app.ui3.ToolBar

class SubMenuPaymentActivity : BaseActivity() {

    /**
     * Read once in onCreate and used only by the routing at its end; null when the bundle or its
     * "path" key is absent.
     */
    private var routePath: String? = null

    /**
     * Maps an entry id to a screen. Both card ids open PaymentMethodsEditActivity and differ only
     * in TYPE_EXTRA. An unknown id starts nothing, yet the right-slide transition still runs.
     */
    fun openSubMenu(subMenu: SubMenu) {
        val intent = when (subMenu.id) {
            R.id.menu_secondary_debit_card -> Intent(
                this,
                PaymentMethodsEditActivity::class.java
            ).apply {
                // Inside the debit branch this condition holds, so the extra is "DEBIT".
                putExtra(
                    "TYPE_EXTRA",
                    if (subMenu.id == R.id.menu_secondary_debit_card) "DEBIT" else "CREDIT"
                )
            }

            R.id.menu_secondary_credit_card -> Intent(this, PaymentMethodsEditActivity::class.java).apply {
                // Here the id is the credit one, so the extra is "CREDIT".
                putExtra(
                    "TYPE_EXTRA",
                    if (subMenu.id == R.id.menu_secondary_debit_card) "DEBIT" else "CREDIT"
                )
            }
            R.id.menu_secondary_history_buy -> Intent(this, HistoryActivity::class.java)
            R.id.menu_secondary_balance -> Intent(this, UserBalanceActivity::class.java)
            else -> null
        }

        intent?.let { startActivity(it) }
        transitionFromRight()
    }

    /** One row per entry, each opened through openSubMenu on tap; a null list adds no rows. */
    private fun LazyListScope.subMenu(menus: List<SubMenu>?) {
        menus?.let { list ->
            items(list.size) { index ->
                SubMenuItemsContent(list, this@SubMenuPaymentActivity).invoke(this, index, currentComposer, 0)
            }
        }
    }

    /**
     * Codes 5 and 7 close this screen and pass the result up: 5 with the child's data, 7 with this
     * screen's own launching intent. Other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            5 -> {
                setResult(5, data)
                finish()
            }
            7 -> {
                setResult(7, intent)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared with the toolbar back arrow; ends with the left-slide transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A plain local, not Compose state; the LazyColumn captures this same list object, which
        // the steps below still change.
        val listMenu: MutableList<SubMenu>? = SubMenuRepo.getList("PAYMENT")
        // Fills user from the session when missing, so the PAYMENT_CARDS event carries it.
        if (user == null) {
            user = SessionStore.currentUser()
        }
        AnalyticsLogger.logEvent("PAYMENT_CARDS", user)

        intent.flags

        val intentBundle = intent.getBundleExtra("routeNotification")
        routePath = intentBundle?.getString("path")

        setContent {
            MaterialTheme {
                Scaffold(
                    contentWindowInsets = WindowInsets.navigationBars,
                    topBar = {
                        ToolBar(
                            title = getString(R.string.payment_method_chooser_navigation_title),
                            onBackClick = this::onBackPressed
                        )
                    },
                    backgroundColor = colorResource(R.color.default_background)
                ) { paddingValues ->
                    LazyColumn(
                        modifier = Modifier.padding(paddingValues)
                            .fillMaxSize()
                    ) {
                        subMenu(listMenu)
                    }
                }
            }
        }

        // A balance entry already present sits at the end; drop it before appending it again
        listMenu?.let { listHelp ->
            if (listHelp.any { item -> item.id == R.id.menu_secondary_balance }) {
                listHelp.removeAt(listHelp.lastIndex)
            }
        }
        // Added only when balance checks are enabled, and at the end of the list, where the
        // removal step above expects it.
        if (AppConfig2.isBalanceCheckEnabled()) {
            listMenu?.add(
                SubMenu(
                    R.id.menu_secondary_balance,
                    R.drawable.ic_menu_balance,
                    R.string.payment_balance_title,
                )
            )
        }

        // A known path opens its screen straight away over this menu. For example, "debit-cards"
        // starts PaymentMethodsEditActivity with TYPE_EXTRA "DEBIT". Any other path, or null,
        // leaves only the menu showing.
        when (routePath) {
            "balance" -> openSubMenu(SubMenu(R.id.menu_secondary_balance))
            "credit-cards" -> {
                openSubMenu(SubMenu(R.id.menu_secondary_credit_card))
                return
            }
            "debit-cards" -> {
                openSubMenu(SubMenu(R.id.menu_secondary_debit_card))
                return
            }
            "history" -> {
                openSubMenu(SubMenu(R.id.menu_secondary_history_buy))
                return
            }
        }
    }

    /**
     * Tracked on each resume, so returning from a child screen counts as another view of this
     * menu.
     */
    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getTracker(this)
            .trackScreen(
                this,
                AnalyticsTracker.screenEvent(null, R.string.screen_menu_payment, this)
            )
    }
}

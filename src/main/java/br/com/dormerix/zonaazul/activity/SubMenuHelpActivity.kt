/*
 * Shows the help submenu as a Compose list under a toolbar, built from SubMenuRepo's "HELP"
 * entries. onCreate puts the list into Compose state and sets the content. It then drops a
 * trailing info entry and appends a fresh one when AppConfig2 has an about title. Unread-count
 * events replace the list to update the FAQ badge, which redraws the rows. Result codes 5 and 7
 * from child screens are passed up and close this screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import app.analytics.AnalyticsTracker

import app.ui2.BaseActivity
import app.ui2.SubMenuListItem

import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.SubMenuRepo
import br.com.jalravo.bhz.R

import org.greenrobot.eventbus.Subscribe

import app.flow.UnreadCountEvent
import texts.ResourceCategory
import texts.ResourceKey

import androidx.activity.compose.setContent

import config.AppConfig2

import io.realm.Realm

import app.databinding2.FeatureFlags as AppFlags

import app.ui3.ToolBar

open class SubMenuHelpActivity : BaseActivity() {

    /**
     * Set from the "routeNotification" extra in onCreate; null when the launching intent has no
     * such bundle.
     */
    private var routeBundle: Bundle? = null

    /**
     * Compose state: assigning a new list redraws the LazyColumn, while adding or removing items
     * in the same list is not seen as a state change.
     */
    private var subMenus: MutableList<SubMenu>? by mutableStateOf(null)

    @Subscribe
    fun onEvent(event: UnreadCountEvent?) {
        // Builds a new list instead of changing items in place; assigning it to the state redraws
        // the menu. Only the FAQ entry gets the badge, and a null event sets it to 0.
        subMenus = subMenus?.map {
            when (it.id) {
                R.id.menu_secondary_faq -> it.copy(badge = event?.count ?: 0)
                else -> it
            }
        }?.toMutableList()
    }

    /** One row per entry, each opened through this screen on tap; a null list adds no rows. */
    private fun LazyListScope.subMenu(menus: List<SubMenu>?) {
        menus?.let { list ->
            items(list.size) { index -> SubMenuListItem(list, this@SubMenuHelpActivity).invoke(this, index) }
        }
    }

    /**
     * Closes this screen when a child returns 5 or 7, so a chain of menus unwinds. Code 5 is
     * passed up with the child's data and 7 with the intent that started this screen. Any other
     * code goes to the base class.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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
     * Also the toolbar's back action, so the back key and the arrow both end with the left-slide
     * transition.
     */
    final override fun onBackPressed() {
        super.onBackPressed()
        finish()
        transitionFromLeft()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeBundle = intent.getBundleExtra("routeNotification")

        // May be null; then no rows are shown and the info-entry steps below do nothing.
        subMenus = SubMenuRepo.getList("HELP")

        setContent {
            MaterialTheme {
                Scaffold(
                    contentWindowInsets = WindowInsets.navigationBars,
                    topBar = {
                        ToolBar(
                            getString(R.string.global_help),
                            onBackClick = this::onBackPressed
                        )
                    },
                    backgroundColor = colorResource(R.color.default_background)
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Reads subMenus here, so a new list assigned by onEvent recomposes the
                        // rows.
                        subMenu(subMenus)
                    }
                }
            }
        }

        // An info entry already present sits at the end; drop it before appending it again
        subMenus?.let { listHelp ->
            if (listHelp.any { item -> item.id == R.id.menu_secondary_info }) {
                listHelp.removeAt(listHelp.lastIndex)
            }
        }
        // Opened for the Dashboard query and closed further down in this method, after the info
        // entry is added.
        val defaultInstance = Realm.getDefaultInstance()
        // findFirst gives null when no Dashboard has id "ZONA_AZUL".
        val dashboard = defaultInstance.where(Dashboard::class.java).equalTo("id", "ZONA_AZUL").findFirst()
        val flag = AppFlags.ran
        val displayName = AppConfig2.getText(
            this,
            ResourceCategory.HelpSubmenu,
            ResourceKey.AboutTitle
        )
        // The info entry is appended only when AppConfig2 returns an about title; without it the
        // list ends with no info row.
        displayName?.let {
            subMenus?.add(
                SubMenu(
                    R.id.menu_secondary_info,
                    R.drawable.ic_menu_help_park,
                    titleString = displayName
                )
            )
        }
        defaultInstance.close()

        // Logged once per creation of this screen, not on each return to it.
        AnalyticsTracker.getTracker(this)
            .trackScreen(this, AnalyticsTracker.screenEvent(null, R.string.screen_menu_help, this))
    }

}

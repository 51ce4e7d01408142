/*
 * Draws one entry of a lazily built payment submenu list, as a LazyItemScope lambda taking an
 * index. The menu at that index becomes an ItemSubMenu with a click action, followed by a divider.
 * Compose change bits tell whether scope or index changed; when nothing did, the group is skipped
 * and the earlier output kept. The click action is remembered in the composer and rebuilt only
 * when the activity or the menu changes.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.fuel.ui.DeferredClickAction
import app.compose.runComposable
import app.ui3.ItemSubMenu
import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.jalravo.bhz.R

/**
 * Item content of the payment submenu list: one clickable entry followed by a divider.
 */
@OptIn(InternalComposeApi::class)
class SubMenuItemsContent(
    @JvmField val menus: List<SubMenu>,
    @JvmField val activity: SubMenuPaymentActivity
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * changed carries the caller's knowledge of each parameter. When the caller gives none, the
     * composer is asked: for scope, 4 means changed and 2 means the same; for index, 32 and 16.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }

        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // The body runs unless the dirty bits mark everything unchanged. In that case control
        // falls to skipToGroupEnd below.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }

            // The index comes from the lazy list and must be within menus. An index outside it
            // throws.
            val menu = menus.get(index)
            composer.startReplaceGroup(-603890803)
            val modifier: Modifier = Modifier.clip(RectangleShape).background(Color.Transparent)
            val activity = this.activity
            // The remembered action is reused across recompositions, so clickable is not handed a
            // new lambda each time. It is rebuilt only when the activity instance or the menu
            // changes, or when nothing has been remembered yet.
            val invalid = composer.changedInstance(activity) or composer.changed(menu)
            var action: Any? = composer.rememberedValue()
            if (invalid || action === Composer.Empty) {
                action = DeferredClickAction(6, activity, menu)
                composer.updateRememberedValue(action)
            }

            val onClick = action as Function0<Unit>
            // A divider follows every entry, the last one included.
            composer.runComposable(0) {
                ItemSubMenu(modifier.clickable(onClick = onClick), menu)
                Divider(color = colorResource(R.color.line), thickness = 1.dp)
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }

        // Leaves the earlier output of this group in place without running the body.
        composer.skipToGroupEnd()
    }
}

/*
 * Renders the sub-menu at the given index of a lazy list as a clickable ItemSubMenu followed by an
 * inset divider. Its click action is built from the onSelect callback and that sub-menu.
 */
package app.tag.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.SubMenu
import app.compose.clickable.ClickableModifiers
import components.ItemSubMenu
import app.fuel.ui.DeferredClickAction
import app.theme.AppColors

class SubMenuItemContent(val subMenus: ArrayList<*>, val onSelect: Function2<*, *, *>) /* LazyItemScope.(Int)  */ {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val subMenu = this.subMenus[index] as SubMenu
        val onSelect = this.onSelect
        // This is keyed on both onSelect and subMenu, so the remembered action is rebuilt when
        // either the callback or the row's entry changes, not on every recomposition.
        val clickAction = remember(onSelect, subMenu) { DeferredClickAction(12, onSelect, subMenu) }
        ItemSubMenu(ClickableModifiers.clickableItem(Modifier, false, clickAction, 7), item = subMenu, iconColor = AppColors.iconTint)
        Divider(modifier = Modifier.padding(vertical = 0.dp, horizontal = 20.dp), color = AppColors.dividerColor, thickness = 1.dp)
    }
}

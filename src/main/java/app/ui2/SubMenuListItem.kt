/*
 * Renders one row of a lazy sub-menu list. It takes the SubMenu at the given index, draws it as a
 * transparent clickable item and puts a 1 dp divider under it.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.fuel.ui.DeferredClickAction
import app.ui3.ItemSubMenu
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.jalravo.bhz.R

class SubMenuListItem(private val items : List<SubMenu>, private val activity : SubMenuHelpActivity) {
    @Composable
    fun invoke(scope : LazyItemScope, index : Int) {
        // The index must lie within items, or get throws.
        val subMenu = items[index]
        // Because remember is keyed on activity and subMenu, the same DeferredClickAction is kept
        // across recompositions and rebuilt only when either key changes.
        val onClick = remember(activity, subMenu) { DeferredClickAction(5, activity, subMenu) }
        ItemSubMenu(Modifier.clip(RectangleShape).background(Color.Transparent)
            .clickable(onClick = { onClick() }),
            subMenu)
        Divider(color = colorResource(R.color.line),
            thickness = 1.dp)
    }
}

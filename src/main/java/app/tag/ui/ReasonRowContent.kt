/*
 * Renders one entry of a lazy list of tag reasons as a radio item with an inset divider under it.
 * It reads the reason at the given index and marks the row selected when its reason field matches
 * the one held in the shared selectedReason state.
 */
package app.tag.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.TagReason
import app.compose.clickable.ClickableModifiers
import app.ui3.SelectorsUI
import app.fuel.ui.DeferredClickAction
import app.theme.AppColors

class ReasonRowContent(val reasons: List<*>, val selectedReason: MutableState<*>) /* LazyItemScope.(Int)  */ {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tagReason = this.reasons.get(index) as TagReason
        val selectedReason = this.selectedReason
        // The click action is remembered per tagReason, so it is rebuilt only when this row's
        // reason changes, and it holds both the shared state and the row's reason.
        val clickAction = remember(tagReason) { DeferredClickAction(14, selectedReason, tagReason) }
        val clickableModifiers = ClickableModifiers.clickableItem(Modifier, false, clickAction, 7).padding(vertical = 0.dp, horizontal = 20.dp)
        var isSelected = false
        // This compares reason fields, not objects. A null state value leaves the row unselected
        // unless the row's own reason is also null.
        if ((selectedReason.value as TagReason?)?.reason == tagReason.reason) {
            isSelected = true
        }
        // A missing description is shown as empty text.
        var description = tagReason.description
        if (description == null) {
            description = ""
        }
        SelectorsUI.SelectRadioItem(modifier = clickableModifiers, selected = isSelected, text = description)
        Divider(modifier = Modifier.padding(vertical = 0.dp, horizontal = 20.dp), color = AppColors.dividerColor, thickness = 1.dp)
    }
}

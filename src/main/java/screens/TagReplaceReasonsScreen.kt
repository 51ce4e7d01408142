/*
 * Lists the reasons a tag can be replaced for, under a fixed warning and question, in one
 * scrolling column. Each reason becomes a full-width tappable row showing its description and an
 * unselected radio, followed by a divider. A tap passes that reason straight to the caller, and
 * the screen keeps no selection of its own.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.ui.TagUiSingletons
import app.theme.AppColors
import br.com.dormerix.zonaazul.model.TagReason

/**
 * The tag replacement reasons: the warning that the old tag is deactivated, the question, and one
 * radio row per reason (its description); tapping a row hands that reason to [onSelectReason].
 */
@Composable
fun TagReplaceReasonsScreen(
    modifier: Modifier = Modifier,
    reasons: List<TagReason>?,
    onSelectReason: (TagReason) -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The warning and the question come from shared item contents, so they appear even when
        // there are no reasons.
        item(content = TagUiSingletons.tagReplacementAlert)
        item(content = TagUiSingletons.reasonQuestionText)
        // A null list counts as empty: only the warning, the question and the closing spacer are
        // shown.
        items(reasons.orEmpty()) { reason ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectReason(reason) }
                    .padding(horizontal = 20.dp, vertical = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f lets a long description wrap and take the leftover width, which keeps
                // the radio at the end of the row.
                Text(
                    text = reason.description.orEmpty(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 14.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The radio is never drawn selected, and with a null onClick it takes no taps
                // itself, so a tap on it reaches the row's clickable.
                RadioButton(selected = false, onClick = null)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.dividerColor,
                thickness = 1.dp,
            )
        }
        item(content = TagUiSingletons.spacerItem)
    }
}

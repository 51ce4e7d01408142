package screens

import androidx.compose.foundation.clickable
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
import app.ui3.SelectRadioItem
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
        item(content = TagUiSingletons.tagReplacementAlert)
        item(content = TagUiSingletons.reasonQuestionText)
        items(reasons.orEmpty()) { reason ->
            SelectRadioItem(
                modifier = Modifier
                    .clickable { onSelectReason(reason) }
                    .padding(horizontal = 20.dp),
                selected = false,
                label = reason.description.orEmpty(),
            )
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.dividerColor,
                thickness = 1.dp,
            )
        }
        item(content = TagUiSingletons.spacerItem)
    }
}

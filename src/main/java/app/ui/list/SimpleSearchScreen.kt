/*
 * Draws a searchable list picker that exists only while its visibility flag is set, and narrows
 * the items as the user types. The caller owns visibility: the close icon clears the flag, but
 * picking an item only calls back, so the caller must hide the screen itself. The filter text
 * lives in state remembered inside this composable.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Full-screen picker shown while [visibleState] is true: a [title], a filter field and the
 * [items] containing the typed text. The [selectedItem] is shown in bold. Picking an item passes
 * it to [onItemSelected]; the caller decides when to hide the picker.
 */
@Composable
fun SimpleSearchScreen(
    items: List<String>,
    selectedItem: String,
    title: String,
    icon: Int,
    actionIcon: Int,
    visibleState: MutableState<Boolean>,
    onItemSelected: (String) -> Unit
) {
    // Returning early drops the picker from composition, so the remembered filter is forgotten and
    // starts empty the next time the picker is shown.
    if (!visibleState.value) return
    val filter = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Row(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The action icon closes the picker without a choice.
            Icon(
                painter = painterResource(actionIcon),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
                modifier = Modifier.size(24.dp).clickable { visibleState.value = false }
            )
        }
        // The field has no label or hint. Its text lives in the remembered filter, so it survives
        // recomposition but not hiding the picker.
        OutlinedTextField(
            value = filter.value,
            onValueChange = { filter.value = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
        )
        // This is a case-insensitive substring match on the trimmed filter, recomputed on each
        // recomposition, and it keeps the items' order. For example, the filter " ab " keeps "Abc"
        // and "cAB" but not "A b".
        val shown = items.filter { it.contains(filter.value.trim(), ignoreCase = true) }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
            // Rows are identified by position, so duplicate strings show as separate rows, and
            // each passes the same text to onItemSelected.
            items(shown) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemSelected(item) }
                        .padding(vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every row shows the same icon resource.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = AppTheme.colors.textSecondary,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                    // Bold marks every row equal to selectedItem, so all duplicates of it are
                    // bold. Unlike the filter, this match is exact and case-sensitive.
                    Text(
                        text = item,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = if (item == selectedItem) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

@file:JvmName("InsurerDashboardUI")

package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.InsurerDashboardItem
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance

/**
 * The hired assistance card of the insurer dashboard (a_2 kind 4): the assistance header; a tap
 * passes the assistance to [onClick].
 */
@Composable
fun hiredAssistanceLazyItem(
    assistance: HiredAssistance,
    onClick: ((HiredAssistance) -> Unit)?,
    itemScope: LazyItemScope
) {
    Box(modifier = Modifier.fillMaxWidth().clickable { onClick?.invoke(assistance) }) {
        hiredAssistanceHeaderItem(assistance, itemScope)
    }
}

/**
 * The insurer dashboard's options shown together as one item (a_2 kind 5, used when the user
 * already has an insurer): one row per option title; a tap passes the option to [onClick] and
 * keeps it in [selected].
 */
@Composable
fun insurancesSectionItem(
    items: List<InsurerDashboardItem?>,
    onClick: ((InsurerDashboardItem) -> Unit)?,
    selected: MutableState<Any?>?,
    itemScope: LazyItemScope
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        items.forEach { item ->
            if (item != null) {
                Text(
                    text = item.title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            selected?.value = item
                            onClick?.invoke(item)
                        }
                        .padding(vertical = 14.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
        }
    }
}

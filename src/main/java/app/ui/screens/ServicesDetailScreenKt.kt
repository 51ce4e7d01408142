/*
 * Renders a scrollable detail list of hired assistance services: a lazy column shows the optional
 * title as its first item and then one bordered card per option. Each card puts title and subtitle
 * side by side and adds the description underneath when present. Null fields are skipped rather
 * than drawn empty, so cards and header shrink to what the data holds. Two previews feed sample
 * data through the screen in light and dark mode.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices

@Composable
fun ServiceDetailCard(item: BasicOption) {
    // Border is applied before padding, so the 16dp padding lies inside the rounded 2dp outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                BorderStroke(2.dp, AppTheme.colors.borderColor),
                RoundedCornerShape(20.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and subtitle share a row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights share the row: with both texts present the title gets 0.9/1.9, about 47% of
            // the width, and the subtitle about 53%; a lone text takes the full row.
            item.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.weight(0.9f),
                    color = AppTheme.colors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp
                )
            }
            // End alignment pushes the subtitle's text to the right edge of its weighted slot, and
            // long subtitles wrap inside that slot.
            item.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier.weight(1f), // Right aligned at the end of the row
                    color = AppTheme.colors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End
                )
            }
        }

        // The 8dp spacer sits inside the let, so cards without a description have no trailing gap.
        item.description?.let { description ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = AppTheme.colors.secondaryText,
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
        }
    }
}

@Composable
fun ServicesDetailScreen(
    data: HiredAssistanceServices
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is emitted first, followed by one card per topic from data.
        item {
            // A null title leaves this first item empty rather than removing it.
            data.title?.let { title ->
                Text(
                    text = title,
                    color = AppTheme.colors.primaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )
            }
        }
        // A null items list yields no cards, only the header item.
        data.items.orEmpty().forEach { option ->
            item {
                // The spacer is inside each item, so every card, the first included, sits 16dp
                // below whatever precedes it.
                Spacer(modifier = Modifier.height(16.dp))
                ServiceDetailCard(item = option)
            }
        }
    }
}

@Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ServicesDetailScreenPreview() {
    // The fourth option carries a long subtitle with a line break, which wraps within the
    // subtitle's weighted slot.
    val previewData = HiredAssistanceServices(
        title = "Serviços",
        items = listOf(
            BasicOption(title = "Reboque Leve", subtitle = "100 km raio", description = "2 utilizações por ano"),
            BasicOption(title = "Reboque Utilitário", subtitle = "100 km raio", description = "2 utilizações por ano"),
            BasicOption(title = "Auto Socorro S.O.S", subtitle = "R$ 120,00", description = "2 utilizações por ano"),
            BasicOption(title = "Leva e Traz", subtitle = "aaaaaaaaaaaaaaaaa Reboque- 100km e taxi R$650,00 \n(100km total)", description = "2 utilizaçoes por ano"),
            BasicOption(title = "Pneu", subtitle = "R$ 5.000,00", description = "1 evento por ano")
        )
    )
    ServicesDetailScreen(data = previewData)
}

/*
 * Fixes the class name Java code uses for this file's top-level function. The screen shows a
 * benefits campaign as a scrolling list, with an optional button floating over its bottom edge.
 * Every part comes from a nullable Benefits and is simply left out when absent. A null benefits
 * leaves only the trailing spacer. Both actions leave through the one callback, told apart by its
 * "terms" or "confirm" key.
 */
@file:JvmName("TaxesBenefitsScreenKt")

package app.checkprice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.CheckBulletText
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.Benefits

/**
 * The vehicle tax benefits campaign: its message, one checked bullet per promotion and the terms
 * link, over a button. [onItemClick] receives ("terms", terms url) for the terms link and
 * ("confirm", button target) for the button; the target names where the campaign leads
 * ("HOME" or "IPVA").
 */
@Composable
fun TaxesBenefitsScreen(
    modifier: Modifier = Modifier,
    benefits: Benefits?,
    onItemClick: (String, String?) -> Unit,
) {
    // A Box lets the button overlap the list instead of taking space below it.
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
        ) {
            // A missing message adds no item, so the list then starts with the promotions.
            benefits?.message?.let { message ->
                item {
                    Text(
                        text = message,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 30.dp, bottom = 20.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    )
                }
            }
            // orEmpty turns null promotions into no bullets rather than an error.
            items(benefits?.promotions.orEmpty()) { promotion ->
                Box(modifier = Modifier.padding(vertical = 6.dp)) {
                    CheckBulletText(text = promotion)
                }
            }
            benefits?.termsAndConditions?.let { terms ->
                item {
                    // The label falls back from text to title to an empty string, and the tap area
                    // stays in every case. A null url is passed on to onItemClick unchanged.
                    Text(
                        text = terms.text ?: terms.title ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick("terms", terms.url) }
                            .padding(vertical = 20.dp),
                        color = AppTheme.colors.link,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Room for the button drawn over the end of the list.
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
        // Without a button nothing overlays the list, yet the spacer is still added. The title is
        // preferred over the text, and a null target is passed through as is.
        benefits?.button?.let { button ->
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(20.dp),
                text = button.title ?: button.text,
                style = "BRAND",
                size = "LARGE",
                click = { onItemClick("confirm", button.target) },
            )
        }
    }
}

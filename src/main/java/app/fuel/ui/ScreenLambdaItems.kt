package app.fuel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.RoundButton

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.model.Faq
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem

import fuelcode.BottomSheetInformationScope

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent

/*
 * Item bodies of the lazy lists that ScreenLambda builds, for the rows that had no composable of
 * their own elsewhere.
 */

/** Fueling home (kind 0): the info title, with a link that opens the "how it works" sheet. */
@Composable
internal fun LazyItemScope.FuelHomeHeaderItem(home: FuelingHome?, sheetState: MutableState<Any?>) {
    Spacer(Modifier.height(20.dp))
    home?.info?.title?.let { title ->
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    Text(
        text = "Como funciona?",
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable { sheetState.value = BottomSheetInformationScope.Help },
        color = AppColors.brand,
        fontSize = 14.sp,
        textDecoration = TextDecoration.Underline,
    )
}

/** Fueling home (kind 0): the steps of the info, numbered in list order. */
@Composable
internal fun LazyItemScope.FuelHomeStepsItem(home: FuelingHome?) {
    val steps = home?.info?.items ?: emptyList()
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        steps.forEachIndexed { index, step ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Text(
                    text = "${index + 1}.",
                    modifier = Modifier.width(24.dp),
                    color = AppColors.brand,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = step, color = AppTheme.colors.textPrimary, fontSize = 16.sp)
            }
        }
    }
}

/** Fueling home (kind 0): the button that starts a fueling; the callback gets no value (null). */
@Composable
internal fun LazyItemScope.FuelHomeStartItem(onResult: (Any?) -> Unit) {
    RoundButton(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        text = "Abastecer",
        style = "BRAND_SECONDARY",
        size = "LARGE",
        shadow = 0.dp,
        click = { onResult(null) },
    )
}

/** Questions and answers; a tap on a question shows or hides its answer. */
@Composable
internal fun LazyItemScope.FaqListItem(faqs: List<Faq>) {
    Text(
        text = "Dúvidas frequentes",
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 8.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
    faqs.forEach { faq ->
        var open by remember(faq) { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth().clickable { open = !open }.padding(vertical = 12.dp)) {
            Text(text = faq.question, color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            if (open) {
                Text(
                    text = faq.answer,
                    modifier = Modifier.padding(top = 6.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                )
            }
        }
        Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }
}

/** Highlights of a booking fare (kind 21), one line each. */
@Composable
internal fun LazyItemScope.FareHighlightsItem(highlights: List<String>) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        highlights.forEach { highlight ->
            Text(
                text = "• $highlight",
                modifier = Modifier.padding(vertical = 3.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Help center search field (kind 9), kept at the top of the list. The text goes to the activity's
 * searchQuery and its focus to isSearchFocused, which switches the list into search mode.
 */
@Composable
internal fun LazyItemScope.HelpCenterSearchHeader(activity: HelpCenterActivity, hint: String, focusManager: FocusManager) {
    OutlinedTextField(
        value = activity.searchQuery.value,
        onValueChange = { activity.searchQuery.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .onFocusChanged { activity.isSearchFocused.value = it.isFocused },
        singleLine = true,
        placeholder = { Text(hint) },
        trailingIcon = if (activity.searchQuery.value.isNotEmpty()) {
            {
                Text(
                    text = "✕",
                    modifier = Modifier.clickable {
                        activity.searchQuery.value = ""
                        focusManager.clearFocus()
                    }.padding(8.dp),
                    color = AppTheme.colors.textSecondary,
                )
            }
        } else null,
    )
}

/** Articles of the selected help category (kind 9); a tap opens the article in Intercom. */
@Composable
internal fun LazyItemScope.HelpCategoryItemsItem(items: List<HelpCategoryItem>) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        items.forEach { item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        item.id?.let { id -> Intercom.client().presentContent(IntercomContent.Article(id)) }
                    }
                    .padding(vertical = 14.dp)
            ) {
                Text(text = item.title ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                item.description?.let {
                    Text(text = it, modifier = Modifier.padding(top = 4.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                }
            }
            Divider(color = AppTheme.colors.divider, thickness = 1.dp)
        }
    }
}

/** Sticky search field over the insurer list (kind 13), bound to the list's query state. */
@Composable
internal fun LazyItemScope.InsurerSearchHeaderItem(query: MutableState<String>) {
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        singleLine = true,
        placeholder = { Text("Buscar") },
    )
}

/**
 * One quote card of the insurer dashboard row (kind 14): 80% of the screen wide, computed from the
 * window width in pixels with [density]; a tap opens the quote by id.
 */
@Composable
internal fun LazyItemScope.InsurerQuoteCardItem(
    quote: InsurerDashboardQuote,
    density: Density,
    onQuoteOpen: (Any?) -> Unit,
) {
    val widthPx = LocalContext.current.resources.displayMetrics.widthPixels
    val cardWidth = with(density) { (widthPx * 0.8f).toDp() }
    Column(
        modifier = Modifier
            .width(cardWidth)
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .clickable { onQuoteOpen(quote.id) }
            .padding(16.dp)
    ) {
        Text(text = quote.title ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        quote.description?.let {
            Text(text = it, modifier = Modifier.padding(top = 6.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
    }
}

/** A section label: small, bold and upper-case (magazine category, assistance titles). */
@Composable
internal fun LazyItemScope.SectionLabelItem(text: String) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp),
        color = AppColors.brand,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.5.sp,
    )
}

/** Title of a reasons list (kind 28). */
@Composable
internal fun LazyItemScope.ListTitleItem(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 8.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )
}

/** Secondary line under a list title (kind 28). */
@Composable
internal fun LazyItemScope.ListSubtitleItem(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
    )
}

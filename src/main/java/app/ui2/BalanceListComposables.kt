/*
 * Builds a balance screen in Compose. scaffoldContent puts a transparent Scaffold around a credits
 * toolbar and a body that shows BalanceListLayout inside the Scaffold's padding. The header and
 * subtitle composables take a LazyItemScope they never read, so they can be passed as lazy list
 * item content. The subtitle stacks a bold centered title over a secondary line made by formatting
 * a string resource with a fixed balance text.
 */
@file:JvmName("BalanceListComposables")

package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui3.ToolBar
import layout.SpacerHelper

import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

@Composable
fun scaffoldContent() {
    // Only the navigation bar insets go into contentWindowInsets. The padding handed to content
    // therefore covers the top bar height plus the bottom system bar.
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = { toolbarContent() },
        backgroundColor = Color.Transparent,
        content = { paddedContent(it) }
    )
}

@Composable
fun toolbarContent() {
    val label = stringResource(id = R.string.order_credits_navigation_title)
    ToolBar(
        title = label,
        onBackClick = {}
    )
}

/**
 * The padding from Scaffold is applied, so the list stays clear of the toolbar area.
 */
@Composable
fun paddedContent(padding: PaddingValues) {
    Box(modifier = Modifier.padding(padding)) {
        // Entries are read from BalanceRepo.valueList each time this composes.
        BalanceListLayout(
            {},
            {},
            BalanceRepo.valueList
        )
    }
}

@Composable
fun listHeaderContent(scope: LazyItemScope) {
    // A fixed spacer pushes the first list row down from the top of the list.
    SpacerHelper.spacer(15f, Modifier)
}

@Composable
fun listSubtitleContent(scope: LazyItemScope) {
    // The 20dp side padding matches the second text below, so both lines wrap at the same width.
    var modifier = Modifier.wrapContentHeight().fillMaxWidth()
        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp)
    val label = stringResource(id = R.string.home_balance_title)

    Text(text = label, modifier = modifier,
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = androidx.compose.ui.unit.TextUnit(21f, androidx.compose.ui.unit.TextUnitType.Sp),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    // The modifier is rebuilt instead of reused, which drops the 20dp top padding so the subtitle
    // sits tight under the title.
    modifier = Modifier.wrapContentHeight().fillMaxWidth()
        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp)
    val template = stringResource(id = R.string.home_public_parking_balance_subtitle)
    val balanceStr = "R$ 50,00"
    // The balance text fills the template's format placeholder using the default locale. If the
    // template had no placeholder, the extra argument would be ignored and the balance would not
    // appear.
    val formatted = String.format(template, balanceStr)

    Text(text = formatted, modifier = modifier,
        color = colorResource(id = R.color.textColorSecondary),
        fontSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp),
        textAlign = TextAlign.Center
    )
}

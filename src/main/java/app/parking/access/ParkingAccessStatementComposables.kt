package app.parking.access

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.form.input.ParkingAccessItemStatement
import app.form.input.ParkingAccessStickyHeader
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.RoundButton
import app.ui3.ToolBar

import br.com.jalravo.bhz.R

/** Bottom list item that keeps the content clear of the navigation bar. */
val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp
        )
    )
}

/** Statement body: a month header followed by a single statement item. */
val listContentLambda: @Composable (PaddingValues) -> Unit = {
    Column(Modifier.padding(it)) {
        // The scaffold's padding is applied to this column so the content sits below the top bar.
        ParkingAccessStickyHeader("Dezembro")
        ParkingAccessItemStatement()
    }
}

/** Statement screen scaffold on a transparent background. */
val scaffoldLambda: @Composable () -> Unit = {
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = helpSectionLambda,
        backgroundColor = Color.Transparent,
        content = listContentLambda
    )
}

/** Top bar: statement title with a help action, the remaining accesses and a buy button. */
val helpSectionLambda: @Composable () -> Unit = {
    Column {
        // Back and help clicks are no-ops here, so the toolbar shows the actions without any
        // navigation.
        ToolBar(
            title = stringResource(R.string.zul_statement),
            onBackClick = {},
            action = "HELP",
            onActionClick = {}
        )
        // The vertical padding separates the access count row from the toolbar above it.
        Row(
            modifier = Modifier.padding(vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the text take the width the button leaves, and maxLines keeps the
            // row one line high.
            HtmlText(
                modifier = Modifier.weight(1f).padding(start = 20.dp, top = 10.dp),
                text = "Você tem 12 acessos",
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
                maxLines = 1,
                highlightColor = AppTheme.colors.highlight,
                highlightStyle = "HIGHLIGHT"
            )
            // wrapContentWidth sizes the button to its label, so the text beside it absorbs any
            // width change.
            RoundButton(
                modifier = Modifier.wrapContentWidth().padding(start = 20.dp, end = 20.dp),
                text = "Comprar",
                style = "BRAND_SECONDARY_STROKE",
                size = "MEDIUM",
                onClick = {}
            )
        }
    }
}

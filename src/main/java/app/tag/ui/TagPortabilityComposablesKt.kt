/*
 * Holds two ready-made pieces of content for a lazy list item: a centered bold heading asking the
 * user to confirm their e-mail, and a centered paragraph saying further contact will come through
 * that e-mail. Both read their colors from AppTheme when composed.
 */
package app.tag.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Uses the title color at 18sp bold on a 28sp line height, with 30dp above and only 10dp below.
 */
val confirmEmailLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Confirme seu e-mail",
        modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 10.dp),
        color = AppTheme.colors.title,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp
    )
}

/**
 * Uses the body color at 16sp normal weight on a 24sp line height. The accented letters are
 * written as Unicode escapes.
 */
val infoLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Se precisarmos de mais informa\u00e7\u00f5es, entraremos em contato por esse e-mail.",
        modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 16.dp),
        color = AppTheme.colors.body,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/*
 * Holds fixed Compose pieces for the article screen: a bottom spacer sized to the navigation bar,
 * the related-articles heading, a logo toolbar, a divider row and 20 dp side spacers. Each piece
 * is a lambda held in a singleton object, so it is built once and the same instance is passed to
 * each list or scaffold that uses it. The lambdas read no shared state beyond theme colours and
 * window insets, so they can be used in any order.
 */
package app.magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.ToolBarImage

object MagazineArticleSingletons {
    /**
     * Height is the bottom padding of the navigation-bar insets, read during composition, so the
     * last list item can scroll clear of the system bar; it is 0 dp when there is no such inset.
     */
    @JvmField
    val insetSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
    }

    /**
     * Section title above the related-article list, after a 20 dp gap; start, end and bottom
     * padding are a fixed 20 dp.
     */
    @JvmField
    val relatedHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
        Text(
            text = "Relacionadas",
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
            color = AppColors.relatedTitleColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
    }

    /**
     * Both click handlers are empty, so tapping the icon or the mode control does nothing on this
     * screen.
     */
    @JvmField
    val toolbar: @Composable () -> Unit = {
        ToolBarImage(
            R.drawable.quatro_rodas_logo,
            AppColors.toolbarLogoColor,
            onClickIcon = {},
            onClickMode = {}
        )
    }

    /**
     * Padding comes before background, so the 2 dp line is drawn 20 dp in from each edge; the
     * following spacer adds a 20 dp gap below it.
     */
    @JvmField
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(2.dp)
                .background(AppTheme.colors.divider)
        )
        Spacer(Modifier.height(20.dp))
    }

    /**
     * A 20 dp horizontal gap placed before the first item of a lazy list.
     */
    @JvmField
    val leadingSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(20.dp))
    }

    /**
     * Same 20 dp width as the leading spacer, so both ends of the list get equal margins.
     */
    @JvmField
    val trailingSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(20.dp))
    }
}

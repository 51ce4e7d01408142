/*
 * Holds fixed Compose pieces for the magazine home screen: 10 dp side spacers for lazy rows, a
 * tall grid spacer and a grid divider. It also holds a preview card built from hard-coded feed
 * data and a logo toolbar. Each lambda lives in a singleton object, so it is built once and shared
 * by every caller. Unlike the article screen's pieces, the spacers here are 10 dp and the divider
 * has no side inset.
 */
package app.magazine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.model.MagazineEditorial
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.jalravo.bhz.R

import app.ui2.ComposeShapeHelpers
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.ToolBarImage

object MagazineHomeSingletons {
    /**
     * A 10 dp horizontal gap before the first item of a lazy list.
     */
    @JvmField
    val leadingSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(10.dp))
    }

    /**
     * Matches the leading spacer's 10 dp, so both ends of the list get equal margins.
     */
    @JvmField
    val trailingSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(10.dp))
    }

    /**
     * A 40 dp vertical gap used as a grid item.
     */
    @JvmField
    val gridSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    /**
     * Spans the full cell width with no horizontal padding, and it adds no gap below, unlike the
     * article-screen divider.
     */
    @JvmField
    val dividerItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(2.dp).background(AppTheme.colors.divider))
    }

    /**
     * Ignores the padding argument and always renders one fixed feed with a single category and an
     * editorial logo.
     */
    @JvmField
    val articleFeedPreview: @Composable (PaddingValues) -> Unit = {
        ArticleFeed(
            Modifier,
            MagazineFeed(
                "REGULAR",
                "",
                "O que esperar do Rally dos Sertões 2023?",
                "Author name",
                "2023-08-08T04:00:48",
                arrayListOf(MagazineCategory("Notícias", "noticias")),
                "",
                MagazineEditorial(
                    "Quatro Rodas",
                    "https://static.example/inbox/editorias/4rodas@3x.png"
                ),
                false,
                0L
            )
        )
    }

    /**
     * Both click handlers are empty, so tapping the icon or mode control has no effect.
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
}

/*
 * Holds two composable lambdas for the magazine search result screen, created once when the object
 * is first used. topBarLambda draws a ToolBarImage with a logo drawable, the toolbar tint and a
 * cached no-op image tap. contentLambda ignores its padding argument, fills a new
 * MagazinePagingViewModel with one sample feed, and passes it to MagazineSearchResult together
 * with a cached BookingUserClickAction. Both skip their body when the composer's flags allow it.
 */
package app.magazine

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import app.theme.AppColors
import app.ui3.ToolBarImage
import booking.BookingUserClickAction
import br.com.dormerix.zonaazul.model.Magazine
import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.model.MagazineEditorial
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.jalravo.bhz.R
import magazine.MagazinePagingViewModel

object MagazineSearchResultSingletons {
    /**
     * The same number serves as the lambda key and as the trace key below.
     */
    val topBarLambda: ComposableLambda =
        composableLambdaInstance(
            2087563422,
            false,
        ) { composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        2087563422,
                        changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.magazine.ComposableSingletons\$MagazineSearchResultActivityKt.lambda$2087563422.<anonymous> (MagazineSearchResultActivity.kt:455)",
                    )
                }
                // The empty tap handler is stored on first composition and reused, so ToolBarImage
                // receives the same instance on every pass.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    rememberedValue = { }
                    composer.updateRememberedValue(rememberedValue)
                }
                // Only the plain logo and its tap handler are given; both option fields are null.
                ToolBarImage(
                    icImagePlain = R.drawable.quatro_rodas_logo,
                    textColor = AppColors.toolbarTint,
                    onImageClick = rememberedValue as () -> Unit,
                    optionImage = null,
                    onOptionImageClick = null,
                    composer = composer,
                    changed = 390,
                    defaults = 24,
                )
                if (isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            } else {
                // Skipping leaves the toolbar drawn before in place.
                composer.skipToGroupEnd()
            }
        }
    val contentLambda: ComposableLambda =
        composableLambdaInstance(
            -1205196475,
            false,
        ) { _: PaddingValues, composer: Composer, changed: Int ->
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        -1205196475,
                        changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.magazine.ComposableSingletons\$MagazineSearchResultActivityKt.lambda$-1205196475.<anonymous> (MagazineSearchResultActivity.kt:461)",
                    )
                }
                // The view model is built inside the body rather than remembered, so every run of
                // this lambda creates and refills a new one.
                val entries =
                    MagazinePagingViewModel().apply {
                        // Resets the model with a page of one feed and a null total and
                        // pagination.
                        this.resetWith(
                            entries =
                                Magazine(
                                    total = null,
                                    pagination = null,
                                    feeds =
                                        arrayListOf(
                                            MagazineFeed(
                                                type = "REGULAR",
                                                images = "",
                                                title = "O que esperar do Rally dos Sertões 2023?",
                                                authorName = "Author name",
                                                publishedAt = "2023-08-08T04:00:48",
                                                categories = arrayListOf(MagazineCategory(name = "Notícias", slug = "noticias")),
                                                summary = "",
                                                editorial = MagazineEditorial(name = "Quatro Rodas", logoSquare = "https://cdn.example/inbox/editorias/4rodas@3x.png"),
                                                featured = false,
                                                0L,
                                            ),
                                        ),
                                    null,
                                ),
                        )
                    }
                // Cached on first composition with no inputs, so the same BookingUserClickAction
                // reaches MagazineSearchResult on each pass.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    rememberedValue = BookingUserClickAction(21)
                    composer.updateRememberedValue(rememberedValue)
                }
                MagazineSearchResult(
                    entries = entries,
                    snippet = rememberedValue as BookingUserClickAction,
                    loading = null,
                    paddingValues = null,
                    composer = composer,
                    changed = 48,
                    defaults = 12,
                )
                if (isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            } else {
                // Skipping keeps the earlier search result content instead of building a new view
                // model.
                composer.skipToGroupEnd()
            }
        }
}

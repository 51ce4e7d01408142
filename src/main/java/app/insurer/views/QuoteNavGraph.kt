/*
 * Registers one navigation destination per form quote and serves as the builder block of a
 * navigation graph. Invoking it with a NavGraphBuilder walks the quotes in order and adds a
 * composable route for each one. Each route's content is formScreenContent, given that quote plus
 * the state objects and content lambdas this object holds. Every destination receives the same
 * state instances, so a change made on one screen is visible to the others.
 */
package app.insurer.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import analytics.AnalyticsBundles

import app.ui.form.FormValues

import br.com.dormerix.zonaazul.model.form.FormQuote

class QuoteNavGraph(
    val quotes: List<FormQuote>?,
    val modifier: Modifier,
    val formState: FormValues,
    val headerContent: (FormQuote, Int) -> Unit,
    val bodyContent: (PaddingValues, FormQuote, Int) -> Unit,
    val footerContent: (MutableList<FormQuote>?, FormQuote) -> Unit,
    val errors: Map<String, String>,
    val expandedState: MutableState<Boolean?>,
    val pageIndex: MutableState<Int?>,
    val onNavigate: (Int) -> Unit,
    val loadingState: State<Boolean>
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        // A null quote list adds no destinations, and so does an empty one.
        quotes?.let {
            // Each route is built from the quote's position and the fixed string "screen", so the
            // index, not the quote itself, identifies a destination.
            it.forEachIndexed { index, item ->
                builder.composable(
                    route = AnalyticsBundles.routeFor(index, "screen")
                ) { backStackEntry ->

                    formScreenContent(
                        modifier = modifier,
                        item = item,
                        formState = formState,
                        headerContent = headerContent,
                        bodyContent = bodyContent,
                        footerContent = footerContent,
                        errors = errors,
                        expandedState = expandedState,
                        pageIndex = pageIndex,
                        onNavigate = onNavigate,
                        loadingState = loadingState,
                        animatedContentScope = this,
                        backStackEntry = backStackEntry
                    )
                }
            }
        }
    }
}

/*
 * Provides Compose content for a dashboard grid. Three item functions render one Dashboard at full
 * width, two through DashboardComposeItem and one through DashboardComposeTag. Each passes a
 * CallbackFunction kept by remember, so the same instance is reused on recomposition.
 * dashboardGridContent builds a fixed list of Dashboard entries and hands it to a two-column
 * LazyVerticalStaggeredGrid through a remembered FormListBuilder. The two property lambdas wrap
 * the grid content and the loading indicator so they can be passed where composable lambdas are
 * expected.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.ThemeColor
import app.state.FormListBuilder
import app.debits.ui.CallbackFunction
import util.ListFactory

object DashboardComposables {

    @Composable
    @JvmStatic
    fun dashboardTagItemContent(
        item: Dashboard,
        itemModifier: LazyStaggeredGridItemScope
    ) {
        // The CallbackFunction is created on first composition at this call site and reused
        // afterwards.
        DashboardComposeTag(
            Modifier.fillMaxWidth(),
            item,
            remember { CallbackFunction(17) }
        )
    }

    /**
     * Created once on the object, so every use shares this single lambda instance.
     */
    val dashboardGridContentLambda: @Composable () -> Unit = { dashboardGridContent() }

    @Composable
    @JvmStatic
    fun dashboardGridLambda(
        item: Dashboard,
        itemModifier: LazyStaggeredGridItemScope
    ) {
        // Renders with the same layout as dashboardItemWideContent; only the CallbackFunction
        // argument differs.
        DashboardComposeItem(
            Modifier.fillMaxWidth(),
            item,
            remember { CallbackFunction(19) }
        )
    }

    @Composable
    @JvmStatic
    fun dashboardItemWideContent(
        item: Dashboard,
        itemModifier: LazyStaggeredGridItemScope
    ) {
        // Renders full width like dashboardGridLambda, with its own remembered CallbackFunction.
        DashboardComposeItem(
            Modifier.fillMaxWidth(),
            item,
            remember { CallbackFunction(18) }
        )
    }

    /**
     * Runs inside an AnimatedVisibility content scope and forwards that scope as the receiver
     * this.
     */
    val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = { loadingIndicatorContent(this) }

    @Composable
    @JvmStatic
    fun loadingIndicatorContent(
        dashboardAnimationScope: AnimatedVisibilityScope
    ) {
        // Draws a 30 dp indicator with a 3 dp stroke and no track colour passed.
        LoadingCircularCompose(
            modifier = Modifier.size(Dp(30f)),
            strokeWidth = Dp(3f),
            trackColor = null
        )
    }

    @Composable
    @JvmStatic
    fun dashboardGridContent() {
        // The same instance appears twice in the grid
        val revision = Dashboard(
            type = "abcd",
            title = "REVISÃO",
            subtitle = "Manutenção",
            logoUrl = "https://static.assets.example/tax/uf/pr@3x.png",
            renderer = "OUTLINED_COMPACT",
            level = "EXTERNAL",
            action = "example-app://ipva",
            aspectRatio = 0.5f
        )
        // Builds seven entries in this order: zona azul, revision, market value, tag, IPVA,
        // revision again and traffic restriction. Every abcd entry sets aspectRatio 0.5, while the
        // other three entries do not. Nothing here is remembered, so the list is rebuilt on each
        // recomposition.
        val dashboards = ListFactory.create(
            Dashboard(
                type = "ZONA_AZUL",
                title = "ZONA AZUL",
                subtitle = "Saldo: 81 CADs",
                color = ThemeColor("#09b6f3", "#09b6f3"),
                style = "DARK",
                renderer = "JETPACK",
                level = "EXTERNAL",
                action = "example-app://ipva"
            ),
            revision,
            Dashboard(
                type = "abcd",
                title = "VALOR",
                subtitle = "de mercado",
                logoUrl = "https://static.assets.example/tax/uf/pr@3x.png",
                renderer = "OUTLINED_COMPACT",
                level = "EXTERNAL",
                action = "example-app://ipva",
                aspectRatio = 0.5f
            ),
            Dashboard(
                type = "TAG",
                title = "TAG PLUS",
                subtitle = "pedido realizado",
                logoUrl = "https://static.assets.example/tag/dashboard/veloe@3x.png",
                badge = "SHIPPED",
                renderer = "LARGE_TAG"
            ),
            Dashboard(
                type = "abcd",
                title = "IPVA - SP",
                subtitle = "Vencimento 17/01",
                logoUrl = "https://static.assets.example/tax/uf/pr@3x.png",
                renderer = "LARGE",
                level = "EXTERNAL",
                action = "example-app://ipva",
                aspectRatio = 0.5f
            ),
            revision,
            Dashboard(
                type = "TRAFFIC_RESTRICTION",
                title = "RODÍZIO",
                subtitle = "de veículos",
                renderer = "COMPACT",
                status = "REGULAR"
            )
        )
        // Uses two fixed columns with 16 dp gaps in both directions, and 20 dp padding on the
        // sides and bottom but none on top. The content builder is remembered with dashboards as
        // its key, so it is recreated only when the new list is not equal to the previous one.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = Dp(20f),
                end = Dp(20f),
                bottom = Dp(20f)
            ),
            verticalItemSpacing = Dp(16f),
            horizontalArrangement = Arrangement.spacedBy(Dp(16f)),
            content = remember(dashboards) { FormListBuilder(dashboards, 4) }
        )
    }
}

/*
 * Holds three composable lambdas that are built once and shared by every caller. Two are button
 * labels that run in a RowScope, ignore that receiver and only emit styled text. The third renders
 * ClubeDashboardView for preview, using a fixed empty, not subscribed ViewState and callbacks that
 * do nothing.
 */
package app.club.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.club.EmptyClubeState
import app.club.ViewState

object ClubDashboardSingletons {
    // Label of the "see all discounts" text button.
    @JvmField
    val seeAllDiscountsButtonContent: ComposableLambda = composableLambdaInstance(
        396892456,
        false
    ) @Composable { _: RowScope ->
        Text(
            text = "Veja todos os descontos",
            fontSize = 16.sp,
            color = androidx.compose.ui.graphics.Color.White,
            textDecoration = TextDecoration.Underline
        )
    }

    // Preview of the dashboard in its empty, not subscribed state.
    @JvmField
    val dashboardPreview: ComposableLambda = composableLambdaInstance(
        -664430277,
        false
    ) @Composable {
        // Both callbacks are empty, so taps in this preview have no effect, and the preview shows
        // only the empty, not subscribed case.
        ClubeDashboardView(
            state = ViewState(
                state = EmptyClubeState.instance,
                isSubscribed = false
            ),
            onAssignClick = {},
            onClickDiscounts = {}
        )
    }

    // Label of the subscribe button.
    @JvmField
    val subscribeButtonContent: ComposableLambda = composableLambdaInstance(
        -885886309,
        false
    ) @Composable { _: RowScope ->
        Text(
            text = "Quero assinar",
            color = Color(0xFF1A47D8),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}

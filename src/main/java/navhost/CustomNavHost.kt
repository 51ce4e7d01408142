package navhost

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import navigation.AccountTabItem

/**
 * Nav host of a step-by-step screen: one destination per item of [routes], starting at
 * [startDestination]; every step is drawn with [values] as its padding. Animated steps slide in
 * from the right and leave to the right when popped.
 */
@Composable
fun CustomNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    routes: List<AccountTabItem>,
    startDestination: String,
    values: PaddingValues = PaddingValues(0.dp),
) {
    NavHost(navController = navController, startDestination = startDestination, modifier = modifier) {
        routes.forEach { item ->
            composable(
                route = item.route,
                arguments = item.arguments ?: emptyList(),
                enterTransition = { if (item.animated) slideInHorizontally { it } else EnterTransition.None },
                exitTransition = { if (item.animated) slideOutHorizontally { -it } else ExitTransition.None },
                popEnterTransition = { if (item.animated) slideInHorizontally { -it } else EnterTransition.None },
                popExitTransition = { if (item.animated) slideOutHorizontally { it } else ExitTransition.None },
            ) {
                item.content(values)
            }
        }
    }
}

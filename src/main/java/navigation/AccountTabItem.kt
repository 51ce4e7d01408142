package navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument

/**
 * One destination of a step-by-step screen hosted by navhost.CustomNavHost: its [route], the
 * [content] drawn with the host's padding, the route's [arguments] (none when null), and whether
 * it slides in and out when navigated to ([animated]; the first step of a flow usually is not).
 */
class AccountTabItem(
    val route: String,
    val content: @Composable (PaddingValues) -> Unit,
    val arguments: List<NamedNavArgument>? = null,
    val animated: Boolean = true,
)

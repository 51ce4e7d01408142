package dp

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for the insurer form's step changes; the kind is the caller's code (27:
 * bonus, 28: due date, 29: policy). Every form step is opened single-top, so a repeated event does
 * not stack the same step twice, as the other form screens do.
 */
class NavAction(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}

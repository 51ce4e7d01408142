package app.tag.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.ui3.BadgeStyle
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

/**
 * Rows of the tag dashboard list (TagScreens), picked by [kind]: 4 the "automatic recharge denied"
 * message of a rejected billing configuration, 5 the pending payment warning, 15 the tag status
 * card. [handler] is the dashboard's action callback (action name, position).
 *
 * Implements the (scope, composer, changed) form that composableLambdaInstance invokes.
 */
class TagDashboardItemContent(
    private val kind: Int,
    private val handler: Function2<*, *, *>?,
    private val dashboard: ZalreLorDashboard? = null,
    private val context: Context? = null,
    private val badgeStyle: BadgeStyle? = null,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body: @Composable LazyItemScope.() -> Unit = {
        val onAction = handler as ((Any?, Any?) -> Unit)?
        when (kind) {
            4 -> paymentMessageItem(onAction as ((String, Int) -> Unit)?)
            5 -> dashboardSlotFunction(onAction ?: { _, _ -> }, this)
            else -> dashboardContextItem(onAction ?: { _, _ -> }, dashboard, context ?: LocalContext.current, badgeStyle ?: BadgeStyle.Default, this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        bodyAs<Function3<LazyItemScope, Composer, Int, Unit>>().invoke(scope, composer, changed)
    }

    /** Unchecked: a checked `as` to a function type tests the arity, which a ComposableLambda reports as 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bodyAs(): T = body as T
}

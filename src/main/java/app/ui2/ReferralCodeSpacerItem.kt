package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntSize

/**
 * Last row of a lazy list that sits under a bottom bar: a spacer as tall as the bar ([height], in
 * pixels, as measured by the screen) plus 20dp, so the list can scroll its last row clear of the
 * bar. Kinds 4 (vehicle form list), 5 (booking availability) and 6 (booking date) all draw this
 * same row; `kind` only tells the lists apart.
 *
 * Implements the (scope, composer, changed) form that composableLambdaInstance invokes.
 */
class ReferralCodeScreens(
    private val height: Int,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    private val body: @Composable LazyItemScope.() -> Unit = {
        invokeSpacerItem({ IntSize(0, height) }, this)
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        bodyAs<Function3<LazyItemScope, Composer, Int, Unit>>().invoke(scope, composer, changed)
    }

    /** Unchecked: a checked `as` to a function type tests the arity, which a ComposableLambda reports as 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bodyAs(): T = body as T
}

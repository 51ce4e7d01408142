package app.fuel.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Last row of a list drawn under a bottom bar: an invisible spacer as tall as the bar, whose size
 * (pixels) the screen measures into [state], so the last rows can scroll clear of it. Kinds 13
 * (parking access checkout) and 23 (tag dashboard) draw the same row; [kind] only tells the lists
 * apart. Until the bar is measured (or without a state) the spacer is 0 tall.
 *
 * Implements the (scope, composer, changed) form that composableLambdaInstance invokes.
 */
class StateItemLambda(
    private val state: MutableState<*>?,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    private val body: @Composable LazyItemScope.() -> Unit = {
        val height = (state?.value as IntSize?)?.height ?: 0
        Spacer(Modifier.size(0.dp, with(LocalDensity.current) { height.toDp() }))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        bodyAs<Function3<LazyItemScope, Composer, Int, Unit>>().invoke(scope, composer, changed)
    }

    /** Unchecked: a checked `as` to a function type tests the arity, which a ComposableLambda reports as 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bodyAs(): T = body as T
}

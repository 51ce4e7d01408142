package app.tag.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui3.ItemSubMenu
import br.com.dormerix.zonaazul.model.SubMenu

/**
 * Row [index] of the tag dashboard's menu ([items] are SubMenu entries: recharge, delivery,
 * statement...). A tap tells [handler] "menu" with the entry's id (its TagFlow value) as the
 * position; entries marked disabled are drawn faded but still report the tap.
 *
 * Implements the (scope, index, composer, changed) form that composableLambdaInstance invokes.
 */
class TagListLambda(
    private val items: List<*>,
    private val handler: Function2<*, *, *>?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index] as SubMenu
        val onAction = handler as ((Any?, Any?) -> Unit)?
        ItemSubMenu(
            modifier = Modifier.clickable { onAction?.invoke("menu", item.id) },
            item = item
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        bodyAs<Function4<LazyItemScope, Int, Composer, Int, Unit>>().invoke(scope, index, composer, changed)
    }

    /** Unchecked: a checked `as` to a function type tests the arity, which a ComposableLambda reports as 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bodyAs(): T = body as T
}

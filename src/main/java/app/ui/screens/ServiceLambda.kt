/*
 * Dispatches a two-argument call by id: ids 0 and 1 forward the arguments, cast to String and
 * String?, to the receiver callback; other ids index the receiver list and return a grid span.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ServiceLambda(val receiver: Any?, val id: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val contactType = p1 as String
                val p2Casted = p2 as String?
                (receiver as Function2<String, String?, Unit>?)?.invoke(contactType, p2Casted)
            }
            1 -> {
                val url = p1 as String
                val p2Casted = p2 as String?
                (receiver as Function2<String, String?, Unit>?)?.invoke(url, p2Casted)
            }
            else -> {
                val p1Casted = p1 as LazyGridItemSpanScope
                val p2Casted = (p2 as Number).toInt()
                (receiver as java.util.ArrayList<*>)[p2Casted]
                // The span equals maxLineSpan, so the item fills a whole grid row.
                GridItemSpan(p1Casted.maxLineSpan)
            }
        }
    }
}

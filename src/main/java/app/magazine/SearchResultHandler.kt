/*
 * Turns search screen events into activity updates and result loads. A page event stores the page
 * and reloads with the current category and query. A query event stores the query in both the
 * shared state and the activity, returns to page 1, and reloads without a category.
 */
package app.magazine

import androidx.compose.runtime.MutableState

import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity

// kind 0 handles a page change, any other kind a newly submitted query
class SearchResultHandler(
    val activity: MagazineSearchResultActivity,
    val query: MutableState<String>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.page = value as Int
                activity.loadResults(
                    activity.selectedCategory.value as String,
                    query.value as String,
                    null,
                    false,
                )
            }
            else -> {
                val value2 = value as String
                query.value = value2
                activity.updateQuery(value2)
                // Page is reset before loadResults runs, so that call sees page 1.
                activity.page = 1
                activity.loadResults(null, value2, null, true)
            }
        }
    }
}

package app.help

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity

/**
 * Index picks the behaviour: 0 search text, 1 focus change, any other value text update only.
 */
class HelpCenterCallbacks(
    private val activity: HelpCenterActivity,
    private val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // Throws ClassCastException if the argument is not a String.
                val query = p1 as String
                activity.searchQuery.value = query
                // Blank or whitespace-only queries update the text but trigger no search.
                if (!query.isBlank()) {
                    // Cancels the previous search job and starts a new one.
                    activity.searchJobHolder.launchLatest {
                        activity.searchHelpItems(query)
                    }
                }
            }
            1 -> {
                val value = p1 as Boolean
                activity.isSearchFocused.value = value
            }
            else -> {
                // Unlike index 0, this branch never starts a search.
                val query = p1 as String
                activity.searchQuery.value = query
            }
        }
    }
}

package app.help

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity

/**
 * Index picks the behaviour: 0 search text, 1 focus change, any other value text update.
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
                // The results follow searchQuery (HelpCenterActivity.search), so no search is started.
            }
            1 -> {
                val value = p1 as Boolean
                activity.isSearchFocused.value = value
            }
            else -> {
                val query = p1 as String
                activity.searchQuery.value = query
            }
        }
    }
}

package br.com.dormerix.zonaazul.activity.help

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.help.center.HelpCategory

/**
 * The help center: help categories and articles with a search. Opened with a "bundle" extra whose
 * "category" names the category to open first. The state below is shared with the help center's
 * composables and callbacks (app.help).
 */
class HelpCenterActivity : BaseActivity() {

    /** The category opened first, from the "bundle" extra; null opens the category list. */
    @JvmField
    var initialCategory: String? = null

    /** The text typed in the search field. */
    val searchQuery: MutableState<String> = mutableStateOf("")

    val isSearchFocused: MutableState<Boolean> = mutableStateOf(false)

    /** The category whose articles are listed; null while none is chosen. */
    val selectedCategory: MutableState<HelpCategory?> = mutableStateOf(null)

    /** Set to scroll the list back to its top. */
    val scrollToTop: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialCategory = intent.getBundleExtra("bundle")?.getString("category")
    }
}

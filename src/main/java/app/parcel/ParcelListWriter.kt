package app.parcel

import app.util.messages.ChooserCallback
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity

/**
 * Search field listener of the option search screen (kind 11): every change or submit of the
 * query filters the option list; hiding the keyboard is left to the screen.
 */
class ParcelListWriter(private val activity: InsurerQuoteSearchValueActivity, private val kind: Int) : ChooserCallback {

    override fun submitQuery(text: String?) {
        InsurerQuoteSearchValueActivity.filterOptions(activity, text)
    }

    override fun onQueryChanged(text: String?) {
        InsurerQuoteSearchValueActivity.filterOptions(activity, text)
    }

    override fun focusInput() {}

    override fun onSearchPrefix(prefix: String?) {}

    override fun hideKeyboard() {
        activity.hideKeyboard()
    }
}

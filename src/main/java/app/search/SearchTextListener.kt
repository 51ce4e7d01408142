package app.search

import app.sheet.ChoiceListView
import app.util.messages.ChooserCallback

/**
 * Search box listener of ChoiceListView: every change of the text filters the field's choices
 * (see ChoiceListView.filter); the keyboard's search key only closes the keyboard.
 */
class SearchTextListener(private val view: ChoiceListView) : ChooserCallback {

    override fun submitQuery(text: String?) {
        view.hideKeyboard()
    }

    override fun onQueryChanged(text: String?) {
        view.filter(text)
    }

    override fun focusInput() {
        // The cleared box shows the whole list again.
        view.filter(null)
    }

    override fun onSearchPrefix(prefix: String?) {}

    override fun hideKeyboard() {
        view.hideKeyboard()
    }
}

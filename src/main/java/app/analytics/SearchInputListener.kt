package app.analytics

import app.util.messages.ChooserCallback
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity

/**
 * Search field listener of the search screens; [kind] selects the screen [host] is.
 * Kind 7 is the vehicle model search, which asks the server for every query; kind 9 is the insurer
 * company search and kind 10 the bank search, which filter their loaded lists.
 */
class SearchInputListener(private val host: Any, private val kind: Int) : ChooserCallback {

    override fun submitQuery(text: String?) {
        onQueryChanged(text)
    }

    override fun onQueryChanged(text: String?) {
        when (kind) {
            7 -> InsurerQuoteSearchVehicleModelActivity.searchModels(host as InsurerQuoteSearchVehicleModelActivity, text)
            9 -> (host as InsurerQuoteSearchCompanyActivity).filterInsurers(text)
            10 -> (host as InsurerQuoteSearchBankActivity).filterList(text)
        }
    }

    override fun focusInput() {
        when (kind) {
            // The cleared field restarts the model search and takes the focus back.
            7 -> {
                val activity = host as InsurerQuoteSearchVehicleModelActivity
                InsurerQuoteSearchVehicleModelActivity.searchModels(activity, null)
                if (!activity.binding.searchView.hasFocus()) {
                    activity.binding.searchView.inputText.requestFocus()
                }
                activity.showKeyboard(activity.binding.searchView.inputText)
            }
        }
    }

    override fun onSearchPrefix(prefix: String?) {}

    override fun hideKeyboard() {
        when (kind) {
            7 -> {
                val activity = host as InsurerQuoteSearchVehicleModelActivity
                activity.binding.searchView.clearFocus()
                activity.hideKeyboard()
            }
            9 -> (host as InsurerQuoteSearchCompanyActivity).hideKeyboard()
            10 -> (host as InsurerQuoteSearchBankActivity).hideKeyboard()
        }
    }
}

/*
 * Shows a searchable list of banks. The search input's listener posts a new SearchBankRequest on
 * the default EventBus, and so does onCreate with an empty query. A reply event is handled only
 * when its request is the very object held in searchRequest, so replies to older queries are
 * dropped. The loading view starts with each request and stops on the matching reply. Picking a
 * bank or pressing back hides the keyboard and closes the screen 300 ms later.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BankAdapter
import tracking.NavigationHelper
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.model.OpenFinanceBody
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.RecyclerViewUtils
import events.BankErrorEvent
import events.BankSearchEvent
import events.SearchBankRequest
import base.BankSelectionListener
import app.ui2.BaseActivity
import databinding.SearchBankBinding

class SearchBankActivity : BaseActivity() {

    /**
     * Holds only the latest request. Each new search replaces it, so older requests no longer
     * match any reply.
     */
    private var searchRequest: SearchBankRequest? = null

    private var bankAdapter: BankAdapter? = null

    private lateinit var binding: SearchBankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.search_bank)

        contentReady = true

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.searchInput.listener = { isEmpty: Boolean, text: String? ->
            searchBanks(text as String)
        }

        bankAdapter = BankAdapter(this, intArrayOf(0))
        // The selection callback calls onBackPressed, so choosing a bank closes the screen the
        // same way back does.
        bankAdapter?.onItemClickListener = BankSelectionListener { onBackPressed() }

        RecyclerViewUtils.setLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.adapter = bankAdapter

        // The first search uses an empty query, so the list is requested before the user types
        // anything.
        searchBanks("")
    }

    override fun onStart() {
        super.onStart()

        // Focus goes to the inner inputText. showKeyboard opens the keyboard only if that view
        // accepts focus.
        if (!binding.searchInput.hasFocus()) {
            binding.searchInput.inputText.requestFocus()
        }

        showKeyboard(binding.searchInput.inputText as View)
    }

    fun searchBanks(query: String) {
        binding.loadingView.start()

        val body = OpenFinanceBody(null, null, "", query)

        searchRequest = SearchBankRequest(body)
        EventBus.getDefault().post(searchRequest)
    }

    @Subscribe
    fun onEvent(event: BankSearchEvent) {
        val result = event.result

        // This is an identity check, not an equality check: a result for an earlier query leaves
        // the list and loading view untouched.
        if (event.request === searchRequest) {
            binding.loadingView.stop()

            // The empty state shows only for a null result. An empty but non-null list hides it.
            val visibility = if (result == null) View.VISIBLE else View.GONE
            binding.emptyState.visibility = visibility

            bankAdapter?.setItems(result)
        }
    }

    @Subscribe
    fun onEvent(event: BankErrorEvent) {
        if (event.request === searchRequest) {
            binding.loadingView.stop()

            DialogUtils.showError(this@SearchBankActivity, event, 1, screen)
        }
    }

    fun showKeyboard(view: View) {
        if (view.requestFocus()) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        NavigationHelper.get(this).trackScreen(this, screen)
    }

    override fun onBackPressed() {
        // The keyboard is hidden right away, while super.onBackPressed is deferred 300 ms through
        // DelayUtils.
        hideKeyboard()
        DelayUtils.postDelayed(this, { super.onBackPressed() }, 300, false)
    }

}

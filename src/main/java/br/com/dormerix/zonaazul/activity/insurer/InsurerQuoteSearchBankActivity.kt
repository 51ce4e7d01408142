/*
 * Lets the user pick a bank from a list fetched over the EventBus and filtered by the search text.
 * onCreate sets up the views and adapter, shows the loading view and posts an IntegerHolder built
 * from the pre-checkout id. The ItemListLoad or DirectDebitBanksFailure whose request equals that
 * holder either stores and filters the banks or shows an error. Tapping a bank returns RESULT_OK
 * with the launch extras plus the chosen PreferredBank.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.ActivityInsurerQuoteSearchBankBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.DirectDebitBanksFailure
import app.events.IntegerHolder
import app.events.ItemListLoad
import app.insurer.ui.ChoiceOptionsAdapter
import layout.SpacerHelper
import adapters.ItemClickListener
import app.analytics.SearchInputListener

class InsurerQuoteSearchBankActivity : BaseActivity() {
   lateinit var binding: ActivityInsurerQuoteSearchBankBinding
   var preCheckoutRequest: IntegerHolder? = null
   var bankAdapter: ChoiceOptionsAdapter? = null
   var allBanks: ArrayList<PreferredBank>? = null
   var preCheckoutId: Int? = null

   /**
    * Keeps banks whose name contains the query, ignoring case; for example, "sul" matches "Banco
    * Sul". Null names never match, and a null or empty query shows all of allBanks.
    */
   fun filterList(query: String?) {
      var list: ArrayList<PreferredBank>? = ArrayList()
      if (!query.isNullOrEmpty()) {
         val banks = allBanks
         if (banks != null) {
            list?.addAll(banks.filter { bank ->
               val name = bank.name
               name != null && name.contains(query, true)
            })
         }
      } else {
         list = allBanks
      }

      // The empty state shows only when nothing matched and the list is no longer loading
      binding.emptyView.visibility = if (list == null || list.isEmpty()) {
         if (binding.loadingView.isShowing()) View.GONE else View.VISIBLE
      } else {
         View.GONE
      }
      bankAdapter?.setItems(list?.toList())
   }

   fun hideKeyboard() {
      val manager = getSystemService("input_method") as InputMethodManager
      manager.hideSoftInputFromWindow(binding.root.windowToken, 0)
   }

   override fun onBackPressed() {
      hideKeyboard()
      // The back navigation and its exit transition run 300 ms after the keyboard is asked to
      // hide.
      DelayUtils.runDelayed(this, {
         super.onBackPressed()
         applyExitTransition()
      }, 300L, false)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_search_bank)
      val closeButton = binding.closeButton
      val params = closeButton.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = AppUtils.getStatusBarHeight()
      closeButton.layoutParams = params
      // A missing extra gives -1.
      preCheckoutId = intent?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
      shouldRegisterBus = true
      val brandQuery = intent.getStringExtra("BRAND_QUERY")
      if (brandQuery != null) {
         // The prefilled text becomes the filter once the banks arrive.
         binding.searchView.inputText.setText(brandQuery)
      }

      title = intent.getStringExtra("title")
      intent.getStringExtra("comboValue")
      binding.setQuery("Qual banco?")
      binding.closeButton.setOnClickListener { onBackPressed() }
      binding.searchView.setListener(SearchInputListener(this, 10))
      bankAdapter = ChoiceOptionsAdapter(this)
      SpacerHelper.setLinearLayoutManager(binding.resultsList, 1)
      binding.resultsList.adapter = bankAdapter
      val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
      binding.resultsList.setPadding(0, 0, 0, navigationBarHeight)
      bankAdapter?.itemClickListener = ItemClickListener { _, item, _ ->
         if (item != null) {
            // Starts from the launch extras, so the caller gets back what it sent plus the bank.
            // The cast assumes every adapter item is a PreferredBank.
            val extras = intent.extras ?: Bundle()
            extras.putParcelable("PRE_CHECKOUT_BANK_EXTRA", item as PreferredBank)
            setResult(RESULT_OK, Intent().putExtras(extras))
            finish()
         }
         true
      }

      // Shown before the request so that filterList keeps the empty view hidden until a reply
      // comes.
      binding.loadingView.show()
      // Only a positive id is sent with the bank request
      preCheckoutId = if ((preCheckoutId ?: 0) > 0) preCheckoutId else null
      preCheckoutRequest = IntegerHolder(preCheckoutId)
      EventBus.getDefault().post(preCheckoutRequest)
   }

   @Subscribe
   fun onEvent(event: ItemListLoad) {
      if (event.request == preCheckoutRequest) {
         binding.loadingView.hide()
         // Null items leave allBanks null, which filterList then shows as the empty view.
         val banks = event.items?.let { ArrayList<PreferredBank>(it as List<PreferredBank>) }
         allBanks = banks
         // Reuses the current search text, so a query typed during loading is applied.
         filterList(binding.searchView.inputText.text?.toString())
      }
   }

   @Subscribe
   fun onEvent(event: DirectDebitBanksFailure) {
      if (event.request == preCheckoutRequest) {
         // allBanks stays null and filterList is not called, so the empty view does not appear.
         binding.loadingView.hide()
         DialogUtils.showError(this, event, 1, tag)
      }
   }

   override fun onStart() {
      super.onStart()
      // Runs on every start, so returning to the screen refocuses the search field and asks for
      // the keyboard.
      if (!binding.searchView.hasFocus()) {
         binding.searchView.inputText.requestFocus()
      }

      val inputText = binding.searchView.inputText
      showKeyboard(inputText)
   }

   fun showKeyboard(view: View) {
      if (view.requestFocus()) {
         val manager = getSystemService("input_method") as InputMethodManager
         // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The keyboard is requested only if the view
         // took focus.
         manager.showSoftInput(view, 1)
      }
   }
}

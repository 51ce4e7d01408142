/*
 * Lets the user pick an insurer from a searchable list. onCreate posts one InsurerListRequest on
 * the default EventBus and keeps it in requestTag. The two @Subscribe handlers accept only replies
 * that carry that request: a success stores the full list and reapplies the current search text,
 * and a failure shows an error dialog. filterInsurers always filters the stored unfiltered list,
 * so typing never loses entries. onStart focuses the search field and opens the keyboard.
 * onBackPressed hides the keyboard and finishes after a delay.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.ListenerAdapter
import app.analytics.SearchInputListener
import app.databinding.NovaReservaClickLambda
import app.events.InsurerListRequest
import app.events.InsurerListFailure
import app.events.InsurerListEvent
import app.insurer.ui.ChoiceOptionsAdapter
import layout.SpacerHelper
import app.ui.ClickHandler
import app.ui2.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

class InsurerQuoteSearchCompanyActivity : BaseActivity() {
   lateinit var binding: NovaReservaClickLambda
   var adapter: ChoiceOptionsAdapter? = null
   /**
    * The request object that was posted, compared with event.request so that replies to any other
    * request are ignored.
    */
   var requestTag: InsurerListRequest? = null
   /**
    * The full, unfiltered result; filterInsurers reads from it and never changes it.
    */
   var insurers: ArrayList<Insurer?>? = null
   var comboId: String? = null

   fun hideKeyboard() {
      val inputManager: InputMethodManager = this.getSystemService("input_method") as InputMethodManager
      inputManager.hideSoftInputFromWindow(this.binding.root.windowToken, 0)
   }

   /**
    * Case-insensitive substring match on name, and insurers with a null name never match. With the
    * names "Alpha" and "Beta", the query "LPH" keeps only "Alpha". A null or empty query passes
    * the stored list through unchanged, which can be null before loading ends. A non-empty query
    * on a null list gives an empty list.
    */
   fun filterInsurers(query: String?) {
      val filteredInsurers = if (query != null && query.length > 0) {
         this.insurers?.filterTo(ArrayList()) { insurer ->
            val name = insurer?.name
            name != null && name.contains(query, true)
         } ?: ArrayList()
      } else {
         this.insurers
      }
      // The empty view shows only when nothing matched and loading has finished
      var visibility: Int = 0
      // 0 is View.VISIBLE and 8 is View.GONE. For example, zero matches while the spinner still
      // shows gives 8, and zero matches after loading gives 0.
      if (filteredInsurers == null || filteredInsurers.isEmpty()) {
         if (this.binding.loading.isShowing()) {
            visibility = 8
         }
      } else {
         visibility = 8
      }

      this.binding.emptyView.setVisibility(visibility)
      val currentAdapter = this.adapter
      if (currentAdapter != null) {
         currentAdapter.setItems(filteredInsurers)
      }
   }

   /**
    * The keyboard is hidden first, and finish plus the fade transition run 300 ms later through
    * DelayUtils.
    */
   override fun onBackPressed() {
      this.hideKeyboard()
      DelayUtils.runDelayed(this, { finish(); transitionFadeIn() }, 300L, false)
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // This screen shares the vehicle-model layout, so the hint is set here to fit insurers.
      val contentView: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_search_vehicle_model)
      this.binding = contentView as NovaReservaClickLambda
      this.binding.setHint("Seguradora")
      this.shouldRegisterBus = true
      // The prefilled text is not filtered here; the success handler applies it once the list
      // arrives.
      val query: String? = this.getIntent().getStringExtra("COMPANY_QUERY")
      if (query != null) {
         this.binding.searchView.inputText.setText(query)
      }

      this.comboId = this.getIntent().getStringExtra("comboId")
      this.binding.backButton.setOnClickListener(ClickHandler(this, 6))
      this.binding.searchView.setListener(SearchInputListener(this, 9))
      this.adapter = ChoiceOptionsAdapter(this)
      SpacerHelper.setLinearLayoutManager(this.binding.recyclerView, 1)
      this.binding.recyclerView.setAdapter(this.adapter)
      val currentAdapter = this.adapter
      if (currentAdapter != null) {
         currentAdapter.itemClickListener = ListenerAdapter(this, 28)
      }

      // The spinner stays until one of the handlers hides it, and filterInsurers checks it to
      // decide on the empty view.
      this.binding.loading.show()
      this.requestTag = InsurerListRequest()
      EventBus.getDefault().post(this.requestTag)
   }

   @Subscribe
   fun onEvent(event: InsurerListEvent) {
      // Any reply with a different request is dropped, including one for a request posted by
      // another screen.
      if (event.request == this.requestTag) {
         this.binding.loading.hide()
         val items = event.items
         this.insurers = if (items != null) ArrayList(items as List<Insurer?>) else null
         // The text typed or prefilled while loading is applied at once, so the list never shows
         // unfiltered against a non-empty query.
         this.filterInsurers(this.binding.searchView.inputText.text?.toString())
      }
   }

   public override fun onStart() {
      super.onStart()
      if (!this.binding.searchView.hasFocus()) {
         this.binding.searchView.inputText.requestFocus()
      }

      this.showKeyboard(this.binding.searchView.inputText)
   }

   fun showKeyboard(view: View) {
      // The keyboard is requested only if the view actually took focus. Flag 1 is
      // InputMethodManager.SHOW_IMPLICIT.
      if (view.requestFocus()) {
         val imm: InputMethodManager = this.getSystemService("input_method") as InputMethodManager
         imm.showSoftInput(view, 1)
      }

   }

   @Subscribe
   fun onEvent(event: InsurerListFailure) {
      // Only the spinner is cleared; insurers and the adapter keep whatever they held before.
      if (event.request == this.requestTag) {
         this.binding.loading.hide()
         DialogUtils.showError(this, event, 1, tag)
      }

   }

   companion object {
      // Read by the item click handler (ListenerAdapter kind 28).
      const val DEFAULT_FLAG: Int = 0
   }
}

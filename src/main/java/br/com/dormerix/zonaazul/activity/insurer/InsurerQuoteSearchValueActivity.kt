/*
 * Lets the user choose one of a fixed set of form options passed in the starting Intent, filtered
 * by a search field. Nothing is loaded over the bus. options comes from the "options" extra, and
 * the companion filterOptions narrows it and feeds the adapter. The title extra also becomes the
 * binding's query text. Going back hides the keyboard, then after 300 ms finishActivity finishes
 * the screen with a fade and runs the base back handling.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.ListenerAdapter
import app.databinding.SearchBinding
import app.insurer.ui.ChoiceOptionsAdapter
import layout.SpacerHelper
import app.parcel.ParcelListWriter
import app.ui.ClickHandler
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R

class InsurerQuoteSearchValueActivity : BaseActivity() {
   lateinit var binding: SearchBinding
   var adapter: ChoiceOptionsAdapter? = null
   /**
    * The full option list from the Intent. It stays null if the extra is missing, and filtering
    * treats that as having no options.
    */
   var options: ArrayList<FormOption>? = null

   fun hideKeyboard() {
      val inputManager: InputMethodManager = this.getSystemService("input_method") as InputMethodManager
      inputManager.hideSoftInputFromWindow(this.binding.root.windowToken, 0)
   }

   override fun onBackPressed() {
      this.hideKeyboard()
      DelayUtils.runDelayed(this, { finishActivity(this) }, 300L, false)
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val contentView: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_search_value)
      this.binding = contentView as SearchBinding
      this.shouldRegisterBus = true
      // The prefill key is "BRAND_QUERY", the same as on the brand search, not a key of its own.
      val query: String? = this.getIntent().getStringExtra("BRAND_QUERY")
      if (query != null) {
         this.binding.searchView.inputText.setText(query)
      }

      // The title is read back through getTitle so that a missing extra becomes an empty string
      // before it is bound.
      this.setTitle(this.getIntent().getStringExtra("title"))
      this.options = this.getIntent().getParcelableArrayListExtra("options")
      this.getIntent().getStringExtra("comboValue")
      val title: String = this.getTitle()?.toString() ?: ""
      this.binding.setQuery(title)
      this.binding.searchView.setIconListener(ClickHandler(this, 7))
      this.binding.searchView.setListener(ParcelListWriter(this, 11))
      this.adapter = ChoiceOptionsAdapter(this)
      SpacerHelper.setLinearLayoutManager(this.binding.recycler, 1)
      this.binding.recycler.setAdapter(this.adapter)
      val currentAdapter = this.adapter
      if (currentAdapter != null) {
         currentAdapter.itemClickListener = ListenerAdapter(this, 29)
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
      if (view.requestFocus()) {
         val imm: InputMethodManager = this.getSystemService("input_method") as InputMethodManager
         imm.showSoftInput(view, 1)
      }

   }

   // Lets the companion functions reach the default back handling
   private fun superOnBackPressed() {
      super.onBackPressed()
   }

   companion object {
      @JvmStatic
      fun finishActivity(activity: InsurerQuoteSearchValueActivity) {
         activity.finish()
         activity.transitionFadeIn()
         activity.superOnBackPressed()
      }

      @JvmStatic
      fun filterOptions(activity: InsurerQuoteSearchValueActivity, query: String?) {
         val filteredOptions = if (query != null && query.length > 0) {
            activity.options?.filterTo(ArrayList()) { option ->
               val text = option.text
               text != null && text.contains(query, true)
            } ?: ArrayList()
         } else {
            activity.options
         }

         // The empty view shows only when nothing matched and loading has finished
         var visibility: Int = 0
         // An empty result shows noResults only while loadingView is not showing. This screen
         // never shows loadingView itself.
         if (filteredOptions == null || filteredOptions.isEmpty()) {
            if (activity.binding.loadingView.isShowing()) {
               visibility = 8
            }
         } else {
            visibility = 8
         }

         activity.binding.noResults.setVisibility(visibility)
         val currentAdapter = activity.adapter
         if (currentAdapter != null) {
            // toList hands the adapter a copy, so later filtering never changes the list it
            // displays.
            currentAdapter.setItems(if (filteredOptions != null) filteredOptions.toList() else null)
         }

      }
   }
}

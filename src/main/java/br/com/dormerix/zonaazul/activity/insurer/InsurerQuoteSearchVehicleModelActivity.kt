/*
 * Searches vehicle models by text and returns the picked vehicle to the screen that opened this
 * one. The companion searchModels posts a FipeModelSearchHolder for each non-empty query and
 * stores it in searchTag. The @Subscribe handlers act only on replies to the latest holder:
 * success fills the adapter, and failure clears it and shows the empty view. modelsLoaded picks
 * between a full-screen spinner for the first search and an inline progress indicator after that.
 * Item clicks go to InsurerResultCallback. When a launched activity ends with RESULT_OK,
 * handleVehicleResult copies its extras into this activity's own Intent and finishes with that as
 * the result.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsTracker
import app.databinding.NovaReservaClickLambda
import app.events.FipeModelSearchEvent
import app.events.VehicleModelSearchFailure
import app.events.FipeModelSearchHolder
import textinput.DigitsInputFilter
import app.insurer.ui.ChoiceOptionsAdapter
import app.insurer.ui.InsurerResultCallback
import layout.SpacerHelper
import app.analytics.SearchInputListener
import app.ui.ClickHandler
import app.ui2.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import androidx.activity.result.ActivityResult

class InsurerQuoteSearchVehicleModelActivity : BaseActivity() {
   lateinit var binding: NovaReservaClickLambda
   var adapter: ChoiceOptionsAdapter? = null
   /**
    * Replaced on every new search and set to null on an empty query, so late replies to older
    * searches are ignored.
    */
   var searchTag: FipeModelSearchHolder? = null
   var models: ArrayList<Any?>? = null
   var comboId: String? = null
   /**
    * False until the first reply or empty query. It only decides which loading indicator
    * searchModels shows.
    */
   var modelsLoaded: Boolean = false
   var insuranceJourneyVersion: String? = null
   /**
    * The Activity Result API needs registration before the activity is started, so the launcher is
    * created with the instance.
    */
   val vehicleResultLauncher = this.registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(), { result -> handleVehicleResult(this, result) }
   )

   fun hideKeyboard() {
      val inputManager: InputMethodManager = this.getSystemService("input_method") as InputMethodManager
      inputManager.hideSoftInputFromWindow(this.binding.root.windowToken, 0)
   }

   override fun onBackPressed() {
      // The keyboard is hidden first, then the delayed action runs the default back handling.
      this.hideKeyboard()
      DelayUtils.runDelayed(this, { super.onBackPressed(); transitionFadeIn() }, 300L, false)
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val contentView: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_search_vehicle_model)
      this.binding = contentView as NovaReservaClickLambda
      // The list is padded by the navigation bar height and the header by the status bar height,
      // so that neither is covered by system bars.
      val navBarHeight: Int = AppUtils.getNavigationBarHeight(this)
      this.binding.recyclerView.setPadding(0, 0, 0, navBarHeight)
      this.binding.header.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
      this.binding.titleText.setText("Qual o modelo do veículo?")
      this.binding.setHint("Digite para buscar um modelo")
      val filters: ArrayList<InputFilter> = ArrayList()
      // Only ASCII letters, digits, hyphen and space can be typed. Accented letters are rejected.
      filters.add(DigitsInputFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- ".toCharArray()))
      this.binding.searchView.inputText.setFilters(filters.toTypedArray())
      this.shouldRegisterBus = true
      val query: String? = this.getIntent().getStringExtra("MODEL_QUERY")
      if (query != null) {
         this.binding.searchView.inputText.setText(query)
      }

      this.comboId = this.getIntent().getStringExtra("comboId")
      // A missing preference is sent as an empty "journey_version" value with the screen event.
      this.insuranceJourneyVersion = AppUtils.getPrefs(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
      val map: HashMap<String, String> = HashMap()
      val journeyVersion: String = this.insuranceJourneyVersion ?: ""
      map.put("journey_version", journeyVersion)
      val screenName = AnalyticsTracker.screenName("vehicle-model-search", R.string.screen_insurance_quote, this)
      AnalyticsTracker.getInstance(this).trackScreen(this, screenName, map)
      this.binding.backButton.setOnClickListener(ClickHandler(this, 8))
      this.binding.searchView.setListener(SearchInputListener(this, 7))
      this.adapter = ChoiceOptionsAdapter(this)
      SpacerHelper.setLinearLayoutManager(this.binding.recyclerView, 1)
      this.binding.recyclerView.setAdapter(this.adapter)
      val currentAdapter = this.adapter
      if (currentAdapter != null) {
         currentAdapter.itemClickListener = InsurerResultCallback(this)
      }

   }

   @Subscribe
   fun onEvent(event: FipeModelSearchEvent) {
      // Both indicators are hidden, because the first search uses loading and later ones use
      // searchLoading.
      if (event.request == this.searchTag) {
         this.binding.loading.hide()
         this.binding.searchLoading.hideProgress()
         val items = event.items
         this.models = if (items != null) ArrayList(items) else null
         // The empty view is hidden even when the reply has no items, so an empty result shows a
         // blank list.
         this.binding.emptyView.setVisibility(8)
         val currentAdapter = this.adapter
         if (currentAdapter != null) {
            val loadedModels = this.models
            currentAdapter.setItems(if (loadedModels != null) loadedModels.toList() else null)
         }

         this.modelsLoaded = true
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

   @Subscribe
   fun onEvent(event: VehicleModelSearchFailure) {
      // A failed search clears the list and shows the empty view. modelsLoaded is left unchanged.
      if (event.request == this.searchTag) {
         this.binding.loading.hide()
         this.binding.searchLoading.hideProgress()
         this.models = null
         this.binding.emptyView.setVisibility(0)
         val currentAdapter = this.adapter
         if (currentAdapter != null) {
            currentAdapter.setItems(null)
         }

      }
   }

   companion object {
      @JvmStatic
      fun handleVehicleResult(activity: InsurerQuoteSearchVehicleModelActivity, result: ActivityResult) {
         val data = result.data
         if (result.resultCode == -1) {
            var vehicle: Vehicle? = null
            val value: VehicleModelValue? = if (data != null) data.getParcelableExtra<VehicleModelValue>("MODEL_EXTRA") else null
            val resultComboId: String? = if (data != null) data.getStringExtra("comboId") else null

            if (Build.VERSION.SDK_INT >= 33) {
               if (data != null) {
                  vehicle = data.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
               }
            } else if (data != null) {
               vehicle = data.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            }

            activity.vehicle = vehicle
            activity.getIntent().putExtra("VEHICLE_EXTRA", activity.vehicle)
            activity.getIntent().putExtra("MODEL_EXTRA", value)
            activity.getIntent().putExtra("comboId", resultComboId)
            activity.setResult(-1, activity.getIntent())
            activity.finish()
            activity.transitionFadeIn()
         }

      }

      @JvmStatic
      fun searchModels(activity: InsurerQuoteSearchVehicleModelActivity, query: String?) {
         if (!activity.modelsLoaded) {
            activity.binding.loading.show()
         } else {
            activity.binding.searchLoading.showProgress()
         }

         if (query != null && query.length > 0) {
            activity.searchTag = FipeModelSearchHolder(query)
            EventBus.getDefault().post(activity.searchTag)
         } else {
            // Clearing searchTag makes the handlers drop any reply still on its way for the
            // previous query.
            activity.searchTag = null
            activity.binding.searchLoading.hideProgress()
            activity.binding.loading.hide()
            activity.models = null
            val currentAdapter = activity.adapter
            if (currentAdapter != null) {
               currentAdapter.setItems(null)
            }
            activity.modelsLoaded = true
         }

      }
   }
}

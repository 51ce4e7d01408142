/*
 * Lets the user search vehicle brands by typed text and pick one, then hands the chosen brand on
 * to the year screen. Each search posts a new SearchEvent on the EventBus and keeps it in
 * searchQuery. Reply and failure events are acted on only when their request is that same object,
 * so answers to older queries are dropped. Tapping a brand starts VehicleSelectYearActivity for
 * result with code 938, forwarding the vehicle, unknown text and add flag received in the intent.
 * When that screen returns RESULT_OK, the vehicle it sends back becomes this screen's result and
 * the screen closes.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import adapters.ItemClickListener
import app.util.messages.ChooserCallback
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.databinding.BrandSearchBindingBase
import app.events.FavoritesEvent
import events.SearchEvent
import app.events.VehicleColorFailure as TimeoutFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import app.insurer.ui.ChoiceOptionsAdapter

class VehicleSearchBrandActivity : BaseActivity() {
    lateinit var binding: BrandSearchBindingBase
    private lateinit var adapter: ChoiceOptionsAdapter
    /**
     * Identity of the latest search request; it is replaced on every search, so stale replies fail
     * the === checks in both onEvent handlers.
     */
    private var searchQuery: SearchEvent? = null
    var unknownVehicle: String? = null
    var addVehicle = false
    private var modelQuery: String? = null

    /**
     * Also called directly on each query change; it ignores isConnected and reruns the search with
     * the current modelQuery, which may be null.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        binding.loadingView.show()
        searchQuery = SearchEvent(modelQuery)
        EventBus.getDefault().post(searchQuery)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 938 is the request code used when starting the year screen; any other result is passed
        // to the base class.
        if (requestCode == 938 && resultCode == RESULT_OK) {
            vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
            // Puts the returned vehicle on this activity's own intent and returns it, so the pick
            // travels up to whatever started this screen.
            setResult(RESULT_OK, intent.putExtra("VEHICLE_EXTRA", vehicle))
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_search_brand)

        val bottomPadding = AppUtils.getNavigationBarHeight(this)
        binding.recyclerView.setPadding(0, 0, 0, bottomPadding)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.vehicle_search_brands_title)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        unknownVehicle = intent.getStringExtra("VEHICLE_UNKNOWN")
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        tag = AnalyticsTracker.startScreen(null, R.string.screen_register_vehicle_brand_search, this)
        modelQuery = intent.getStringExtra("MODEL_QUERY")
        // The query listener is registered further down, so this prefill does not reach
        // onQueryChanged through it.
        modelQuery?.let {
            binding.searchInput.inputText.setText(it)
        }

        // Re-run the brand search with the typed text
        binding.searchInput.setListener(object : ChooserCallback {
            override fun onQueryChanged(text: String?) {
                // Reads the field's current text rather than the callback's argument.
                modelQuery = binding.searchInput.inputText.text.toString()
                onConnectivityChanged(true)
            }
            override fun submitQuery(text: String?) {}
            override fun focusInput() {}
            override fun onSearchPrefix(prefix: String?) {}
            override fun hideKeyboard() {}
        })

        val selected = intArrayOf(0)
        adapter = ChoiceOptionsAdapter(this, selected)
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter
        // The brand is taken by adapter position; the other three extras are the values this
        // screen read from its own intent in onCreate.
        adapter.itemClickListener = ItemClickListener { _, _, position ->
            val brand = adapter.getItem<VehicleBrand>(position)
            val intent = Intent(this, VehicleSelectYearActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            intent.putExtra("VEHICLE_UNKNOWN", unknownVehicle)
            intent.putExtra("ADD_VEHICLE_EXTRA", addVehicle)
            intent.putExtra("VEHICLE_BRAND_EXTRA", brand)
            startActivityForResult(intent, 938)
        }
    }

    @Subscribe
    fun onEvent(event: FavoritesEvent) {
        val favorites = event.favorites
        val target = event.request

        if (target === searchQuery) {
            binding.loadingView.hide()
            adapter.setItems(favorites)
            // Non-empty results hide the empty view. With no results, it is shown only for a
            // non-empty query; clearing the text to "" leaves its visibility as it was.
            if (!favorites.isNullOrEmpty()) {
                binding.emptyView.visibility = View.GONE
                return
            }
            val query: String = (target as SearchEvent).query
            if (query.isNotEmpty())
                binding.emptyView.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onEvent(event: TimeoutFailure) {
        val target = event.request

        if (target === searchQuery) {
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.get(this).attach(this, tag)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the year screen focuses the field again and
        // asks for the keyboard.
        if (!binding.searchInput.hasFocus())
            binding.searchInput.inputText.requestFocus()

        showKeyboard(binding.searchInput.inputText)
    }

    fun showKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

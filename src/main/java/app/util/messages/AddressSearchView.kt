/*
 * A bottom sheet for searching cities and picking one from a list. showForLocation registers the
 * view on the default EventBus, stores the location and expands the sheet. requestCityUpdate posts
 * a StreetListHolder and remembers it in pendingRequest; the matching ListEvent or NetworkFailure
 * then stops the progress and either fills the list or shows an error. dismissSearch unregisters,
 * sets paused and closes the sheet, and paused blocks new requests until the next showForLocation.
 */
package app.util.messages

import app.databinding.SearchListBinding
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration
import app.events.ListEvent
import app.events.NetworkFailure
import app.events.StreetListHolder
import app.wrapper.MultiTargetHandler
import app.dispatch4.ActivityResultAction
import app.sheet.BottomSheetBase

class AddressSearchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_MODE
) : BottomSheetBase(context, attrs, defStyleAttr) {
    val binding: SearchListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_search_address, this, true)
    @JvmField
    var eventListener: AddressSearchListener? = null
    val bottomSheetBehavior: BottomSheetBehavior<*>
    val adapter = BindingRecyclerAdapter(context, R.layout.item_search_city, 40, null)
    /**
     * The last request posted. A reply is applied only when its request equals this one, so a
     * reply to an older query is dropped once a newer one has been sent.
     */
    var pendingRequest: StreetListHolder? = null
    /**
     * True from dismissSearch until showForLocation. While it is set, requestCityUpdate does
     * nothing and arriving results do not raise the keyboard.
     */
    var paused: Boolean = false
    var location: Location? = null
    var cities: List<City>? = null
    var city: City? = null
    /**
     * Holds the newState last reported by the sheet callback.
     */
    var state: Int = 5

    init {
        setBlock(binding.block)
        setDialog(binding.dialog)
        binding.block.setOnClickListener(ActionClickListener(this, 0))
        binding.dialog.setOnClickListener(ActionClickListener(this, 1))
        binding.setSubtitle(context.getString(R.string.home_city_search_bar_placeholder))
        binding.setTitle("Nenhuma cidade\nencontrada!")
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // dismissSearch sets paused before it closes the sheet, so a HIDDEN state reached
                // through it does not call dismissSearch again.
                state = newState
                // Dragged down: the search ends as if closed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && !paused) dismissSearch()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        binding.closeButton.setOnClickListener { dismissSearch() }
        binding.searchView.setListener(MultiTargetHandler(this, 11))
        adapter.itemClickListener = ActivityResultAction(this, 10)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, resources.getDimension(R.dimen.search_map_item_spacing).toInt(), true))
            setAdapter(this@AddressSearchView.adapter)
            isNestedScrollingEnabled = false


            // The list's bottom padding equals the navigation bar height of the activity unwrapped
            // from context.
            setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(AppUtils.unwrapActivity(context)))
        }
    }

    fun requestCityUpdate(value: String?) {
        if (paused) return
        // With no location yet, latitude, longitude and accuracy all go out as null.
        val holder = StreetListHolder(value, location?.latitude, location?.longitude, location?.accuracy)
        binding.progressBar.showProgress()
        // Stored before posting, so a reply delivered during post still matches.
        pendingRequest = holder
        EventBus.getDefault().post(holder)

    }

    fun dismissSearch() {
        // Guarded so that a second dismissSearch, with nothing registered, leaves EventBus alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        paused = true
        binding.progressBar.hideProgress()
        dismiss()
    }

    fun showForLocation(value: Location?) {
        // EventBus register throws when this subscriber is already registered, so repeated
        // showForLocation calls need this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        location = value
        paused = false
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        attachToActivity()
        binding.searchView.inputText.requestFocus()
    }

    fun hideKeyboard() {
        binding.searchView.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun refreshCities() {
        // Example: null or an empty list shows the no-results view, and one city hides it.
        // setItems gets the same value either way, null included.
        binding.noResults.visibility = if (cities != null && cities!!.isNotEmpty()) View.GONE else View.VISIBLE
        adapter.setItems(cities)
    }

    @Subscribe
    fun onEvent(event: ListEvent) {
        // Compared with ==, so the equals of StreetListHolder decides the match.
        if (event.request == pendingRequest) {
            binding.progressBar.hideProgress()
            val inputView = binding.searchView.inputText
            if (!paused) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
            }
            // The list is cast unchecked, and its items are taken to be City.
            @Suppress("UNCHECKED_CAST")
            cities = event.items as List<City>?
            refreshCities()
        }
    }

    fun setEventListener(value: AddressSearchListener) {
        this.eventListener = value
    }

    @Subscribe
    fun onEvent(event: NetworkFailure) {
        // Failures of superseded requests are ignored in the same way as their results.
        if (event.request == pendingRequest) {
            binding.progressBar.hideProgress()
            ValidationUtils.showResultError(context, event, 1, null)
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}

/*
 * Lets the user pick a booking location, either by asking the server on each query or by filtering
 * one list loaded up front. With the NAVIGATION extra set, search builds a BookingLocalBody from
 * the current location and posts a LocalSearchFlow on the EventBus. Without it, startSearch posts
 * a single LocalSummaryHolder for the TYPE extra, and later queries filter the kept items by title
 * on the device. Replies come back through the @Subscribe onEvent handlers, which act only when
 * the event's request matches the one last stored. A matching reply hides the progress bar, fills
 * the adapter and decides whether the footer is shown.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.insurer.ui.ChoiceOptionsAdapter
import app.analytics.AnalyticsTracker
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import app.ui2.LocationResultHandler
import app.ui2.MultiCallback
import adapters.ItemClickListener
import app.ui2.ViewClickHandler
import app.databinding.CitySearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.LocalSearchFlow
import app.events.LocalSummaryFailure
import app.events.LocalSearchResultEvent
import app.events.LocalSummaryHolder
import app.events.ItemsEvent2 as LocalItemsEvent
import app.events.StatementFailure
import layout.SpacerHelper
import kotlin.collections.toList
import app.location.BookingDashboardPresenter
import booking.ui.BookingBaseActivity
import booking.ui.BookingSearchLocalRunnable

class BookingSearchLocalActivity : BookingBaseActivity(0) {
    lateinit var binding: CitySearchBinding
    var adapter: ChoiceOptionsAdapter? = null
    /**
     * Latest server search request. It is compared by identity (===) in both the
     * LocalSearchResultEvent and the StatementFailure handlers.
     */
    var searchRequest: LocalSearchFlow? = null
    /**
     * Latest request for the full list. Unlike searchRequest, it is compared with == in the
     * LocalItemsEvent and LocalSummaryFailure handlers.
     */
    var localRequest: LocalSummaryHolder? = null
    /**
     * Full, unfiltered result of the summary request. It is null until a LocalItemsEvent matches,
     * or when that event carries no items.
     */
    var localItems: ArrayList<BookingAvailabilityItem?>? = null
    var locationClient: BookingDashboardPresenter? = null
    var query: String? = null
    var type: String? = null
    /**
     * Read from the NAVIGATION extra and false by default. It picks server search over local
     * filtering in startSearch, search and the hint text.
     */
    var navigation: Boolean = false
    var location: Location? = null
    var position: Int = 0

    val handler = Handler(Looper.getMainLooper())
    val hideKeyboardTask = BookingSearchLocalRunnable(this, 1)

    /**
     * This calls super.onBackPressed rather than the overridden onBackPressed, so the delayed
     * close does not schedule itself again.
     */
    fun finishActivity() {
        finish()
        this.applyExitTransition()
        super.onBackPressed()
    }

    fun startSearch() {
        if (navigation) {
            // Navigation mode sends a server search right away with a null query, so the first
            // list is not filtered by text.
            this.search(null)
            screenName = AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_search, this)
            return
        }

        // Only AIRPORT passes its type to getScreenName. Any other type, or a null one, uses the
        // generic prebooking event screen string with no type.
        screenName = if (type == "AIRPORT") {
            AnalyticsTracker.getScreenName(type, R.string.screen_prebooking_search, this)
        } else {
            AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_search_event, this)
        }

        binding.progressBar.showProgress()
        // The request is kept so onEvent(LocalItemsEvent) and onEvent(LocalSummaryFailure) can ignore
        // replies to other requests.
        localRequest = LocalSummaryHolder(type)
        EventBus.getDefault().post(localRequest)
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun cancelLocationUpdates() {
        // Drops any pending post of hideKeyboardTask from the main-thread handler before the
        // location is asked for.
        handler.removeCallbacks(hideKeyboardTask)
        locationClient?.requestLocation(
            LocationResultHandler(this, 5), false
        )
    }

    fun search(query: String?) {
        // Navigation mode queries the server; otherwise the loaded items are filtered locally by title
        if (navigation) {
            binding.progressBar.showProgress()
            // When location is null, latitude and longitude both go into the body as null.
            val latitude = location?.latitude
            val longitude = location?.longitude
            val body = BookingLocalBody(latitude, longitude, type, q = query)
            // Each search replaces searchRequest, so replies to older searches fail the identity
            // check in onEvent(LocalSearchResultEvent) and are dropped.
            searchRequest = LocalSearchFlow(body)
            EventBus.getDefault().post(searchRequest)
            return
        }

        // Local filtering path. For example, the query "aer" over titles "Aeroporto" and "Centro"
        // keeps only "Aeroporto", because contains ignores case.
        var items: MutableList<BookingAvailabilityItem?>? = ArrayList()

        if (query != null && query.length > 0) {
            val items2 = this.localItems
            if (items2 != null) {
                val matches = ArrayList<BookingAvailabilityItem?>()
                for (item in items2) {
                    // Entries of localItems must be non-null here, since item!! throws on a null
                    // entry.
                    val title = item!!.title

                    if (title != null && title.contains(query, true)) {
                        matches.add(item)
                    }
                }
                items?.addAll(matches)
            }
        } else {
            // A null or empty query shows the whole loaded list; this is the same list object, not
            // a filtered copy.
            items = this.localItems
        }

        // The footer is shown only when there is nothing to list and the loading view is not
        // showing. Otherwise it is hidden.
        binding.footerLayout
            .setVisibility(
                if ((items == null || items.isEmpty()) && !binding.loadingView
                        .isShowing()
                ) View.VISIBLE else View.GONE
            )
        // toList hands the adapter a new list, so later changes to localItems do not reach it.
        adapter?.setItems(items?.let { it.toList() })
    }

    /** Once location permission is granted, the location is requested (see onCreate). */
    override fun onLocationGranted() {
        // This follows the same path as onCreate when permission is already held: the loading view
        // is hidden first, then location is requested.
        binding.loadingView.hide()
        this.cancelLocationUpdates()
    }

    override fun onBackPressed() {
        this.hideKeyboard()
        // The keyboard is hidden first, and the screen closes 300 ms later.
        DelayUtils.runDelayed(this, Runnable { this.finishActivity() }, 300L, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_booking_search_local)
        // Top padding keeps content below the status bar, and the recycler's bottom padding clears
        // the navigation bar. The !! throws if getNavigationBarHeight returns null.
        binding!!.contentLayout.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        val navigationBarHeight: Int = AppUtils.getNavigationBarHeight(this)!!
        binding!!.recyclerView.setPadding(0, 0, 0, navigationBarHeight)
        val color = getColor(R.color.secondary_brand_color)
        binding!!.progressBar.binding.view.setBackgroundColor(color)
        binding.searchView.applyCursorDrawable()

        shouldRegisterBus = true
        query = getIntent().getStringExtra("QUERY")
        type = getIntent().getStringExtra("TYPE")
        navigation = getIntent().getBooleanExtra("NAVIGATION", false)

        if (query != null) {
            // Prefills the search field with the QUERY extra when one was passed.
            binding.searchView.getInputText().setText(query)
        }

        Log.i(
            "BOOKING>>",
            "navigation:" + navigation + " -> type:" + type
        )
        // Hint choice: navigation mode uses the general search hint, AIRPORT uses the airport
        // filter hint, and any other type uses the local filter hint.
        binding!!.setSearchText(
            if (navigation) {
                getString(R.string.booking_search_hint)
            } else if (type == "AIRPORT") {
                getString(R.string.booking_filter_airport_hint)
            } else {
                getString(R.string.booking_filter_local_hint)
            }
        )
        binding!!.searchLayout.setOnClickListener(ViewClickHandler(this, 7))
        binding.searchView.setListener(MultiCallback(this, 18))

        this@BookingSearchLocalActivity.adapter = ChoiceOptionsAdapter(this@BookingSearchLocalActivity)
        SpacerHelper.setLinearLayoutManager(binding!!.recyclerView, 1)
        binding!!.recyclerView.setAdapter(this@BookingSearchLocalActivity.adapter)
        // A chosen local goes on to its dates or availability, as from the dashboard.
        this@BookingSearchLocalActivity.adapter?.itemClickListener = ItemClickListener { _, item, _ ->
            openAvailability(item as BookingAvailabilityItem?, false)
        }
        this@BookingSearchLocalActivity.locationClient = BookingDashboardPresenter.getInstance(this)

        // With permission already held, location is requested at once. Otherwise the permission
        // request runs, and onLocationGranted continues the flow.
        if (LocationUtils.hasLocationPermission(this)) {
            this.cancelLocationUpdates()
        } else {
            this.requestLocationPermission()
        }
    }

    @Subscribe
    fun onEvent(event: LocalSearchResultEvent) {
        val items = event.items
        val request = event.request

        if (request === searchRequest) {
            binding.progressBar.hideProgress()
            adapter?.setItems(items)

            // An empty reply shows the footer only if the query was non-empty. The first
            // navigation search has a null q, so it leaves the footer as it was.
            if (items != null && !items.isEmpty()) {
                binding.footerLayout.setVisibility(View.GONE)
            } else if (request is LocalSearchFlow) {
                val q = request.request?.q

                if (q != null && q.length > 0) {
                    binding.footerLayout.setVisibility(View.VISIBLE)
                }
            }
            return
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onStart() {
        super.onStart()
        // Focus and the keyboard are requested on every start, including a return from another
        // screen.
        if (!binding!!.searchView.hasFocus()) {
            binding!!.searchView.getInputText().requestFocus()
        }
        val inputText: AppCompatEditText = binding.searchView.getInputText()
        this@BookingSearchLocalActivity.showKeyboard(inputText)
    }

    fun showKeyboard(view: View) {
        // showSoftInput runs only when the view actually took focus.
        if (view.requestFocus()) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @Subscribe
    fun onEvent(event: StatementFailure) {
        // Failures for the summary request come as LocalSummaryFailure instead, and are handled
        // separately below.
        if (event.request === searchRequest) {
            binding.progressBar.hideProgress()
            showError(event)
            return
        }
    }

    @Subscribe
    fun onEvent(event: LocalItemsEvent) {
        val results = event.items
        val request = event.request

        if (request == localRequest) {
            binding.progressBar.hideProgress()
            // Keeps a copy of the full result as the source for later local filtering in
            // search.
            this.localItems = if (results != null) ArrayList(results as List<BookingAvailabilityItem?>) else null
            adapter?.setItems(results)

            // As with search results, an empty list shows the footer only when the request's label
            // is non-empty.
            if (results != null && !results.isEmpty()) {
                binding.footerLayout.setVisibility(View.GONE)
            } else if (request is LocalSummaryHolder) {
                val label = request.label

                if (label != null && label.length > 0) {
                    binding.footerLayout.setVisibility(View.VISIBLE)
                }
            }
            return
        }
    }

    @Subscribe
    fun onEvent(event: LocalSummaryFailure) {
        if (event.request == localRequest) {
            binding.progressBar.hideProgress()
            showError(event)
            return
        }
    }
}

/*
 * Runs a paged questionnaire for one fuel type. The type arrives in the intent bundle. A
 * CityListCacheHolder request for its questions is posted on the EventBus, and the matching
 * ReceiptsEvent fills a LockableViewPager with one text-edit page per question. Replies are
 * matched against lastOrder, so the request must be posted before any reply can be handled.
 * currentQuestion, selectedItems and answers move together: going back pops the last entry of both
 * lists and steps the pager and the page counter down by one. The header counter shows
 * currentQuestion plus stepOffset, out of stepOffset plus the question count.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.MaskedInputBinding
import app.databinding.PagedLayoutBinding
import app.events.FuelQuestionsFailure
import app.events.CityListCacheHolder
import app.events.ReceiptsEvent
import app.intercom.AnalyticsLogger
import app.ui2.BaseActivity
import app.ui2.ItemBinder
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.FuelAnswer
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration
import layout.SpacerHelper
import session.SessionStore
import y9.FuelControlRegisterClickListener
import y9.FuelControlRegisterListener
import java.util.Arrays

class FuelControlRegisterActivity : BaseActivity() {

    /**
     * The last questions request posted; ReceiptsEvent and FuelQuestionsFailure are acted on only
     * when their request equals it.
     */
    var lastOrder: CityListCacheHolder? = null
    var fuelType: FuelType? = null
    /**
     * When it holds exactly one binding, the questions handler focuses that input and opens the
     * keyboard.
     */
    val maskedInputs = ArrayList<MaskedInputBinding?>()
    lateinit var binding: PagedLayoutBinding
    /**
     * Shows selectedItems as a row of pills; it must be given the list again after the list
     * changes.
     */
    var selectedItemsAdapter: BindingRecyclerAdapter? = null
    /** The fuel questions of the chosen fuel type, one pager page each. */
    var receipts: List<FuelQuestion>? = null
    lateinit var lockableViewPager: LockableViewPager
    /**
     * Starts with a single copy of the chosen fuel type; back navigation removes entries from its
     * end.
     */
    var selectedItems: ArrayList<FuelType>? = null
    /**
     * Zero-based index of the pager page shown; at 0, back leaves the screen instead of stepping
     * back.
     */
    var currentQuestion: Int = 0
    var answers: ArrayList<FuelAnswer>? = null
    /**
     * Added to currentQuestion and to the question count for the header counter; with 3 questions
     * the screen opens on page 1 of 4.
     */
    val stepOffset = 1
    var bundle: Bundle? = null

    /**
     * Ignores hasNetworkAccess: every call shows the loader, replaces lastOrder with a new request
     * for the current fuel type and posts it. A null fuelType gives a request with a null type.
     */
    override fun onConnectivityChanged(hasNetworkAccess: Boolean) {
        binding.loadingView.show()
        lastOrder = CityListCacheHolder(fuelType?.type)
        EventBus.getDefault().post(lastOrder!!)
    }

    /**
     * Drops the newest pill and the newest answer, each only if its list is non-empty, before the
     * base class handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        selectedItems?.let {
            if (it.isNotEmpty()) {
                it.removeAt(it.lastIndex)
            }
        }
        answers?.let {
            if (it.isNotEmpty()) {
                it.removeAt(it.lastIndex)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Past the first question, undoes the last step: it pops the newest pill and answer,
        // rebinds the pill row and moves back one page with animation. For example, from question
        // 2 the header then shows 2 and the pager shows page 1.
        if (currentQuestion > 0) {
            selectedItems?.let {
                if (it.isNotEmpty()) {
                    it.removeAt(it.lastIndex)
                }
            }
            answers?.let {
                if (it.isNotEmpty()) {
                    it.removeAt(it.lastIndex)
                }
            }
            selectedItemsAdapter?.setItems(selectedItems)
            currentQuestion -= 1
            binding.setCurrentPage(currentQuestion + stepOffset)
            lockableViewPager.setCurrentItem(currentQuestion, true)
        } else {
            // On the first question, reports RESULT_CANCELED before leaving with the left
            // transition.
            setResult(RESULT_CANCELED)
            super.onBackPressed()
            transitionFromLeft()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_register)

        // Lifts the footer above the navigation bar by the bar's height.
        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        binding.footerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = navBarHeight
        }

        setSupportActionBar(binding.appBar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Falls back to an empty Bundle, so a missing extra leaves fuelType null instead of
        // failing.
        bundle = intent.getBundleExtra("bundle") ?: Bundle()
        fuelType = bundle?.getParcelable("fuelType")

        answers = ArrayList()
        // A copy holding only the type and title of the chosen fuel type, used as the first pill.
        selectedItems = arrayListOf(
                FuelType(
                        type = fuelType?.type,
                        title = fuelType?.title
                )
        )
        binding.setCurrentPage(stepOffset)

        binding.appBar.titleView.text = getString(R.string.fuel_control_navigation_title)
        binding.appBar.helpButton.setOnClickListener(FuelControlRegisterClickListener(this, 0))

        // tag is set here and reused by onResume for screen tracking, so it must be set before the
        // first onResume.
        tag = AnalyticsTracker.screenName(null, R.string.screen_fuel_control, this)
        // Loads the session user only when none is set yet.
        if (user == null) user = SessionStore.getUser()
        AnalyticsLogger.logEvent("FUEL_CONTROL", user)

        selectedItemsAdapter = BindingRecyclerAdapter(this, R.layout.item_register_fuel_pill, 79, null)
        binding.recyclerView.adapter = selectedItemsAdapter

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 0)
        binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        AppUtils.dpToPx(5f).toInt(),
                        AppUtils.dpToPx(5f).toInt(),
                        0,
                        0,
                        false
                )
        )
        binding.recyclerView.adapter = selectedItemsAdapter
        selectedItemsAdapter?.itemClickListener = FuelControlRegisterListener(this)
        selectedItemsAdapter?.setItems(selectedItems)

        lockableViewPager = binding.viewPager
        lockableViewPager.setScrollDuration(400)
        binding.footerLayout.setOnClickListener(FuelControlRegisterClickListener(this, 1))

        ViewCompat.setOnApplyWindowInsetsListener(binding.container, FuelControlRegisterListener(this))

        // Sends the first questions request once the views and fuelType are ready.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: ReceiptsEvent) {
        // Replies to any other request are dropped.
        if (event.request == lastOrder) {
            binding.loadingView.hide()

            // The event's list is cast to FuelQuestion items; a null list gives zero pages.
            receipts = event.receipts as List<FuelQuestion>?

            val itemCount = receipts?.size ?: 0
            binding.setPageCount(stepOffset + itemCount)

            // One layout id per question, all the same text-edit layout, so ItemBinder builds
            // identical pages; with no questions the pager is empty.
            val pages = IntArray(itemCount)
            Arrays.fill(pages, R.layout.component_item_text_edit)
            val pagerAdapter = ItemBinder(this, pages)

            lockableViewPager.adapter = pagerAdapter
            lockableViewPager.setCurrentItem(0, false)

            // With a single input, focus it and open the keyboard
            if (maskedInputs.size == 1) {
                val input = maskedInputs[0]?.maskedInput
                // The keyboard is asked for only when the input actually took focus.
                if (input != null && input.binding.input.requestFocus()) {
                    val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(input.binding.input, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, not only on creation.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: FuelQuestionsFailure) {
        // Hides the loader and hands the failure to the base error handling, for the matching
        // request only.
        if (event.request == lastOrder) {
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }
}

/*
 * Shows the suspended account's history as a paged list grouped under month headers, with a total
 * and any pending order bound into the layout. Every onStart resets the paging state and posts a
 * new ChargebackListRequest. Only PagedResultEvent and ChargebackListFailure replies carrying that
 * exact request object are handled. The first page replaces the list. Later pages are inserted
 * before the footer row, and month-header state carries over from earlier pages. A footer stays
 * visible while the result reports a next page.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.OrderListBinding
import app.events.ChargebackListFailure
import app.events.ChargebackListRequest
import app.events.PagedResultEvent
import app.ui2.BaseActivity
import app.ui2.HistoryAdapter
import ui.HistoryItemListener
import app.ui2.SuspendedHistoryClickListener
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.recycler.sticky.StickyHeadersLinearLayoutManager
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import adapters.BindingRecyclerAdapter

class SuspendedAccountHistoryActivity : BaseActivity() {

    lateinit var binding: OrderListBinding
    var adapter: BindingRecyclerAdapter? = null
    var historyAdapter: HistoryAdapter? = null
    var fetchEvent: ChargebackListRequest? = null
    lateinit var calendar: Calendar
    /**
     * lastHistory, headerShown and pageIndex carry over between pages, so a month that continues
     * across a page boundary does not get a second header.
     */
    var lastHistory: History? = null
    var headerShown = false
    var pageIndex = 0
    var total1: Float? = null
    var pendingOrder: Order? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 5 from a child is passed on to the caller, and it also closes this
        // screen.
        when (resultCode) {
            5 -> {
                setResult(5, data)
                finish()
                transitionFromLeft()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Finishes directly without calling super, then runs the left-side transition.
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suspended_account_history)
        val defaultPadding = AppUtils.dpToPx(20f).toInt()
        val wInset = AppUtils.getBottomInset(this@SuspendedAccountHistoryActivity)
        // All four sides get the same padding, and the bottom also gets the bottom inset added.
        binding.contentLayout.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding + wInset)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.suspended_account_navigation_title)
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_suspended_account, this@SuspendedAccountHistoryActivity)

        adapter = BindingRecyclerAdapter(this@SuspendedAccountHistoryActivity, R.layout.item_history_plus, 105, null)
        calendar = Calendar.getInstance()
        historyAdapter = HistoryAdapter(this@SuspendedAccountHistoryActivity, adapter!!, HistoryItemListener(this@SuspendedAccountHistoryActivity), 1)
        adapter?.itemClickListener = HistoryItemListener(this@SuspendedAccountHistoryActivity)
        val linearLayoutManager = StickyHeadersLinearLayoutManager<HistoryAdapter>()

        binding.recycler.layoutManager = linearLayoutManager
        binding.recycler.adapter = historyAdapter
        binding.submitButton.setOnClickListener(SuspendedHistoryClickListener(this@SuspendedAccountHistoryActivity, 0))
        binding.actionPanel?.root?.setOnClickListener(SuspendedHistoryClickListener(this@SuspendedAccountHistoryActivity, 1))
    }

    @Subscribe
    fun onEvent(event: PagedResultEvent) {
        val result = event.pagedResult
        // Compared by identity, so only the reply to the latest request is used. Replies to
        // requests replaced by a later startFetch are ignored.
        if (event.request === fetchEvent) {
            binding.loadingView.hide()
            // Stored as 0 or 1 so it can be subtracted from the item count when choosing where a
            // later page goes.
            val hasNext = if (result?.nextPage != null) 1 else 0
            // The event carries a raw PagedResult; this screen's pages hold History entries.
            @Suppress("UNCHECKED_CAST")
            val histories = result?.results as List<History?>?
            val sectionedResults = mutableListOf<History>()
            val total = result?.total
            binding.setRating(total)
            total1 = total
            pendingOrder = result?.pendingOrder
            binding.setOrder(pendingOrder)
            if (histories != null) {
                histories.forEach {
                    // A missing date becomes -1. With no previous entry the item is compared with
                    // itself, so the first item counts as the same month, and its header comes
                    // from headerShown still being false.
                    val time = it?.date?.time ?: -1L
                    val sameMonth = HistoryActivity.isSameMonth(time, lastHistory?.date?.time ?: time)
                    // Insert a month header when the month changes or no header was shown yet
                    if (!sameMonth || !headerShown) {
                        // A header row is a History built only from the entry's date.
                        val headerHistory = History(it?.date)
                        sectionedResults.add(headerHistory)
                        headerShown = true
                    }
                    // Entries are expected to be non-null, because !! throws on a null element.
                    sectionedResults.add(it!!)
                    lastHistory = it
                }
                if (pageIndex == 0) {
                    historyAdapter!!.setItems(sectionedResults)
                } else {
                    val initSize = historyAdapter!!.itemCount
                    // Later pages go before the footer row. For example, with 21 rows and hasNext
                    // 1, the new rows are inserted at position 20.
                    historyAdapter!!.addItems(initSize - hasNext, sectionedResults)
                }
            }

            // setLoading receives whether the adapter ended up empty.
            binding.setLoading(historyAdapter!!.itemCount == 0)
            // The page index only moves forward when the result reports a next page, so a final
            // page leaves it unchanged.
            pageIndex = if (hasNext != 0) pageIndex + 1 else pageIndex
            historyAdapter!!.setFooterVisible(hasNext != 0)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this@SuspendedAccountHistoryActivity).trackScreen(this@SuspendedAccountHistoryActivity, tag)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground. Clearing this state makes the next result be
        // treated as the first page, with headers rebuilt from scratch.
        headerShown = false
        pageIndex = 0
        lastHistory = null
        this.startFetch(true)
    }

    @Subscribe
    fun onEvent(event: ChargebackListFailure) {
        if (event.request === fetchEvent) {
            binding.loadingView.hide()
            ValidationUtils.showResultError(this@SuspendedAccountHistoryActivity, event, 1, tag)
        }
    }
    /**
     * Each call makes a new request object and stores it in fetchEvent. This is what causes
     * replies to older requests to fail the identity checks in the handlers.
     */
    fun startFetch(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingView.show()
        }
        fetchEvent = ChargebackListRequest()
        EventBus.getDefault().post(fetchEvent)
    }
}

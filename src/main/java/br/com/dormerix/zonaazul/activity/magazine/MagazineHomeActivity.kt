/*
 * Lists magazine articles page by page and lets the reader filter by category or open an article.
 * onCreate applies a deep link's path and key=value query once, then requests page 1 with a
 * MagazineHolder on the EventBus. Later pages are requested from loadNextPage as the grid scrolls.
 * Each MagazineEvent that matches the last request either resets the paging view model (page 1) or
 * appends to it. requestPage builds the request from currentPage, so currentPage must be set
 * before each call.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import app.analytics.AnalyticsTracker

import booking.ui.BookingBaseActivity

import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import app.ui3.LoadingViewCompose
import app.ui3.ToolBarImage

import app.events.MagazineEvent
import app.events.MagazineHolder
import app.events.MagazineSearchFailure

import magazine.MagazinePagingViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.magazine.MagazineHome

import app.theme.AppColors
import app.theme.AppTheme

class MagazineHomeActivity : BookingBaseActivity(1) {

    var path: String? = null
    val viewModel: MagazinePagingViewModel by viewModels()
    /**
     * Null until a page-1 response is handled. It is set from a page-1 response only while still
     * null, so later page-1 loads keep the first list.
     */
    val categories = mutableStateOf<List<MagazineCategory>?>(null)
    val selectedCategory = mutableStateOf<String?>(null)
    /**
     * 1-based page sent with each request. onEvent compares it to 1 to choose between resetting
     * the list and appending to it.
     */
    var currentPage = 1
    var request: MagazineHolder? = null

    /** The deep link's path is the page to browse to. */
    override val websiteUrl: String?
        get() = path

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            scaffoldContent()
        }
        // A launch reopened from recents must not replay the deep link, so its extras are skipped.
        val fromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
        var query: String? = null
        var tag: String? = null
        val extras = extra as Bundle?
        if (extras != null && !fromHistory && !routeForwarded) {
            // Setting routeForwarded makes any later pass through this block skip the extras, so
            // the path and query are applied once.
            routeForwarded = true
            path = extras.getString("path")
            val q = (extra as Bundle?)?.getString("query")
            if (!q.isNullOrEmpty()) {
                // the query has the form key=value
                val key = q.substringBefore("=")
                // The default makes a string without "=" come back whole. For "tag=abc" the key is
                // "tag" and the value "abc". For "abc" both key and value are "abc", which matches
                // no branch.
                val value = q.substringAfter("=", q)
                // Keys other than q, category and tag are ignored. Only the category is kept in
                // state; query and tag go out with this first request only.
                when (key) {
                    "q" -> {
                        query = value
                    }
                    "category" -> {
                        selectedCategory.value = value
                    }
                    "tag" -> {
                        tag = value
                    }
                }
            }
        }
        // The first request always starts at page 1 and shows the loading view.
        currentPage = 1
        requestPage(selectedCategory.value, query, tag, true)
    }

    override fun onStart() {
        super.onStart()
        val category = selectedCategory.value
        // A non-empty category is passed with a trailing "+" (category "x" becomes "x+").
        // Otherwise an empty string is passed.
        this.tag = AnalyticsTracker.createTitle(
            if (!category.isNullOrEmpty()) category + "+" else "",
            R.string.screen_editorial_home,
            this
        )
        AnalyticsTracker.getInstance(this).setTitle(this, tag)
    }

    @Composable
    private fun scaffoldContent() {
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = { toolbarContent() },
            backgroundColor = AppTheme.colors.background,
            content = { bodyContent(it) }
        )
    }

    @Composable
    private fun toolbarContent() {
        ToolBarImage(
            resId = R.drawable.quatro_rodas_logo,
            tintColor = AppColors.paletteColorC1,
            onClickIcon = { openSearch(selectedCategory.value) },
            mode = "SEARCH",
            onClickMode = { openSearch(selectedCategory.value) }
        )
    }

    @Composable
    private fun bodyContent(paddingValues: PaddingValues) {
        MagazineHome(
            modifier = Modifier.padding(paddingValues),
            viewModel = viewModel,
            categories = categories.value,
            featureClick = { openArticle(it.slug) },
            categoryClick = { openSearchWithCategory(it) },
            selectedSlug = selectedCategory.value,
            pageChanged = { loadNextPage() }
        )
        LoadingViewCompose(loadingState)
    }

    @Subscribe
    fun onEvent(event: MagazineEvent) {
        val magazine = event.magazine
        if (event.request == request) {
            hideLoading()
            // The choice between reset and append rests on currentPage, not on the event. It
            // therefore must still hold the page of the matching request.
            if (currentPage == 1) {
                if (categories.value == null) {
                    categories.value = magazine?.categories
                }
                viewModel.resetWith(magazine)
            } else {
                Log.i("PAGE>>", "LOADED current SIZE: ${magazine?.results?.size}")
                viewModel.addMagazine(magazine)
            }
            // When a deep link carried a path, the website is opened 300 ms after a successful
            // load, once.
            if (!path.isNullOrEmpty()) {
                DelayUtils.runDelayed(this, {
                    browseOnWebsite(null)
                    // Clearing path means later loads no longer browse, and websiteUrl is null
                    // from then on.
                    path = null
                }, 300L, false)
            }
        }
    }

    /**
     * Asks for the next page once the loaded results fill the pages so far; the grid calls this
     * while its last item is on screen, so an unchanged page number requests nothing.
     */
    private fun loadNextPage() {
        val page = viewModel.nextPage()
        if (page != currentPage) {
            currentPage = page
            // Later pages reuse the selected category but send no query or tag, and they show no
            // loading view.
            requestPage(selectedCategory.value, null, null, false)
        }
    }

    fun requestPage(category: String?, query: String?, tag: String?, showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }
        Log.i("PAGE>>", ">>> currentPage: $currentPage")
        // Each call replaces request, so a late response to an earlier request that does not equal
        // this one is dropped.
        request = MagazineHolder(tag, category, query, currentPage)
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: MagazineSearchFailure) {
        if (event.request == request) {
            hideLoading()
            // Here tag is the activity's analytics title set in onStart, not a search tag.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

}

/*
 * Shows magazine articles found by search text, category or tag, and lets the user search again
 * from a bar. onCreate reads the link type and slug from the intent, turns them into a query,
 * category or tag, and starts the first fetch. fetchArticles posts a MagazineHolder on EventBus
 * and keeps it as currentRequest. The two @Subscribe handlers act only on responses whose request
 * equals currentRequest, filling the paging view model or reporting the error. The Compose UI
 * calls fetchArticles again for new searches and picked categories, and openSearchRoute reports
 * the matching screen to analytics.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsTracker
import app.events.MagazineEvent
import app.events.MagazineHolder
import app.events.MagazineSearchFailure
import app.magazine.MagazineSearchResult
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.CustomSearchBar
import app.ui3.LoadingViewCompose
import app.ui3.ToolBarImage
import booking.ui.BookingBaseActivity
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import magazine.MagazinePagingViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MagazineSearchResultActivity : BookingBaseActivity(1) {

    /**
     * The latest request posted. Responses are matched against it with equals, so a reply to any
     * holder that is not equal to it is ignored.
     */
    private var currentRequest: MagazineHolder? = null

    /**
     * The screen's link type, stored lowercased. It decides the analytics route and which argument
     * the slug fills.
     */
    private var category: String? = null

    private var slug: String? = null

    /**
     * When true, the search bar is drawn and the screen is reported on each search instead of once
     * at start.
     */
    private var searchable = false

    private val viewModel: MagazinePagingViewModel by viewModels()

    private val queryState = mutableStateOf<String?>(null)

    /**
     * Sent with every request. The event handlers read it to choose between replacing the list and
     * appending to it.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "type" extra, the screen is treated as an article search.
        category = intent.getStringExtra("type")?.lowercase() ?: MagazineLink.Type.ARTICLE.value.lowercase()
        slug = intent.getStringExtra("slug")?.lowercase()
        searchable = intent.getBooleanExtra("searchable", false)
        setContent { scaffoldContent() }
        var category: String? = null
        var query: String? = null
        var tag: String? = null
        // The stored type is lowercased, so it is uppercased before being compared with the type
        // values. The slug goes to exactly one of the three request arguments. Any other type
        // leaves all three null.
        when (this.category?.uppercase()) {
            MagazineLink.Type.ARTICLE.value -> {
                query = slug
            }
            MagazineLink.Type.CATEGORY.value -> {
                category = slug
            }
            MagazineLink.Type.TAG.value -> {
                tag = slug
            }
        }
        // Reset before the first fetch, so its response replaces the list.
        page = 1
        fetchArticles(category, query, tag, true)
        // A searchable screen is reported by the search bar when a search runs, so it is reported
        // here only when it cannot search.
        if (!searchable) {
            openSearchRoute(slug)
        }
    }

    /**
     * resetPage only decides whether onBeforeLogin runs first. The page sent is whatever the page
     * field holds.
     */
    private fun fetchArticles(category: String?, query: String?, tag: String?, resetPage: Boolean) {
        this.queryState.value = category
        if (resetPage) {
            onBeforeLogin()
        }
        Log.i("SEARCH>>","fetchArticles: category = ${category}, query = ${query}, tag = ${tag}, page = ${page}")
        // This holder is posted and also kept as the key that matching MagazineEvent and
        // MagazineSearchFailure responses are compared against.
        currentRequest = MagazineHolder(tag, category , query, page)
        EventBus.getDefault().post(currentRequest)
    }

    @Suppress("SameParameterValue")
    private fun openSearchRoute(slug: String?) {
        // Builds a route such as the lowercased tag value plus "/" plus the slug. A null or empty
        // slug gives the bare prefix, for example just "search".
        val r = (if (this.category.equals(MagazineLink.Type.CATEGORY.value, true)) {
            MagazineLink.Type.CATEGORY.value.lowercase()
        } else if (this.category.equals(MagazineLink.Type.TAG.value, true)) {
            MagazineLink.Type.TAG.value.lowercase()
        } else {
            "search"
        }) + (slug?.takeIf { it.isNotEmpty() }?.let {
            "/$it"
        } ?: "")
        screenName = AnalyticsTracker.screenTag(r, R.string.screen_editorial_search, this)
        AnalyticsTracker.getInstance(this).sendScreen(this, screenName)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: MagazineEvent) {
        val magazine = event.magazine
        // A failure or a response to a superseded request leaves the list and loading state
        // untouched.
        if (event.request == currentRequest) {
            onRequestFinished()
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                viewModel.resetWith(magazine)
            } else {
                viewModel.addMagazine(magazine)
            }
        }
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: MagazineSearchFailure) {
        if (event.request == currentRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

    @Composable
    private fun scaffoldContent() {
        // Starts from the intent's slug, or empty when there is none, and is remembered across
        // recompositions.
        val searchTerm = remember { mutableStateOf(slug.orEmpty()) }
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            backgroundColor = AppTheme.colors.background,
            topBar = { drawToolbarAndSearch(searchTerm) },
            content = { paddings -> resultsContent(searchTerm, paddings) }
        )
    }

    @Composable
    private fun drawToolbarAndSearch(searchTerm: MutableState<String>) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolBarImage(
                resId = R.drawable.quatro_rodas_logo,
                tintColor = AppColors.paletteColorC1,
                onClickIcon = ::onBackPressed
            )
            if (searchable) {
                // A submitted search clears the category and tag and sends the text as the query.
                CustomSearchBar(
                    Modifier,
                    onClickSearch = { search ->
                        searchTerm.value = search
                        fetchArticles(null, search, null, true)
                        openSearchRoute(search)
                    }
                )
            }
        }
    }

    @Composable
    private fun resultsContent(searchTerm: MutableState<String>, paddings: PaddingValues) {
        // Clicking a brand opens its link on the website and logs the brand title under the
        // current screen name.
        MagazineSearchResult(
            viewModel = viewModel,
            logoClicked = { brand ->
                browseOnWebsite(brand.link)
                AnalyticsTracker.getInstance(this).trackEvent(screenName, "click", getString(R.string.analytics_editorial_search_brand), brand.title)
            },
            search = searchTerm.value,
            articleClicked = { openArticle(it.slug) }
        ) { magazine ->
            searchTerm.value = magazine.slug.orEmpty()
            // After a category is picked from the results, the screen's type becomes article, so a
            // later search from the bar reports the search route.
            category = MagazineLink.Type.ARTICLE.value
            fetchArticles(magazine.slug, null, null, true)
        }
        // Drawn after the results so it overlays them while busy is set.
        LoadingViewCompose(loading = busy)
    }

}

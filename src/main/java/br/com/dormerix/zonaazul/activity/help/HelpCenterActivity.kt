package br.com.dormerix.zonaazul.activity.help

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import app.compose.runComposable
import app.help.HelpCenterCallback
import app.help.HelpCenterCallbacks
import app.help.HelpCenterComposables
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.HelpCategoriesEvent
import app.events.HelpCategoriesFailure
import app.events.HelpCategoriesRequest
import app.events.HelpCategoryEvent
import app.events.HelpCategoryFailure
import app.events.LabelHolder
import app.fuel.ui.HelpCategoryItemsItem
import app.help.HelpCenterItemsLambda
import app.theme.AppTheme
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The help center: help categories and articles with a search. Opened with a "bundle" extra whose
 * "category" (a help-center link's "path") names the category to open first. The state below is
 * shared with the help center's composables and callbacks (app.help).
 */
class HelpCenterActivity : BaseActivity() {

    /** The category opened first, from the "bundle" extra; null opens the category list. */
    @JvmField
    var initialCategory: String? = null

    /** The text typed in the search field. */
    val searchQuery: MutableState<String> = mutableStateOf("")

    val isSearchFocused: MutableState<Boolean> = mutableStateOf(false)

    /** The category whose articles are listed; null while none is chosen. */
    val selectedCategory: MutableState<HelpCategory?> = mutableStateOf(null)

    /** Set to scroll the list back to its top. */
    val scrollToTop: MutableState<Boolean> = mutableStateOf(false)

    /** Every help category, as loaded by HelpCategoriesRequest; empty until the reply arrives. */
    val categories: MutableState<List<HelpCategory>> = mutableStateOf(emptyList())

    /** Title of the category being opened, shown before its articles arrive. */
    val selectedCategoryTitle: MutableState<String?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // openHelpCenter names it "category"; help-center deep links carry it as the route's "path".
        initialCategory = intent.getBundleExtra("bundle")?.let { it.getString("category") ?: it.getString("path") }
        setContent { AppTheme { renderScreen(this, "", currentComposer, 0) } }
        showLoading()
        EventBus.getDefault().post(HelpCategoriesRequest())
        // A category named in the extras is looked up by its key.
        initialCategory?.let { EventBus.getDefault().post(LabelHolder(null, it)) }
    }

    /** The error's retry asks for the categories again. */
    override fun onConnectivityChanged(connected: Boolean) {
        EventBus.getDefault().post(HelpCategoriesRequest())
    }

    /**
     * Opens the category with [id] (title [title]), or with a null id goes back to the category
     * list. A loaded category that already holds its articles is shown at once; otherwise it is
     * fetched by id and shown when HelpCategoryEvent arrives.
     */
    fun selectCategory(id: String?, title: String?) {
        if (id == null) {
            selectedCategory.value = null
            selectedCategoryTitle.value = null
            return
        }
        selectedCategoryTitle.value = title
        isSearchFocused.value = false
        scrollToTop.value = true
        val loaded = categories.value.firstOrNull { it.id == id }
        if (loaded?.items != null) {
            selectedCategory.value = loaded
        } else {
            showLoading()
            EventBus.getDefault().post(LabelHolder(id.toLongOrNull(), loaded?.category))
        }
    }

    /**
     * Articles of every loaded category whose title or description contains [query], ignoring
     * case; an article listed under several categories appears once.
     */
    fun search(query: String): List<HelpCategoryItem> {
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        return categories.value
            .flatMap { it.items ?: emptyList<HelpCategoryItem>() }
            .filter {
                it.title?.contains(text, ignoreCase = true) == true ||
                    it.description?.contains(text, ignoreCase = true) == true
            }
            .distinctBy { it.id ?: it.title }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HelpCategoriesEvent) {
        hideLoading()
        categories.value = event.helpCategories?.items ?: emptyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HelpCategoriesFailure) {
        hideLoading()
        showError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HelpCategoryEvent) {
        hideLoading()
        selectedCategory.value = event.helpCategory
        selectedCategoryTitle.value = event.helpCategory?.title ?: selectedCategoryTitle.value
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HelpCategoryFailure) {
        hideLoading()
        showError(event)
    }

    companion object {

        /**
         * The whole screen: the toolbar, the search and lists, and the chat bar at the foot. Only
         * categories of type [typeUser] are listed; an empty [typeUser] lists them all.
         */
        @JvmStatic
        fun renderScreen(activity: HelpCenterActivity, typeUser: String, composer: Composer, changed: Int): Any {
            composer.runComposable(changed) {
                val listState = rememberLazyListState()
                val expandedArticleId = remember { mutableStateOf<String?>(null) }
                val focusManager = LocalFocusManager.current
                Scaffold(
                    topBar = { headerContent(activity, currentComposer, 0) },
                    bottomBar = { footerContent(activity, currentComposer, 0) },
                ) { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues)) {
                        helpCenterContent(
                            activity, activity.searchQuery, activity.selectedCategory, expandedArticleId, listState,
                            typeUser, focusManager, currentComposer, 0,
                        )
                    }
                }
            }
            return Unit
        }

        /** The toolbar: back leaves the help center, or an open category goes back to the list. */
        @JvmStatic
        fun headerContent(activity: HelpCenterActivity, composer: Composer, changed: Int): Any {
            composer.runComposable(changed) {
                val category = activity.selectedCategory.value
                if (category == null && activity.selectedCategoryTitle.value == null) {
                    app.ui3.ToolBar(
                        title = androidx.compose.ui.res.stringResource(br.com.jalravo.bhz.R.string.global_help_central),
                        onBackClick = { HelpCenterCallback(activity, 0).invoke() },
                        action = null,
                    )
                } else {
                    app.ui3.ToolBar(
                        title = category?.title ?: activity.selectedCategoryTitle.value,
                        onBackClick = { HelpCenterCallback(activity, 1).invoke() },
                        action = null,
                    )
                }
            }
            return Unit
        }

        /** The search and lists, with the list scrolled by the activity's own state. */
        @JvmStatic
        fun bodyContent(activity: HelpCenterActivity, composer: Composer, changed: Int): Any {
            composer.runComposable(changed) {
                val listState = rememberLazyListState()
                val expandedArticleId = remember { mutableStateOf<String?>(null) }
                helpCenterContent(
                    activity, activity.searchQuery, activity.selectedCategory, expandedArticleId, listState, "",
                    LocalFocusManager.current, currentComposer, 0,
                )
            }
            return Unit
        }

        /** The bar that opens the chat with the user. */
        @JvmStatic
        fun footerContent(activity: HelpCenterActivity, composer: Composer, changed: Int): Any {
            composer.runComposable(changed) {
                val onChat = remember(activity) { HelpCenterCallback(activity, 2) }
                Column(modifier = Modifier.clickable { onChat.invoke() }) {
                    HelpCenterComposables.MessagesBar()
                }
            }
            return Unit
        }

        /**
         * The search field over the list: an open category's articles ([subCategorySelected]), the
         * search results or the categories to pick while searching, else the categories of type
         * [typeUser]. [expandedArticleId] is closed when the category changes; a category pick
         * clears the focus through [focusManager].
         */
        @JvmStatic
        fun helpCenterContent(
            activity: HelpCenterActivity,
            searchText: MutableState<String>,
            subCategorySelected: MutableState<HelpCategory?>,
            expandedArticleId: MutableState<String?>,
            listState: LazyListState,
            typeUser: String,
            focusManager: FocusManager,
            composer: Composer,
            changed: Int,
        ): Any {
            composer.runComposable(changed) {
                val category = subCategorySelected.value
                LaunchedEffect(category) { expandedArticleId.value = null }
                LaunchedEffect(activity.scrollToTop.value) {
                    if (activity.scrollToTop.value) {
                        listState.scrollToItem(0)
                        activity.scrollToTop.value = false
                    }
                }
                val onSelect: (String?, String?, String?) -> Unit = remember(activity) {
                    { key, id, title ->
                        focusManager.clearFocus()
                        HelpCenterItemsLambda(activity, 0).invoke(key, id, title)
                    }
                }
                Column {
                    if (category == null) {
                        HelpCenterComposables.SearchHeader(
                            searchText.value,
                            remember(activity) { HelpCenterCallbacks(activity, 0) },
                            remember(activity) { HelpCenterCallbacks(activity, 1) },
                        )
                    }
                    LazyColumn(state = listState) {
                        if (category != null) {
                            item { HelpCenterComposables.HelpCenterGeneralList(category.items ?: emptyList()) }
                        } else if (searchText.value.isNotBlank()) {
                            item { itemContent(activity, this) }
                        } else if (activity.isSearchFocused.value) {
                            item { headerItemContent(activity, this) }
                        } else {
                            val categories = activity.categories.value
                                .filter { typeUser.isEmpty() || it.type == typeUser }
                            item { HelpCenterComposables.SearchHelpCategories("", categories, onSelect) }
                        }
                    }
                }
            }
            return Unit
        }

        /** Search mode with a non-blank query: the matching articles (HelpCenterItemsLambda kind 1). */
        @JvmStatic
        @Composable
        fun itemContent(activity: HelpCenterActivity, scope: LazyItemScope) {
            val query = activity.searchQuery.value
            val results = remember(query, activity.categories.value) { activity.search(query) }
            with(scope) { HelpCategoryItemsItem(results) }
        }

        /**
         * Search mode with an empty query: the categories to pick from (HelpCenterItemsLambda kind 2).
         * A tap goes through kind 0 with the category key, id and title.
         */
        @JvmStatic
        @Composable
        fun headerItemContent(activity: HelpCenterActivity, scope: LazyItemScope) {
            val onSelect = remember(activity) { HelpCenterItemsLambda(activity, 0) }
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                activity.categories.value.forEach { category ->
                    Text(
                        text = category.title ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect.invoke(category.category, category.id, category.title) }
                            .padding(vertical = 14.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Divider(color = AppTheme.colors.divider, thickness = 1.dp)
                }
            }
        }
    }
}

package br.com.dormerix.zonaazul.activity.help

import android.os.Bundle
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
 * "category" names the category to open first. The state below is shared with the help center's
 * composables and callbacks (app.help).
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
        initialCategory = intent.getBundleExtra("bundle")?.getString("category")
        showLoading()
        EventBus.getDefault().post(HelpCategoriesRequest())
        // A category named in the extras is looked up by its key.
        initialCategory?.let { EventBus.getDefault().post(LabelHolder(null, it)) }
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

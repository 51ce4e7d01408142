/*
 * Shows one magazine article named by the "slug" extra. onCreate posts an ArticleHolder request on
 * the EventBus and keeps the loading view up until a MagazineArticleEvent or
 * MagazineArticleFailure arrives for that same request. On success the article goes into the view
 * model's state. The composed MagazineArticle reads that state, and websiteUrl takes the web
 * button's permalink from it. On failure the event is handed to ValidationUtils.handleError.
 */
package br.com.dormerix.zonaazul.activity.magazine

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.analytics.AnalyticsTracker

import booking.ui.BookingBaseActivity

import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import app.ui3.LoadingViewCompose
import app.ui3.ToolBarImage

import app.events.ArticleHolder
import app.events.MagazineArticleEvent
import app.events.MagazineArticleFailure

import magazine.MagazineLiveViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import br.com.dormerix.zonaazul.model.MagazineArticle
import app.magazine.MagazineArticle

import app.theme.AppColors
import app.theme.AppTheme

class MagazineArticleActivity : BookingBaseActivity(1) {

    val viewModel: MagazineLiveViewModel by viewModels()
    var slug: String? = null
    /**
     * The last request posted. Events are handled only when their request equals this one, so
     * responses to any other request are ignored.
     */
    var request: ArticleHolder? = null

    /** The loaded article's page on the magazine website. */
    override val websiteUrl: String?
        get() = (viewModel.state.value as MagazineArticle?)?.post?.permalink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slug = intent?.getStringExtra("slug")
        screenName = AnalyticsTracker.createTitle(slug, R.string.screen_editorial_article, this)
        AnalyticsTracker.getInstance(this).setTitle(this, screenName)
        setContent {
           scaffoldContent()
        }
        showLoading()
        // The request is stored before it is posted, so an event delivered during post already has
        // something to compare against.
        request = ArticleHolder(slug)
        EventBus.getDefault().post(request)
    }

    @Composable
    private fun scaffoldContent() {
        Scaffold(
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
            onClickIcon = ::finish,
            mode = "WEB",
            onClickMode = ::browseOnWebsite
        )
    }

    @Composable
    private fun bodyContent(paddingValues: PaddingValues) {
        MagazineArticle(
            modifier = Modifier.padding(paddingValues),
            viewModel = viewModel,
            // The chips under the article are its categories, then its tags; links in the text open in the browser.
            onLinkClick = { _, slug -> openSearchWithCategory(slug) },
            onUrlClick = { browseOnWebsite(it.url) },
            onClickTag = ::openSearchWithTag
        )
        LoadingViewCompose(loadingState)
    }

    @Subscribe
    fun onEvent(event: MagazineArticleEvent) {
        if (event.request == request) {
            hideLoading()
            // Updating this state recomposes the article body. It is also where websiteUrl reads
            // the permalink, so the web button links nowhere until a load succeeds.
            viewModel.state.value = event.article
        }
    }

    @Subscribe
    fun onEvent(event: MagazineArticleFailure) {
        if (event.request == request) {
            hideLoading()
            // As on success, the loading view is hidden before the error is handled. The analytics
            // screen name goes along with the error.
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

}

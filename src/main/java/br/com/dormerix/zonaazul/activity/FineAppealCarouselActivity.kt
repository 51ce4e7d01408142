/*
 * Shows a swipeable carousel of image-and-title pages with an optional button that opens a web
 * address. The activity holds three Compose state fields for the carousel list, the action URL and
 * a loading flag, and the UI reads these as it draws. onCreate raises the loading flag and starts
 * a remote config fetch. renderScaffold wraps the toolbar and renderContent, which lays out the
 * pager, page indicator and button. renderPage draws each page from the density-keyed image map
 * and shifts its title by the page's scroll offset.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Carousel
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import components.HorizonalPagerIndicator
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import coil.compose.rememberAsyncImagePainter
import app.support.PagerPageHelper
import app.theme.AppTheme

/**
 * Screen state lives on the activity as Compose state, so assigning carousels or actionUrl
 * recomposes the content that reads them.
 */
class FineAppealCarouselActivity : BaseActivity() {
    /**
     * Null means nothing has arrived yet; renderContent turns null into zero pages.
     */
    val carousels: MutableState<List<Carousel>?> = mutableStateOf(null)
    /**
     * While null the appeal button is not drawn at all; any non-null value is handed to Uri.parse
     * only when the button is tapped.
     */
    val actionUrl: MutableState<String?> = mutableStateOf(null)
    /**
     * Passed as the state holder itself, not its value, so LoadingViewCompose can observe later
     * changes.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here because onCreate always runs before onResume, which sends this tag as the
        // screen name.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_fine_appeal, this)
        setContent {
            renderScaffold(this)
        }

        // Back press and the toolbar arrow both just finish the activity.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // The loading overlay stays up until the remote config callback runs; the callback reads
        // the carousel and the action URL from the config and clears loading.
        loading.value = true
        AppUtils.fetchRemoteConfig(false, app.ui2.ItemClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the browser opened by the button records another
        // screen view.
        AnalyticsTracker.getInstance(this).sendScreen(this, tag)
    }

    @Composable
    private fun renderScaffold(activity: FineAppealCarouselActivity) {
        // The navigation bar insets plus the top bar height reach renderContent as innerPadding,
        // which it applies to its Column.
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            topBar = {
                renderToolbar(activity)
            },
            backgroundColor = AppTheme.colors.background,
            content = { innerPadding ->
                renderContent(activity, innerPadding)
            }
        )
    }



    @Composable
    private fun renderToolbar(activity: FineAppealCarouselActivity) {
        ToolBar(
            title = stringResource(R.string.history_detail_fine_appeal_navigation_title),
            onBackClick = {
                activity.finish()
            }
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun renderContent(
        activity: FineAppealCarouselActivity,
        padding: PaddingValues
    ) {
        // A list of 3 carousels gives 3 pages; a null list gives 0, so the pager and indicator
        // stay empty until data arrives.
        val pageCount = activity.carousels.value?.size ?: 0
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { pageCount })

        // Image maps are keyed by the screen density suffix ("@1x", "@2x", "@3x").
        val locale = AppUtils.getDensitySuffix()

        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(20.dp))

            // Providing null turns off the overscroll effect when dragging past the first or last
            // page.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // With 20dp content padding on each side and 20dp between pages, each page spans
                // the pager width minus 40dp.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    state = pagerState,
                    contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
                    pageSpacing = 20.dp,
                    verticalAlignment = Alignment.Top
                ) { i ->
                    renderPage(
                        state = pagerState,
                        activity = activity,
                        locale = locale,
                        i = i
                    )
                }
            }

            Spacer(modifier = Modifier.height(25.dp))

            // Together with the weight 1f spacer below the indicator, this splits the leftover
            // height one part above and two parts below, so 300dp free becomes 100dp and 200dp.
            Spacer(modifier = Modifier.weight(0.5f))

            HorizonalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
            )

            Spacer(modifier = Modifier.weight(1f))

            Spacer(modifier = Modifier.height(20.dp))

            val baseUrl = activity.actionUrl.value
            // Null leaves the bottom area empty apart from the fixed spacers.
            if (baseUrl == null) {

            } else {
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 30.dp)
                    ,
                    contentAlignment = Alignment.TopStart
                ) {
                    Button(
                        onClick = {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl)))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp)
                        ,
                        shape = RoundedCornerShape(30.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF00A21A),
                            contentColor = Color.White,
                            disabledBackgroundColor = AppTheme.colors.mainDarker
                        ),
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 8.dp
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.fine_appeal_action_appeal),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            style = TextStyle(
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }

        }

        // Called after the Column in the same composable.
        LoadingViewCompose(activity.loading)
    }


    @Composable
    private fun renderPage(
        state: PagerState,
        activity: FineAppealCarouselActivity,
        locale: String,
        i: Int
    ) {
        // i comes from the pager, which only asks for indices below pageCount, so it is within the
        // list that produced that count.
        val int = activity.carousels.value?.get(i)

        // Feeds the title offset below; at offset 0 the title sits centred.
        val pageOffset = PagerPageHelper.getPageOffsetFrom(state, i)

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = rememberAsyncImagePainter(int?.image?.get(locale)),
                contentDescription = "image",
                modifier = Modifier
                    .width(320.dp)
                    .height(230.dp)
                ,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            // Kept even when there is no title, so images line up across pages.
            Spacer(modifier = Modifier.height(35.dp))
            // Pages whose carousel has no text show only the image.
            int?.text?.also { title ->
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        // Slides the title against the swipe direction
                        .offset(x = (pageOffset * -100).dp),
                    color = AppTheme.colors.newSecond,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
            }
        }


    }


}

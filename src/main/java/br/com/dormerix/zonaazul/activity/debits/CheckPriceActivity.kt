/*
 * Fetches and shows a price check for the session's vehicle. onCreate builds the Compose tree,
 * turns loading on and posts a CheckPriceRequest on the default EventBus. Each onEvent handler
 * acts only on an event whose request equals that posted object: it clears loading and sets
 * hasResult, which makes renderBody draw CheckPriceScreen. The three state holders are written by
 * the handlers and read during composition, so every write recomposes the body.
 */
package br.com.dormerix.zonaazul.activity.debits

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.CheckPrice
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.events.CheckPriceRequest
import app.events.PriceCheckEvent
import app.events.PriceCheckFailure
import session.SessionStore
import app.checkprice.CheckPriceScreen
import app.theme.AppTheme

class CheckPriceActivity : BaseActivity() {
    /**
     * Holds the posted request so that replies can be matched to it. It is null until onCreate
     * runs.
     */
    private var request: CheckPriceRequest? = null

    private val checkPrice = mutableStateOf<CheckPrice?>(null)
    private val hasResult = mutableStateOf(false)
    private val loading = mutableStateOf(false)

    @Composable
    private fun renderTheme() {
        return AppTheme {
            renderScaffold()
        }
    }

    @Composable
    private fun renderScaffold() {
        Scaffold(
            topBar = {
                renderToolBar()
            },
            backgroundColor = Color.Transparent,
            content = { paddingValues ->
                renderBody(paddingValues)
            }
        )
    }

    @Composable
    private fun renderToolBar() {
        return ToolBar(
            title = stringResource(id = R.string.zul_check_price),
            onBackClick = { finish() }
        )
    }

    @Composable
    private fun renderBody(paddingValues: PaddingValues) {
        // This flag is also set after a failure. The screen then renders with whatever checkPrice
        // holds, which is null unless a success came first.
        if (hasResult.value) {
            CheckPriceScreen(
                modifier = Modifier.padding(paddingValues),
                price = checkPrice.value,
                onClick = { openWebViewWithUserData(checkPrice.value?.webviewUrl, checkPrice.value?.title, vehicle, false) },
            )
        }
        LoadingViewCompose(loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tag = AnalyticsTracker.screenTag(null, R.string.screen_taxes_check_price, this)

        // The vehicle is read from the session once here, and the web view click passes this same
        // value later.
        vehicle = SessionStore.getVehicle(this)

        setContent {
            renderTheme()
        }

        // Request
        loading.value = true
        // Each activity instance creates its own request object, and both handlers compare
        // incoming events against it with ==.
        request = CheckPriceRequest()
        EventBus.getDefault().post(request)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    @Subscribe
    fun onEvent(event: PriceCheckEvent) {
        // Events that answer any other posted request are ignored, so they cannot overwrite this
        // screen's state.
        if (event.request == request) {
            hasResult.value = true
            loading.value = false

            checkPrice.value = event.check
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs in onResume, so every return to this screen is reported again with the tag
        // set in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: PriceCheckFailure) {
        if (event.request == request) {
            hasResult.value = true
            loading.value = false

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}

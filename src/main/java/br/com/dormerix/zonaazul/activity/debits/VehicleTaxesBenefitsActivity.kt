/*
 * Loads and shows the vehicle tax benefits. onCreate reads the ORIGIN extra, turns loading on,
 * builds the Compose tree and posts a StringHolder carrying that origin on the default EventBus. A
 * BenefitsEvent or StringHolderFailure whose request equals that holder sets hasResult and clears
 * loading, after which renderBody draws TaxesBenefitsScreen. Apart from the handlers, renderBody
 * also schedules a main-thread task that clears loading after 3000 ms. The toolbar's HELP action
 * opens HelpCenterActivity.
 */
package br.com.dormerix.zonaazul.activity.debits

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.model.Benefits
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.events.BenefitsEvent
import app.events.StringHolderFailure
import app.events.StringHolder
import app.checkprice.TaxesBenefitsScreen
import app.theme.AppColors
import app.theme.AppTheme

class VehicleTaxesBenefitsActivity : BaseActivity() {
    /**
     * This is the posted holder. Replies are matched against it with ==, so only answers to this
     * instance's request are used.
     */
    private var request: StringHolder? = null
    private val benefits = mutableStateOf<Benefits?>(null)

    /**
     * Either handler sets this flag. After a failure, TaxesBenefitsScreen is still shown, with
     * benefits left null unless a success arrived earlier.
     */
    val hasResult = mutableStateOf(false)
    val loading = mutableStateOf(false)

    @Composable
    private fun renderTheme() {
        return AppTheme {
            renderScaffold()
        }
    }

    @Composable
    private fun renderToolBar() {
        return ToolBar(
            title = stringResource(R.string.vehicle_benefits_title),
            titleColor = Color.White,
            backgroundColor = AppColors.headerBackground,
            onBackClick = { finish() },
            action = "HELP",
            onActionClick = { startActivity(Intent(this, HelpCenterActivity::class.java)) }
        )
    }

    @Composable
    private fun renderBody(paddingValues: PaddingValues) {
        if (hasResult.value) {
            TaxesBenefitsScreen(
                modifier = Modifier.padding(paddingValues),
                benefits = benefits.value,
                onItemClick = { action, category -> app.checkprice.VehicleBenefitsCallback(this, 0)(action, category) }
            )
        }

        // Posted on every composition of the body
        Handler(Looper.getMainLooper()).postDelayed(
            { loading.value = false },
            3000
        )

        LoadingViewCompose(loading)
    }

    @Composable
    private fun renderScaffold() {
        return Scaffold(
            topBar = { renderToolBar() },
            backgroundColor = AppColors.headerBackground,
            content = { paddingValues ->
                renderBody(paddingValues)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tag joins the "benefits/" prefix with the screen_ipva string. onResume tracking and
        // the failure handler both reuse it.
        tag = AnalyticsTracker.screenTag(
            "benefits/",
            R.string.screen_ipva,
            this
        )

        // Request
        val origin = intent.getStringExtra("ORIGIN") ?: "HOME"
        loading.value = true

        setContent {
            renderTheme()
        }

        loading.value = true
        // The holder wraps origin, which falls back to "HOME" when the intent has no ORIGIN extra.
        request = StringHolder(origin)
        EventBus.getDefault().post(request)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    @Subscribe
    fun onEvent(event: BenefitsEvent) {
        // Only a reply to this activity's own holder updates the state. Replies to other requests
        // leave it unchanged.
        if (event.request == request) {
            hasResult.value = true
            loading.value = false
            benefits.value =  event.benefits
        }
    }
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: StringHolderFailure) {
        if (event.request == request) {
            hasResult.value = true
            loading.value = false
            // Both flags are reset before the error is handled, so the screen stops loading
            // whatever handleError then does.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

}

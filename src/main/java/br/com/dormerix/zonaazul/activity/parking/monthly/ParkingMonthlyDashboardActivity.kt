/*
 * Shows the monthly parking dashboard, loading credentials as a request and reply over EventBus.
 * onStart calls onConnectivityChanged, which shows the loading overlay, stores a new
 * CredentialsLoadRequest in loadMarker and posts it. The two onEvent handlers accept only replies
 * that carry that same request object. A success, or a 412 whose body parses, fills
 * credentialsState, which the Compose content observes to draw the dashboard; other failures go to
 * ValidationUtils.handleError. A route bundle from the launching intent can trigger a one-time
 * navigation after a successful load.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics2.DialogFactory
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import api.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.utils.ToastCallback
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.events.CredentialsLoadFailed as CredentialsErrorEvent
import app.events.CredentialsLoadedEvent
import app.events.CredentialsLoadRequest
import androidx.activity.compose.setContent
import app.parking.access.ActivityBackPressedCallback
import screens.ParkingMonthlyDashboard
import app.theme.AppTheme
import app.theme.AppColors

class ParkingMonthlyDashboardActivity : BaseActivity() {

    /**
     * This stays null until a reply arrives; while it is null, the dashboard composable is skipped
     * and only the loading overlay can show.
     */
    private val credentialsState = mutableStateOf<CredentialsLoaded?>(null)
    private val loadingState = mutableStateOf(false)

    /**
     * This holds the request most recently posted. Replies are matched against this exact
     * instance, so posting a new request makes any earlier reply stale.
     */
    private var loadMarker: CredentialsLoadRequest? = null
    private var routeBundle: Bundle? = null
    /**
     * path, deepPath and idPath come from the notification bundle in onCreate. They are cleared
     * once the route has been followed in the loaded handler.
     */
    private var path: String? = null
    private var deepPath: String? = null
    private var idPath: String? = null

    /**
     * The connected flag is ignored; every call, including the one from onStart, starts a fresh
     * load with a new marker.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        onBeforeLogin()
        loadMarker = CredentialsLoadRequest()
        EventBus.getDefault().post(loadMarker)
    }

    override fun onBeforeLogin() {
        loadingState.value = true
    }

    override fun onRequestFinished() {
        loadingState.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the screen awake at full brightness and block screenshots
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val attributes = window.attributes
        attributes.screenBrightness = 1.0f
        window.setAttributes(attributes)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // This is null when the activity was not opened with a route bundle, which leaves all
        // three route fields null.
        routeBundle = intent.getBundleExtra("routeNotification")
        path = routeBundle?.getString("path")
        deepPath = routeBundle?.getString("deepPath")
        idPath = routeBundle?.getString("idPath")
        routeBundle?.getString("query")

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_monthly_title),
                            onBackClick = {
                                finish()
                            },
                            action = "HELP",
                            onActionClick = {
                                openHelpCenter("MONTHLY_PARKING", null)
                            }
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { paddingValues ->
                    credentialsState.value?.let {

                        ParkingMonthlyDashboard(
                            modifier = Modifier.padding(paddingValues),
                            loadedData = credentialsState.value,
                            onAddExistingPlanClick = {
                                val intent = Intent(
                                    this@ParkingMonthlyDashboardActivity,
                                    // An existing plan is added by picking its garage first.
                                    ParkingMonthlyGaragesActivity::class.java
                                ).apply {
                                    putExtra("TRACKING_MIGRATION", false)
                                }
                                startActivity(intent)
                                transitionFromRight()
                            },
                            onHelpCallback = { helpName ->

                            },
                            onNewPlanClick = { garageId ->
                                val intent = Intent(
                                    this@ParkingMonthlyDashboardActivity,
                                    ParkingMonthlySelectPlanActivity::class.java
                                ).apply {
                                    putExtra("GARAGE_ID", garageId?.toInt())
                                    putExtra("TRACKING_MIGRATION", false)
                                }
                                startActivity(intent)
                                transitionFromRight()
                            },
                            onCardCallback = { action, id ->
                                when (action) {
                                    // Only SHOW_DETAILS is handled; any other card action does
                                    // nothing.
                                    CredentialActions.SHOW_DETAILS -> {
                                        openCredentialDetails(id)
                                    }
                                }

                            }
                        )
                    }
                    // It is composed after the dashboard in the same content, so the overlay is
                    // drawn on top of it.
                    LoadingViewCompose(
                        loading = loadingState,
                        backgroundColor = AppColors.loadingBackground
                    )
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 7))
    }

    fun openCredentialDetails(id: Long?) {
        val intent = Intent(
            this@ParkingMonthlyDashboardActivity,
            ParkingMonthlyCredentialDetailsActivity::class.java
        ).apply {
            // The id may be null, in which case the extra carries a null Long.
            putExtra("credentialId", id)
            putExtra("idPath", idPath)
        }
        startActivity(intent)
        transitionFromRight()
    }

    @Subscribe
    fun onEvent(event: CredentialsLoadedEvent) {
        // Reference comparison, not equality: a stale reply from an older CredentialsLoadRequest is
        // ignored even if its contents match.
        if (event.request !== this.loadMarker) return
        onRequestFinished()

        credentialsState.value = event.credentialsLoaded

        // The home screen name is the default. It is replaced by the migration screen name when
        // the loaded data lists at least one migration garage. Tracking happens here, after
        // loading, so the name reflects the data.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_parking_monthly_home, this)
        if (credentialsState.value?.migration?.garages?.isNotEmpty() == true) {
            tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_parking_monthly_migration, this)
        }
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)

        // When a call to action is present, it is appended as bold HTML text followed by an arrow;
        // with none, the message is just the toast text.
        credentialsState.value?.toast?.let { toast ->

            val link = if (toast.callToAction?.isNotEmpty() == true)
                " <b>${toast.callToAction}</b> \u2794"
            else ""

            DialogFactory.createOverlayView(this, ToastCallback(link, this, toast)).showTimedMessage(
                toast.title,
                toast.text + link,
                300L,
                toast.style
            )
        }

        // Follow a pending notification route once
        if (path != null) {

            // deepPath "garage" opens plan selection for the garage numbered in idPath; for
            // example, idPath "15" gives GARAGE_ID 15.
            when (deepPath) {
                "garage" -> {
                    val intent = Intent(
                        this@ParkingMonthlyDashboardActivity,
                        ParkingMonthlySelectPlanActivity::class.java
                    ).apply {
                        putExtra("GARAGE_ID", idPath?.toInt())
                        putExtra("TRACKING_MIGRATION", false)
                    }
                    startActivity(intent)
                    transitionFromRight()
                }
            }

            // An all-digit deepPath such as "123" is taken as a credential id and opens its
            // details with 123L. "garage" is not all digits, so the two branches never both fire.
            if (!deepPath.isNullOrEmpty() && TextUtils.isDigitsOnly(deepPath)) {
                openCredentialDetails(deepPath?.toLong())
            }

            // These are cleared so that later loads, which happen on every onStart, do not repeat
            // the navigation.
            path = null
            deepPath = null
            idPath = null

        }
    }

    /**
     * This runs each time the activity becomes visible, so returning from the details or plan
     * screens reloads the credentials.
     */
    override fun onStart() {
        super.onStart()
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: CredentialsErrorEvent) {
        val result = event.response
        if (event.request !== this.loadMarker) return
        onRequestFinished()
        // A 412 response carries the credentials in its error body
        if (result?.code() == 412) {
            try {
                // A converter for CredentialsLoaded is taken from the Retrofit instance and used
                // to parse the error body. On success the dashboard shows that data and no error
                // is reported. A null error body sets the state to null and still returns.
                val converter = ApiClient.createRetrofit()
                    .responseBodyConverter(CredentialsLoaded::class.java, null, null)
                credentialsState.value = result.errorBody()?.let { converter?.convert(it) as CredentialsLoaded? }
                return
            } catch (ignored: Exception) {
            }
        }
        // Reached for every non-412 code, a failure without response, and a 412 whose body failed to parse.
        ValidationUtils.handleError(this, event, 1, tag)
    }
}

/*
 * Shows a screen of three alert switches, plus a prompt that opens the system notification
 * settings while notifications are off. onCreate builds the Compose UI, shows the loading overlay
 * and posts an EmptyMarker request on EventBus; the ItemsEvent4 and UserConfigLayoutFailure
 * handlers clear the overlay once a reply for that marker arrives. onResume reloads every switch
 * from the notification permission and MetricsUtils. Each reload or switch change ends in
 * updateAlertConfiguration, which sends one summary user property to analytics. The mutableState
 * fields are shared by the event handlers and the UI, so writing them recomposes the screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.MetricsUtils
import br.com.jalravo.bhz.R
import kotlin.collections.first
import app.ui3.LoadingViewCompose
import app.ui3.NotificationAlerts.MessageBoxStatusAlert
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.UserConfigUpdatedEvent
import app.events.EmptyMarker
import app.events.FormDataHolder
import app.events.InsuranceFailure
import app.events.ItemsEvent4
import app.events.UserConfigLayoutFailure
import app.databinding2.FeatureFlags
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import labs.LabsSwitchMinimal
import app.ui.parking.FooterCityView
import app.vehicle.selection.BottomSheetInformation
import app.ui2.SheetVisibilityAction
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.ui2.BaseActivity

class ConfigurationAlertsActivity : BaseActivity() {
    // Estado principal
    var fxEventSource: FormDataHolder? = null
    /**
     * Refreshed on every onResume; it dims the switches and decides whether the settings prompt is
     * shown.
     */
    val notificationsEnabled = mutableStateOf(false)
    val twentyMinutesEnabled = mutableStateOf(false)
    val tenMinutesEnabled = mutableStateOf(false)
    val expiredAlertEnabled = mutableStateOf(false)
    /**
     * Feeds the bottom sheet's title and description; while it is null both arguments are null.
     */
    val userConfig = mutableStateOf<UserConfig?>(null)
    val eventList = mutableStateOf<List<*>?>(null)
    /**
     * Keyed by the first key of a FormDataHolder's data map and inverted when an InsuranceFailure
     * answers fxEventSource.
     */
    val switchStates = mutableStateMapOf<String, Boolean>()
    val initialized = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    var alertsEventSource: EmptyMarker? = null
    /**
     * Both lateinit fields are assigned during the first composition inside setContent, so the
     * back callback can only use them after the UI has been composed once.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var coroutineScope: CoroutineScope

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_alerts, this)
        val flags = FeatureFlags.ran
        initialized.value = true
        setContent {
            coroutineScope = rememberCoroutineScope()
            // With skipHalfExpanded the sheet moves only between hidden and fully expanded.
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                AppTheme.colors.background,
                false,
                {
                    ToolBar(
                        stringResource(R.string.alert_settings_navigation_title),
                        onBackClick = { finish() }
                    )
                },
                {
                    BottomSheetInformation(
                        userConfig.value?.subDescriptionTitle,
                        userConfig.value?.subDescription
                    )
                }
            ) { paddingValues ->
                Box(Modifier.fillMaxSize().padding(paddingValues)) {
                    LazyColumn(
                        Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        item {
                            // Returning from the settings screen triggers onResume, which rereads
                            // the permission and removes this prompt once notifications are
                            // allowed.
                            if (!notificationsEnabled.value) {
                                MessageBoxStatusAlert(
                                    Modifier,
                                    null,
                                    null,
                                    "\u00c9 preciso habilitar o recebimento de Notifica\u00e7\u00f5es.",
                                    "Toque para configurar \u2794"
                                ) {
                                    // Abre as configurações do app para habilitar as notificações
                                    startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", packageName, null)
                                        )
                                    )
                                }
                            }
                        }
                        item {
                            // At 0.7 alpha the switch still takes taps, so the preference is
                            // written even while notifications are disabled.
                            LabsSwitchMinimal(
                                Modifier.alpha(if (notificationsEnabled.value) 1.0f else 0.7f),
                                stringResource(R.string.alert_settings_20minutes_title),
                                twentyMinutesEnabled.value,
                                null
                            ) { checked ->
                                twentyMinutesEnabled.value = checked
                                // The steps run in order: UI state, then the stored preference,
                                // then the analytics summary, so the summary always sees the new
                                // value. The key suffix 2 matches the index 2 that onResume passes
                                // to isAlertEnabled for this switch.
                                AppUtils.putBooleanPref(this@ConfigurationAlertsActivity, "ALERT_ENABLED_2", checked)
                                updateAlertConfiguration()
                            }
                        }
                        item {
                            LabsSwitchMinimal(
                                Modifier.alpha(if (notificationsEnabled.value) 1.0f else 0.7f),
                                stringResource(R.string.alert_settings_10minutes_title),
                                tenMinutesEnabled.value,
                                null
                            ) { checked ->
                                tenMinutesEnabled.value = checked
                                // Suffix 1 pairs with isAlertEnabled(this, 1) in onResume.
                                AppUtils.putBooleanPref(this@ConfigurationAlertsActivity, "ALERT_ENABLED_1", checked)
                                updateAlertConfiguration()
                            }
                        }
                        item {
                            LabsSwitchMinimal(
                                Modifier.alpha(if (notificationsEnabled.value) 1.0f else 0.7f),
                                stringResource(R.string.alert_settings_expired_title),
                                expiredAlertEnabled.value,
                                null
                            ) { checked ->
                                expiredAlertEnabled.value = checked
                                // Suffix 0 pairs with isAlertEnabled(this, 0) in onResume.
                                AppUtils.putBooleanPref(this@ConfigurationAlertsActivity, "ALERT_ENABLED_0", checked)
                                updateAlertConfiguration()
                            }
                        }
                    }
                    FooterCityView(Modifier.align(Alignment.BottomCenter), null, false)
                    // The state object is passed rather than its value, so the overlay follows
                    // later writes made by the event handlers.
                    LoadingViewCompose(isLoading)
                }
            }
        }
        // Back first closes the information sheet when it is showing; otherwise it leaves the
        // screen.
        onBackPressedDispatcher.addCallback(this) {
            if (modalBottomSheetState.isVisible) {
                coroutineScope.launch { SheetVisibilityAction(this@ConfigurationAlertsActivity, 1)() }
            } else {
                finish()
                transitionFromLeft()
            }
        }
        // The loading overlay stays up until an ItemsEvent4 or UserConfigLayoutFailure arrives for
        // alertsEventSource.
        isLoading.value = true
        // A new marker is created on each onCreate; the handlers compare event.request with it, so
        // replies to requests posted elsewhere are ignored.
        alertsEventSource = EmptyMarker()
        EventBus.getDefault().post(alertsEventSource)
    }

    @Subscribe
    fun onEvent(event: ItemsEvent4) {
        if (event.request == alertsEventSource) {
            isLoading.value = false
            // The list is replaced whole, which hands the previous reference to nothing else.
            eventList.value = event.items
            Log.i("HERE>>", "onEvent: ${eventList.value}")
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        // Each switch is ANDed with this flag. If notifications are off, all three show false
        // whatever is stored, and analytics receives "off". The stored preferences are left
        // untouched, so the old choices return once notifications are enabled again.
        notificationsEnabled.value = LocationUtils.areNotificationsEnabled(this)
        twentyMinutesEnabled.value =
            notificationsEnabled.value && MetricsUtils.isAlertEnabled(this, 2)
        tenMinutesEnabled.value =
            notificationsEnabled.value && MetricsUtils.isAlertEnabled(this, 1)
        expiredAlertEnabled.value =
            notificationsEnabled.value && MetricsUtils.isAlertEnabled(this, 0)
        // Runs on every resume, so the analytics property follows permission changes made outside
        // the app.
        updateAlertConfiguration()
    }

    @Subscribe
    fun onEvent(event: UserConfigLayoutFailure) {
        if (event.request == alertsEventSource) {
            isLoading.value = false
        }
    }

    @Subscribe
    fun onEvent(event: UserConfigUpdatedEvent) {
        // Only the fxEventSource request clears the overlay here; updates that answer other
        // requests leave it as it is.
        if (event.request == fxEventSource) {
            isLoading.value = false
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceFailure) {
        // Only a failure for fxEventSource is handled; any other failure is passed over without
        // clearing the loading overlay.
        val sender = event.request
        if (sender == fxEventSource) {
            // Inverte o estado do item alterado
            val changed = (sender as FormDataHolder).data.keys.first().toString()
            val current = switchStates[changed] ?: false
            switchStates[changed] = !current
            isLoading.value = false
            // The loading overlay is cleared before the shared error handling runs.
            handleRequestError(event)
        }
    }

    fun updateAlertConfiguration() {
        val twenty = twentyMinutesEnabled.value
        val ten = tenMinutesEnabled.value
        val expired = expiredAlertEnabled.value
        // Example: twenty=true, ten=false, expired=true matches neither branch and gives null.
        val configuration = when {
            twenty && ten && expired -> "on"
            !twenty && !ten && !expired -> "off"
            else -> null
        }
        val params = HashMap<String, String>().apply {
            // A mixed setting still sends the key with an empty value, so an earlier "on" or "off"
            // is overwritten rather than left in place.
            this["alert_configuration"] = configuration ?: ""
        }
        AnalyticsTracker.getInstance(this).setUserProperties(params)
    }
}

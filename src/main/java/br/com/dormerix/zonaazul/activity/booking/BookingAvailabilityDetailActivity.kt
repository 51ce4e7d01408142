/*
 * Shows the detail of a booking availability in Compose, reading the fare, the availability item
 * and the start and end date-time strings from the intent into observable states. The toolbar's
 * back and help actions, the screen's callback and its navigation action are routed through
 * BookingDetailLambda and NavigationAction objects bound to this activity, while the shared
 * loading state is shown alongside the screen. A map-type ItemSheet, set up once after the
 * content, reports picks to MapTypeItemListener, and openNavigation turns an address into a Google
 * Maps or Waze intent. The system back button simply finishes the activity.
 */
package br.com.dormerix.zonaazul.activity.booking

import androidx.activity.compose.setContent
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import booking.ui.BookingAvailabilityDetailScreen
import booking.ui.BookingDetailLambda
import booking.ui.BookingBaseActivity
import booking.ui.MapTypeItemListener
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import handlers.NavigationAction
import app.theme.AppTheme
import app.util.messages.ItemSheet

class BookingAvailabilityDetailActivity : BookingBaseActivity(0) {
    @JvmField val fareState: MutableState<BookingFare?> = mutableStateOf(null)
    @JvmField val featureState: MutableState<BookingAvailabilityItem?> = mutableStateOf(null)
    @JvmField val initialDateTimeState: MutableState<String?> = mutableStateOf(null)
    @JvmField val finishDateTimeState: MutableState<String?> = mutableStateOf(null)
    val selectedItemState: MutableState<Any?> = mutableStateOf(null)

    lateinit var comboMapTypeSelectorView: ItemSheet

    /** The address of the last map tap, navigated to once an app is picked in the map type sheet. */
    var navigationAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the class-typed getParcelableExtra is used, and older versions fall back to
        // the untyped overload; a missing extra yields null either way.
        if (Build.VERSION.SDK_INT >= 33) {
            fareState.value = intent.getParcelableExtra(
                "FARE_EXTRA",
                BookingFare::class.java
            )
        } else {
            fareState.value = intent.getParcelableExtra("FARE_EXTRA")
        }

        if (Build.VERSION.SDK_INT >= 33) {
            featureState.value = intent.getParcelableExtra(
                "FEATURE",
                BookingAvailabilityItem::class.java
            )
        } else {
            featureState.value = intent.getParcelableExtra("FEATURE")
        }

        initialDateTimeState.value = intent.getStringExtra("INITIAL_DATE_TIME")
        finishDateTimeState.value = intent.getStringExtra("FINISH_DATE_TIME")

        tag = AnalyticsTracker.createScreenTag(null, R.string.screen_prebooking_event_pocket_detail, this)

        setContent {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.booking_title),
                        onBackClick = BookingDetailLambda(this, 0) as () -> Unit,
                        action = "HELP",
                        onActionClick = BookingDetailLambda(this, 1) as () -> Unit
                    )
                }
            ) { paddingValues ->
                BookingAvailabilityDetailScreen(
                    Modifier.padding(paddingValues),
                    fareState.value,
                    BookingDetailLambda(this, 2) as () -> Unit,
                    NavigationAction(this, 7)
                )

                LoadingViewCompose(loadingState)
            }
        }

        comboMapTypeSelectorView = ItemSheet(this).apply {
            setup("Iniciar navegação", R.layout.item_combo_image, 125, null)
            setItemEventListener(MapTypeItemListener(this@BookingAvailabilityDetailActivity, 0))
        }

        // This callback replaces the default back handling with a plain finish, setting no result
        // and running no transition.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /** Help of the pre-booking flow. */
    fun openHelp(source: String?, category: String?) {
        openHelpCenter(source, category)
    }

    /** The footer's confirm: the fare goes on to checkout with the feature and the chosen window. */
    fun confirmReservation(
        fare: BookingFare?,
        feature: BookingAvailabilityItem?,
        initialDateTime: String?,
        finishDateTime: String?,
    ) {
        openCheckout(fare, feature, initialDateTime, finishDateTime)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.from(this).trackScreen(this, tag)
    }

    // Opens the address in Waze or Google Maps, when the app is installed
    fun openNavigation(address: String?, provider: String?) {
        // A null or empty address does nothing, not even tracking an event.
        if (false == address.isNullOrEmpty()) {
            // Google Maps is the default target; for example, "Rua A 10" becomes
            // google.navigation:q=Rua%20A%2010, meant for the Maps package.
            var url = ("google.navigation:q=" + Uri.encode(address))
            var packageName = "com.google.android.apps.maps"
            var event = "navigation_google_maps"

            // Only the exact string WAZE switches to the Waze web link and package; any other
            // provider, null included, keeps Google Maps.
            if (provider == "WAZE") {
                url = ("https://waze.com/ul?q=" + Uri.encode(address))
                packageName = "com.waze"
                event = "navigation_google_waze"
            }

            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(packageName)

            // setPackage limits the intent to that one app, so resolveActivity returns null when
            // it is absent and nothing starts; the event below is tracked either way.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }

            AnalyticsTracker.from(this).trackEvent(event)
        }
    }
}

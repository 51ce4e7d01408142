/*
 * Shared base for the booking and magazine screens. A single Compose flag, busy, drives the
 * loading overlay, and the loading callbacks set and clear it. The class starts each follow-up
 * screen with its extras and a right-side transition, and plays the left-side transition on back.
 * The constructor's variant decides how creation, back presses and activity results behave, and
 * what extra holds.
 */
package booking.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.AppUtils
import app.ui2.BaseActivity
import session.SessionStore
import app.ui3.SelectedVehicleState

// Variant 0 keeps the selected vehicle and the new pre-booking flow flag in extra;
// other variants keep the route notification bundle there.
abstract class BookingBaseActivity(val variant: Int): BaseActivity() {
    /**
     * Set to true by showLoading and to false by hideLoading. Exposed to magazine screens as
     * loadingState.
     */
    val busy = mutableStateOf(false)
    /**
     * Variant 1 starts with null, and every other variant starts with a MutableState<Boolean>.
     * Variant 0 needs that state because onCreate casts extra to it. Other variants overwrite
     * extra in onCreate.
     */
    var extra: Any? = if(variant == 1) null else
        mutableStateOf(false)
    /**
     * Sets busy to true for every variant. Called through showLoading.
     */
    final override fun onBeforeLogin() {
        when(variant){
            0 -> busy.value = true
            else -> busy.value = true
        }
    }

    /**
     * Sets busy to false for every variant. Called through hideLoading.
     */
    final override fun onRequestFinished() {
        when(variant){
            0 -> busy.value = false
            else -> busy.value = false
        }
    }

    /** Booking screens show their busy overlay while a request runs. */
    override fun showLoading() {
        onBeforeLogin()
    }

    override fun hideLoading() {
        onRequestFinished()
    }

    open fun openAvailability(
        bookingFeature: BookingAvailabilityItem?,
        bypass: Boolean) {
        val dates = bookingFeature?.dates
        val dateSize = dates?.size ?: 0
        val bookingType = bookingFeature?.type
        val calendarType = bookingFeature?.calendarType
        val bookingDates = bookingFeature?.dates
        val date = bookingFeature?.date
        Log.i("BOOKING>>", "bookingType: $bookingType - calendarType: $calendarType\ndates:$bookingDates date:$date dateSize:$dateSize")
        // A FIXED calendar with no dates opens nothing unless bypass is set.
        if(bookingFeature?.calendarType == "FIXED" && dates == null && !bypass) return
        // Skips the date picker when exactly one date is available, either from a FIXED calendar
        // or through bypass. Example: calendarType "FLEX", one date and bypass false leads to the
        // date screen.
        if ((bookingFeature?.calendarType == "FIXED" && dateSize == 1) || (dateSize == 1 && bypass)) {
            with(Intent(this, BookingAvailabilityActivity::class.java)) {
                putExtra("bypassForDeepLink", bypass)
                putExtra("FEATURE", bookingFeature)
                putExtra("INITIAL_DATE_TIME",
                    dates?.let { it.last() }?.initialDateTime)
                putExtra("FINISH_DATE_TIME",
                    dates?.let { it.last() }?.finishDateTime)
                startActivity(this)
                this@BookingBaseActivity.transitionFromRight()
            }
        } else {
        // Here the extras hold the last date item itself, not its times. They are null when dates
        // is null or empty.
        with(Intent(this, BookingDateActivity::class.java)) {
            putExtra("FEATURE", bookingFeature)
            // title is this activity's own title.
            putExtra("TITLE", title)
            putExtra("INITIAL_DATE_TIME", dates?.let { it.lastOrNull() })
            putExtra("FINISH_DATE_TIME", dates?.let { it.lastOrNull() })
            startActivity(this)
            this@BookingBaseActivity.transitionFromRight()
        }
        }
    }

    open fun openCheckout(
        fare: BookingFare?,
        feature: BookingAvailabilityItem?,
        initialDateTime: String?,
        finishDateTime: String?,
    ) {
        with(Intent(this, BookingCheckoutActivity::class.java)) {
            putExtra("FARE_EXTRA", fare)
            putExtra("FEATURE", feature)
            // The fare's applied discount is sent both as an object and as its id. Both are null
            // when no fare or discount exists.
            putExtra("DISCOUNT_EXTRA", fare?.appliedDiscount)
            putExtra("DISCOUNT_ID_EXTRA", fare?.appliedDiscount?.discountId)
            putExtra("INITIAL_DATE_TIME", initialDateTime)
            putExtra("FINISH_DATE_TIME", finishDateTime)
            startActivity(this)
            this@BookingBaseActivity.transitionFromRight()
        }
    }

    open fun openArticle(slug: String?) {
        // Only an empty slug is rejected. A null slug still opens the article screen.
        if(slug != null && slug.isEmpty()) return
        with(Intent(this, MagazineArticleActivity::class.java)) {
            putExtra("slug", slug)
            startActivity(this)
            this@BookingBaseActivity.transitionFromRight()
        }
    }

    open fun openSearchResults(
        type: String?,
        slug: String?) {
        with(Intent(this, MagazineSearchResultActivity::class.java)) {
            putExtra("type", type)
            putExtra("slug", slug)
            // A null or empty slug makes the results screen an open search instead of a fixed
            // listing.
            putExtra("searchable", slug == null || slug.isEmpty())
            startActivity(this)
            this@BookingBaseActivity.transitionFromRight()
        }
    }

    /** The loading overlay state of the magazine screens; the same flag as [busy]. */
    val loadingState: MutableState<Boolean>
        get() = busy

    /** Searches the magazine for [query]; without one the search screen opens empty and editable. */
    fun openSearch(query: String?) {
        openSearchResults(MagazineLink.Type.ARTICLE.value, query)
    }

    /** Lists the magazine articles of the category [slug]. */
    fun openSearchWithCategory(slug: String?) {
        openSearchResults(MagazineLink.Type.CATEGORY.value, slug)
    }

    /** Lists the magazine articles of the tag [slug]. */
    fun openSearchWithTag(slug: String?) {
        openSearchResults(MagazineLink.Type.TAG.value, slug)
    }

    /** The web page of what this screen shows; null when it has none. */
    open val websiteUrl: String?
        get() = null

    /**
     * Opens [url] in the browser, or the screen's own [websiteUrl] when no url is given; with
     * neither nothing opens.
     */
    fun browseOnWebsite(url: String? = null) {
        // An explicit url wins over websiteUrl. Both null or empty makes the call a no-op.
        val target = url ?: websiteUrl
        if (target.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
        // Without an app that can view the uri, the intent is dropped, so startActivity never gets
        // an intent nothing can handle.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Variant 0 also finishes the activity explicitly after the default back handling. Both paths
     * then play the left-side transition.
     */
    override fun onBackPressed() {
        when(variant){
            0 ->{
                super.onBackPressed()
                this@BookingBaseActivity.finish()
                this@BookingBaseActivity.transitionFromLeft()
            }
            else -> {
                super.onBackPressed()
                this@BookingBaseActivity.transitionFromLeft()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(variant){
            0 -> {
                // The vehicle result is taken for request 206 with any result code, and for
                // request 205 only with RESULT_OK. Example: 205 with RESULT_CANCELED goes to
                // super.
                if (requestCode != 206 && (requestCode != 205 || resultCode != RESULT_OK)) {
                    super.onActivityResult(requestCode, resultCode, data)
                } else {
                    // A missing data intent sets the vehicle to null. Publishing it to
                    // SelectedVehicleState updates any UI that observes that shared state.
                    vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
                    SelectedVehicleState.vehicle.value = vehicle
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * super.onCreate runs first in both branches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when(variant){
            0 -> {
                super.onCreate(savedInstanceState)
                // Variant 0 loads the saved vehicle from the session store, shares it through
                // SelectedVehicleState, and stores the new pre-booking flow config flag in extra.
                vehicle = SessionStore.getSelectedVehicle(this@BookingBaseActivity)
                SelectedVehicleState.vehicle.value = vehicle
                (extra as MutableState<Boolean>).value =
                    AppUtils.getBooleanConfig("prebooking_new_flow_2025_10")
            }
            else -> {
                super.onCreate(savedInstanceState)
                // Other variants keep the "routeNotification" bundle from the launching intent, or
                // null when it is absent.
                extra =
                    this@BookingBaseActivity.intent.getBundleExtra("routeNotification")
            }
        }
    }
}

/*
 * Loads the session's current vehicle and switches the layout's seller mode and title according to
 * how the screen was started and the vehicle's ad status. When started with the typeformCallback
 * extra, it first posts a PendingEvent; once that is acknowledged, it turns seller mode on and
 * reloads the vehicle. Otherwise it reloads at once. Replies are accepted only when they carry the
 * request object stored in vehicleRequest or pendingRequest.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.VehicleSellIntroBindingBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.ConfirmAckEvent
import app.events.VehicleAdPublishFailure
import app.events.VehicleLoadFailure
import events.PendingEvent
import events.VehicleLoadedEvent
import events.VehicleRequestEvent
import session.SessionStore
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

class UploadGalleryDashboardActivity : BaseActivity() {

    lateinit var binding: VehicleSellIntroBindingBase

    var vehicleRequest: VehicleRequestEvent? = null
    var pendingRequest: PendingEvent? = null
    var fromTypeform = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<VehicleSellIntroBindingBase>(this, R.layout.activity_upload_gallery_dashboard)

        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)

        val layoutParams = binding.submit.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is the navigation bar height plus 30 dp, which keeps the submit button
        // above the system bar.
        layoutParams.bottomMargin = navigationBarHeight + AppUtils.dpToPx(30f).toInt()
        binding.submit.layoutParams = layoutParams

        setSupportActionBar(binding.appBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The starting mode comes from the extra, and the first vehicle reply replaces it based on
        // the ad status.
        fromTypeform = intent.getBooleanExtra("typeformCallback", false)

        binding.appBarInclude.setTitle(if (fromTypeform) R.string.upload_gallery else R.string.want_sell)
        binding.setSellerMode(fromTypeform)

        tag = AnalyticsTracker.createTag(null, R.string.screen_maintenance, this)

        vehicle = SessionStore.getCurrentVehicle(this)

        binding.setVehicle(vehicle)

        binding.submit.setOnClickListener { v ->
            if (v.id == R.id.submit) {
                ViewClickHandler(this, 0).onClick(v)
            }
        }

        // Loading stays visible until a vehicle reply or either failure arrives. The
        // acknowledgement path leaves it on because it goes on to reload the vehicle.
        binding.loadingView.show()

        if (fromTypeform) {
            val confirmEvent = PendingEvent(vehicle?.id)
            EventBus.getDefault().post(confirmEvent.also { pendingRequest = it })
        } else {
            postVehicleRequest()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 721 triggers a reload whatever the result code.
        if (requestCode == 721) {
            binding.loadingView.show()

            postVehicleRequest()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun postVehicleRequest() {
        // Storing the new request replaces the old one, so a reply to an earlier reload no longer
        // matches.
        vehicleRequest = VehicleRequestEvent(vehicle?.id)
        EventBus.getDefault().post(vehicleRequest)
    }

    override fun onBackPressed() {
        finish()

        transitionFromLeft()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: VehicleLoadedEvent) {
        if (event.requestId === vehicleRequest) {
            binding.loadingView.hide()

            vehicle = event.vehicle
            // Seller mode is on for every ad status except PENDING_AD_ANSWER, including a null
            // status, since "PENDING_AD_ANSWER" != null is true.
            fromTypeform = "PENDING_AD_ANSWER" != vehicle?.adInformation?.status
            binding.setSellerMode(fromTypeform)
            title = getString(if (fromTypeform) R.string.upload_gallery else R.string.want_sell)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleLoadFailure) {
        if (event.request === vehicleRequest) {
            binding.loadingView.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ConfirmAckEvent) {
        if (event.request === pendingRequest) {
            binding.setSellerMode(true)
            title = getString(R.string.upload_gallery)

            postVehicleRequest()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleAdPublishFailure) {
        // A failure of the pending request hides loading and is reported through the shared error
        // handler.
        if (event.request === pendingRequest) {
            binding.loadingView.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

}

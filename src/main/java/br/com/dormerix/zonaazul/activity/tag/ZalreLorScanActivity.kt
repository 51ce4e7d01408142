/*
 * Scans a tag's QR code with the camera and validates the scanned value through the EventBus.
 * startScanner feeds each result to onScanResult, which shows loading and posts a new
 * TagValidationRequest. An OfflineLoad reply for that request opens the activation screen with the
 * scanned serial and logs success. A TagValidateFailure reply shows the error, logs it and
 * restarts scanning once the dialog closes. The confirm button switches to typing the code by
 * hand.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.CameraBaseActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorActivateActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.CameraPreviewBinding
import app.events.OfflineLoad
import app.events.TagValidateFailure
import app.events.TagValidationRequest

class ZalreLorScanActivity : CameraBaseActivity() {
    private lateinit var binding: CameraPreviewBinding
    private var pendingRequest: TagValidationRequest? = null
    /**
     * Kept from the scan so the activation screen gets the value that was sent for validation.
     */
    private var serialNumber: String? = null

    /** True while an error dialog covers the camera; cleared when the dialog is dismissed. */
    @JvmField
    val dialogVisible = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_scan)
        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        // Bottom padding equal to the navigation bar's height keeps the layout above that bar.
        binding.rootLayout.setPadding(0, 0, 0, navBarHeight)
        tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_scan, this)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appBar.setTitle(R.string.toll_scan_title)
        binding.confirmButton.setOnClickListener { showCameraUnavailable() }

        startScanner(binding.previewView, "QRCODE", false)
    }

    /**
     * This hook is also wired to the confirm button, so manual entry is logged as type_code either
     * way; the "tag" type is bound into that screen's layout.
     */
    override fun showCameraUnavailable() {
        AnalyticsTracker.getInstance(this).logEvent("type_code")
        val intent = Intent(this, ZalreLorCodeActivity::class.java)
        intent.putExtra("type", "tag")
        startActivity(intent)
        applyOpenTransition()
    }

    override fun onScanResult(result: String?) {
        Log.i("QR Code", "barcodeDetected: $result")
        // Views may only be changed on the main thread; runOnUiThread runs the block at once when
        // already there and otherwise posts it.
        runOnUiThread {
            serialNumber = result
            binding.loadingView.show()
            pendingRequest = TagValidationRequest(result)
            EventBus.getDefault().post(pendingRequest)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyExitTransition()
    }

    @Subscribe
    fun onEvent(event: OfflineLoad) {
        // Replies for any other request, including one from an earlier scan, are ignored.
        if (event.request != pendingRequest) {
            return
        }
        binding.loadingView.hide()

        val intent = Intent(this, ZalreLorActivateActivity::class.java)
        intent.putExtra("serialNumber", serialNumber)
        startActivity(intent)
        applyOpenTransition()

        trackSuccessScanEvent()
    }

    @Subscribe
    fun onEvent(event: TagValidateFailure) {
        if (event.request != pendingRequest) {
            return
        }
        binding.loadingView.hide()
        val dialog = ValidationUtils.showResultError(this, event, 1, tag)

        val bundle = Bundle()
        // A null failure message is logged as an empty string.
        bundle.putString("event_parameter_1", event.message ?: "")
        AnalyticsTracker.getInstance(this).logEventWithParams(bundle, "scan_code_error")

        // Scanning restarts once the user dismisses the error dialog.
        dialog.setOnDismissListener { resumeScan() }
    }

    private fun trackSuccessScanEvent() {
        AnalyticsTracker.getInstance(this).logEvent("scan_code_success")
        AnalyticsTracker.getInstance(this).logJourneyEvent(tag, "toll", "scan", "code", null, false)
    }
}

/*
 * Shows one fine appeal's summary, lets the user download its appeal document and have a receipt
 * emailed, and refreshes the status of an appeal still being processed. Each action posts a
 * request object on the default EventBus and keeps it in a field. The @Subscribe handlers act only
 * on replies whose request is that same object. onCreate reads the FineAppealItem and vehicle from
 * the launching Intent, wires the four buttons and then calls onConnectivityChanged(false) to
 * start the status request.
 */
package br.com.dormerix.zonaazul.activity

import app.intercom.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.databinding.FineAppealBinding
import app.events.AccountRef
import app.events.DownloadEvent
import app.events.FineAppealDetailFailure
import app.events.FineAppealEvent
import app.events.IdAndStringHolder
import app.events.ParamsHolder
import app.events.ParseFailure
import app.events.ResumeAckEvent
import app.events.ParamsFailure
import app.tasks.DispatchRunnable
import app.ui2.BaseActivity
import app.ui2.FineAppealResumeClickListener
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppealItem
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import session.SessionStore
class FineAppealResumeActivity : BaseActivity() {
    var fineAppealItem: FineAppealItem? = null

    lateinit var binding: FineAppealBinding
    /**
     * These hold the last request objects posted for the document, the payment status and the
     * receipt. Handlers compare replies to them by identity, so once a newer request replaces one
     * of these, replies to the older one are ignored.
     */
    var documentRequest: AccountRef? = null
    var paymentRequest: IdAndStringHolder? = null
    var receiptRequest: ParamsHolder? = null

    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            binding.loadingView.show()
        }

        // Only a PROCESSING item triggers a request, whatever the connectivity value. Any other
        // status, or no item at all, posts nothing.
        when (fineAppealItem?.status) {
            "PROCESSING" -> {
                val googlePayService = (application as App).googlePayService
                // The payment method is sent as GOOGLEPAY only when the Google Pay service reports
                // a usable method; otherwise it is null.
                val paymentMethod = if (googlePayService.googlePayIsReadyEvent.hasPaymentMethod) {
                    "GOOGLEPAY"
                } else null

                paymentRequest = IdAndStringHolder(fineAppealItem?.id, paymentMethod)
                EventBus.getDefault().post(paymentRequest)
            }
        }
    }

    /**
     * The loading view stays up until a DownloadEvent or ParseFailure answers this exact request.
     */
    fun requestDocument(documentName: String) {
        binding.loadingView.show()
        documentRequest = AccountRef(fineAppealItem?.id, documentName)
        EventBus.getDefault().post(documentRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // This is checked before the request code, so result 5 from any child is passed back
            // up and this screen closes.
            resultCode == 5 -> {
                setResult(5, data)
                finish()
                transitionFromLeft()
            }

            requestCode == 401 && resultCode == Activity.RESULT_OK -> {
                // A missing receiptId arrives as -1. With no email, the result goes to the
                // superclass and nothing is posted.
                val id = data?.getLongExtra("receiptId", -1)
                val email = data?.getStringExtra("email")

                if (email != null) {
                    binding.loadingView.show()

                    val params = HashMap<String, String>()
                    params["email"] = email
                    receiptRequest = ParamsHolder(id, params)
                    EventBus.getDefault().post(receiptRequest)
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back goes to the dashboard rather than the previous screen. CLEAR_TOP drops any activities
     * above an existing dashboard instance, and the vehicle is passed along.
     */
    override fun onBackPressed() {
        val intent = Intent(this, FineAppealDashboardActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        startActivity(intent)
        finishAfterTransition()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_resume)

        // The Intent's vehicle wins, and the stored selection is only the fallback.
        vehicle = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: SessionStore.getSelectedVehicle(this)
        fineAppealItem = intent?.getParcelableExtra("fineAppealItem")
        binding.setMessage(fineAppealItem?.title)

        // A user already set is kept; otherwise it is loaded from the session before the
        // FINE_APPEAL event is logged.
        user = if (user == null) SessionStore.getUser() else user
        AnalyticsLogger.logEvent("FINE_APPEAL", user)

        with(binding) {
            iconView.setOnClickListener(FineAppealResumeClickListener(this@FineAppealResumeActivity, 0))
            cancelButton.setOnClickListener(FineAppealResumeClickListener(this@FineAppealResumeActivity, 1))
            payButton.setOnClickListener(FineAppealResumeClickListener(this@FineAppealResumeActivity, 2))
            helpButton.setOnClickListener(FineAppealResumeClickListener(this@FineAppealResumeActivity, 3))
        }

        // It runs with false so the loading view stays hidden while a PROCESSING item still gets
        // its status request.
        onConnectivityChanged(false)
    }

    @Subscribe
    fun onEvent(event: DownloadEvent) {
        if (event.request === documentRequest) {
            binding.loadingView.hide()

            // The extension follows the request's accountName: PDF in any letter case gives .pdf,
            // and anything else gives .docx.
            val extension = if ((event.request as AccountRef?)?.accountName.equals("PDF", true)) {
                ".pdf"
            } else ".docx"

            // Spaces and hyphens are stripped from the plate, so ABC-1234 becomes ABC1234; with no
            // plate the result is an empty string.
            val plate = vehicle?.registrationPlate?.let { plate ->
                plate.replace(" ", "").replace("-", "").let { purePlate ->
                    purePlate.replace("-", "").replace(" ", "")
                }
            } ?: ""

            // Only the text before the first dot is kept, so report.v2.pdf becomes report. With no
            // name from the server, the fallback is for example Recurso_ABC1234.
            val fileName: String =
                event.fileName?.split(".")?.get(0) ?: "Recurso_${plate}"

            val file = AppUtils.saveFile(this, fileName, event.body?.byteStream(), "", "", extension)
            // A null file counts as missing, and then no share sheet is opened.
            val fileExists = file?.exists() ?: false
            val localFileUri = file?.let { Uri.fromFile(it) }

            if (fileExists) {
                val application = if (extension == ".pdf") "application/pdf"
                else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                val share = Intent(Intent.ACTION_SEND)
                val fileLocation = localFileUri?.path?.let {
                    File(it)
                }

                share.type = application
                // The file is exposed through a content URI from the FileProvider authority, and
                // the read-grant flag lets the chosen app open it.
                val uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_auth), fileLocation!!)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, getString(R.string.global_share)))
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParseFailure) {
        // Only document download failures are shown here; receipt failures arrive as ParamsFailure.
        if (event.request === documentRequest) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ResumeAckEvent) {
        // Success only hides the loading view; no message is shown.
        if (event.request === receiptRequest) {
            binding.loadingView.hide()
        }
    }

    @Subscribe
    fun onEvent(event: ParamsFailure) {
        if (event.request === receiptRequest) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealEvent) {
        if (event.request === paymentRequest) {
            // The refreshed item, which may be null, is bound first, and then DispatchRunnable
            // with 27 is scheduled after a delay of 2500.
            val item = event.fineAppeal?.item
            binding.item = item

            DelayUtils.runDelayed(this, DispatchRunnable(this, 27), 2500, false)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealDetailFailure) {
        // Status failures go to the shared handleRequestError instead of ValidationUtils.
        if (event.request === paymentRequest) {
            handleRequestError(event)
        }
    }
}

/*
 * Drives the CRLV screen for one vehicle. It posts request holders on the EventBus, keeps each
 * posted holder in a field, and handles only reply events whose request equals that holder. A
 * detail reply is stored in detail and redrawn by renderState, which builds the order card, a QR
 * bitmap and the option list according to the detail status. User options go through handleOption,
 * which opens a cached PDF, downloads it through requestDocument, starts a purchase flow or opens
 * a format sheet. Cached PDF paths are built from cleanPlate and timestampString, so the paths
 * only match while the plate and the detail timestamp stay the same.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import adapters.DateHeaderItem
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.google.zxing.BarcodeFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.CRLVDetail
import br.com.dormerix.zonaazul.model.CRLVOption
import br.com.dormerix.zonaazul.model.ErrorMessage
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import decoration.SpacingItemDecoration
import app.events.CrlvDetailFailure
import app.events.CrlvDetailLoaded
import app.events.CrlvDownloadFailure
import app.events.ImageUploadEvent
import app.events.ResponseBodyReceived
import app.events.StatusLoad
import app.events.CrlvFileImportFailure
import app.events.UploadFailure
import app.events.CrlvDownloadHolder
import app.events.VehicleDebitRequestBox
import app.events.VehicleDebitRequestHolder
import app.events.VehicleDebitRequestHolderAlt
import failure.BaseFailure
import app.intercom.AnalyticsLogger
import app.flow.FlowLauncher
import java.io.File
import java.io.IOException
import java.util.Locale
import com.google.zxing.qrcode.QRCodeWriter
import app.util.messages.ItemSheet
import session.SessionStore
import app.sheet.DocumentFormatSheet
import app.ui2.ActivityDispatcher
import ui.AppBarViewModel
import app.ui2.CardClickListener
import app.ui2.DeferredActionRunnable
import app.ui2.VehicleCRLVListener
import app.ui2.VehicleDebitsActivity
import tasks.ImageCompressTask

/**
 * Shows CRLV status and actions.
 */
class VehicleCRLVActivity : VehicleDebitsActivity() {
    
    /**
     * Adapter for the option list; renderState fills it only for the PENDING and MISSING statuses
     * and clears it on every other render.
     */
    private var optionsAdapter: BindingRecyclerAdapter? = null
    /**
     * Last status request posted by loadStatus; CrlvDetailLoaded and CrlvDetailFailure are handled
     * only when their request equals this holder.
     */
    var debitRequestEvent: VehicleDebitRequestHolderAlt? = null
    /**
     * Last upload request posted after a file is picked; ImageUploadEvent and UploadFailure are
     * matched against it.
     */
    private var uploadRequestEvent: VehicleDebitRequestHolder? = null
    /**
     * StatusLoad and CrlvFileImportFailure events are handled only when their request equals this
     * holder.
     */
    var documentRequestEvent: VehicleDebitRequestBox? = null
    /**
     * Last download request. Its keepCard flag tells the response and failure handlers whether the
     * download was a background prefetch or an explicit open.
     */
    private var fileRequestEvent: CrlvDownloadHolder? = null
    
    /**
     * Bottom sheet that lists the combo options when an OPTIONS entry is tapped.
     */
    private lateinit var comboSelectorView: ItemSheet
    private lateinit var documentFormatBottomSheet: DocumentFormatSheet
    /**
     * Latest detail from the server; renderState sets it to null when there is no vehicle.
     */
    private var detail: CRLVDetail? = null
    // The pending order of the CRLV detail, shown in the order card.
    private var crlvOrder: Order? = null
    /**
     * Absolute path of the picked PDF copy, kept until the upload URL arrives in ImageUploadEvent.
     */
    private var pdfFilePath: String? = null
    private var uploadUrl: String? = null
    var uploadImage: String? = null
    /**
     * True while a picked file is waiting for its upload URL; onRetry does nothing while it is
     * set, and it is saved across activity recreation.
     */
    private var importFlow: Boolean = false
    /**
     * Copied into each status request's retry flag; StatusLoad and onRetry reset it to false.
     */
    var retryPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // User, screen name and title are assigned before super.onCreate; binding is used only
        // after that call.
        screenTracker = AnalyticsTracker.createScreenTracker(null, R.string.screen_crlv, this)
        if (user == null) user = SessionStore.create()
        AnalyticsLogger.updateUser("CRLV", user)
        // Lower-cases the literal, so screenName becomes "crlv".
        screenName = "CRLV".lowercase(Locale.getDefault())
        titleRes = R.string.vehicle_crlv_title
        super.onCreate(savedInstanceState)
        binding.order = null

        binding.appBar.dotsButton.visibility = View.GONE
        binding.appBar.dotsButton.setOnClickListener(AppBarViewModel(this, 0))
        // Restores the import flag so a recreated activity still ignores retries during an upload.
        importFlow = savedInstanceState?.getBoolean("importFlow") ?: false

        // The same listener type handles taps both here and in the combo sheet, so both routes can
        // reach the option handling.
        optionsAdapter = BindingRecyclerAdapter(this, R.layout.item_vehicle_crlv_option, 151, null)
        val margin = resources.getDimension(R.dimen.dp_20).toInt()
        val spacingTop = resources.getDimension(R.dimen.dp_20).toInt()
        val spacingInner = resources.getDimension(R.dimen.dp_10).toInt()
        // Margins come from dimension resources: 20dp around the list and 10dp between items.
        val itemDecoration = SpacingItemDecoration(margin, spacingTop, 0, spacingInner, true)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = optionsAdapter
        optionsAdapter?.itemClickListener = VehicleCRLVListener(this)

        comboSelectorView = ItemSheet(this)
        comboSelectorView.setup(null, R.layout.item_vehicle_crlv_combo_option, 151, null)
        comboSelectorView.setItemEventListener(VehicleCRLVListener(this))

        binding.contentBlock.actionButton.setOnClickListener(AppBarViewModel(this, 1))
        binding.contentBlock.openButton.setOnClickListener(AppBarViewModel(this, 2))
        binding.bottomSheetBlock.bottomSheetButton.setOnClickListener(AppBarViewModel(this, 3))
        documentFormatBottomSheet = DocumentFormatSheet(this)
        documentFormatBottomSheet.banner = (Banner(getString(R.string.crlv_document_format_title),
                                                   getString(R.string.crlv_document_format_text),
                                                   null,
                                                   getString(R.string.crlv_document_format_button),
                                                   null,
                                                   null,
                                                   null,
                                                   null))
        documentFormatBottomSheet.listener = CardClickListener(this, 10)
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("importFlow", importFlow)
        super.onSaveInstanceState(outState)
    }
    
    /**
     * Builds a status request from the vehicle fields; any of them may be null when there is no
     * vehicle. Stores the holder before posting it so the reply can be matched by equality.
     */
    override fun loadStatus(loading: Boolean) {
        if (loading) showLoading()
        val debitRequest = VehicleDebitRequest(vehicle?.registrationPlate,
                                               vehicle?.renavam,
                                               vehicle?.ownersDocument,
                                               vehicle?.state)
        debitRequest.retry = retryPending
        debitRequestEvent = VehicleDebitRequestHolderAlt(debitRequest)
        EventBus.getDefault().post(debitRequestEvent)
    }
    
    /**
     * Redraws the whole screen from vehicle and detail. It always clears the error, order,
     * headers, footers and items first, so stale content never survives a render. While loading it
     * only resets the bars; otherwise it rebuilds the order card, the QR image and the
     * status-specific content.
     */
    override fun renderState(loading: Boolean) {
        if (loading) binding.footerLayout.visibility = View.GONE
        
        // Status 0 means no vehicle; in that case detail is dropped further down and nothing
        // status-specific is shown.
        val status = if (vehicle == null) 0 else 10
        debitStatus = VehicleDebitStatus("CRLV", vehicle, status, null, null, null, null, null, null,
                null, null, null, false, loading, null, null, null, null, null, null)
        showStatus(debitStatus)
        
        binding.errorMessage = null
        binding.crlvDetail = null
        crlvOrder = null
        optionsAdapter?.removeHeaders()
        optionsAdapter?.clearFooters()
        if (vehicle != null) {
            binding.crlvDetail = detail
        }
        optionsAdapter?.setItems(null)
        
        if (loading) {
            binding.appBar.helpButton.visibility = View.VISIBLE
            binding.appBar.dotsButton.visibility = View.GONE
        } else {
            // Copies the detail order field by field into a new Order, so the card gets its own
            // object rather than the detail's order.
            if (status != 0 && detail?.order != null) {
                crlvOrder = Order()
                crlvOrder?.id = detail?.order?.id
                crlvOrder?.qrCode = detail?.order?.qrCode
                crlvOrder?.status = detail?.order?.status
                crlvOrder?.category = detail?.order?.category
                crlvOrder?.paymentType = detail?.order?.paymentType
                crlvOrder?.paymentMethod = detail?.order?.paymentMethod
                crlvOrder?.total = detail?.order?.total
                crlvOrder?.documentNumber = detail?.order?.documentNumber
                crlvOrder?.paymentUrl = detail?.order?.paymentUrl
                crlvOrder?.dueDate = detail?.order?.dueDate
                crlvOrder?.remainingTime = detail?.order?.remainingTime
            }
            binding.order = crlvOrder
            
            if (status == 0) detail = null
            // Counts all options before filtering, so the OPTIONS button depends on the raw list
            // size, not only on the four accepted types.
            val optionsSize = if (detail?.options != null) detail!!.options!!.size else 0
            val qrCode = detail?.data?.qrCode
            var qrImage: Bitmap? = null
            // When the detail has no QR payload, or encoding fails, qrImage stays null and the
            // image view is cleared.
            if (qrCode != null) {
                val size = 400
                val bitMatrix = try {
                    // An IllegalArgumentException from the encoder gives a null matrix instead of
                    // a crash.
                    QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, size, size)!!
                } catch (exception: IllegalArgumentException) {
                    null
                }
                if (bitMatrix != null) {
                    val width = bitMatrix.width
                    val height = bitMatrix.height

                    // Turns the bit matrix into ARGB pixels row by row: set modules become opaque
                    // black and the rest opaque white. For example, a 400x400 matrix fills 160,000
                    // ints, where row y starts at index y*400.
                    val pixels = IntArray(width * height)
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                        }
                    }

                    qrImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    qrImage.setPixels(pixels, 0, width, 0, 0, width, height)
                }
            }
            binding.contentBlock.qrImage.setImageBitmap(qrImage)
            
            var showOptions = false
            // The status string picks what the screen shows. A null or unknown status shows
            // nothing extra and leaves the OPTIONS button hidden.
            when (detail?.status) {
                "EXPIRED", "AVAILABLE" -> {
                    // Prefetches the PDF in the background. With checkCacheFile true, it only
                    // downloads when no cached copy exists, and the viewer is not opened.
                    requestDocument(true)
                    showOptions = true
                }
                "PROCESSING" -> DelayUtils.runDelayed(this, DeferredActionRunnable(this, 6), 2500L, false)
                "PENDING", "MISSING" -> {
                    if (vehicle != null) {
                        var crlvOptions: ArrayList<CRLVOption>? = null
                        if (detail?.options != null) {
                            crlvOptions = ArrayList()
                            for (option in detail!!.options!!) {
                                // Keeps only the four option types that handleOption knows how to
                                // handle; any other type is left out of the list.
                                if (option.type == "OPTIONS" || option.type == "OPEN" || option.type == "FILE_IMPORT" || option.type == "PURCHASE") {
                                    crlvOptions.add(option)
                                }
                            }
                        }
                        optionsAdapter?.setItems(crlvOptions)
                        optionsAdapter?.addHeader(DateHeaderItem(detail, 2, R.layout.header_vehicle_crlv, 46))
                    }
                }
            }

            // do not show OPTIONS button without options
            binding.appBar.dotsButton.visibility = if (optionsSize > 0 && showOptions) View.VISIBLE else View.GONE
            binding.appBar.helpButton.visibility = if (optionsSize > 0 && showOptions) View.GONE else View.VISIBLE
        }
    }
    
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).onResume(this, screenTracker)
    }

    /**
     * Failures that carry a response go to handleError. Otherwise an error message is built from
     * the title and message, plus a link label when the extras contain a "link".
     */
    override fun showFailure(failure: BaseFailure?) {
        binding.loadingView.hide()
        if (failure?.response != null) {
            handleError(failure)
            return
        }
        
        // Stores the deep link, or clears it, on every call, so a stale link from an earlier
        // failure is never shown.
        deepLink = if (failure != null && failure.extras != null && failure.extras!!.containsKey("link")) {
            failure.extras!!["link"] as String?
        } else {
            null
        }
        // Example: if the extras contain a link and a linkLabel "Help", the message "Try again"
        // becomes "Try again <u>Help</u>". With no linkLabel, the default learn-more string is
        // used.
        val linkLabel = if (failure != null && failure.extras != null && failure.extras!!.containsKey("linkLabel")) {
            "<u>" + failure.extras!!["linkLabel"] + "</u>"
        } else {
            getString(R.string.global_learn_more_link)
        }
        var link = ""
        if (deepLink != null) link = " " + linkLabel
        val errorMessage = ErrorMessage()
        errorMessage.title = failure?.title
        errorMessage.message =
            "${failure?.message}$link"
        binding.errorMessage = errorMessage
    }
    
    /**
     * An open format sheet is closed first; only when it is closed does back leave the screen with
     * the close transition.
     */
    override fun onBackPressed() {
        if (documentFormatBottomSheet.isOpen()) {
            documentFormatBottomSheet.hide()
        } else {
            super.onBackPressed()
            applyCloseTransition()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // the result carries a notification message
        if (resultCode == 5 && data != null && data.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") != null) {
            binding.order = null
            handleNotificationIntent(data)
        } else if (requestCode == 102) {
            // A cancelled file pick ends the import flow, so retries are allowed again.
            if (resultCode != Activity.RESULT_OK) {
                importFlow = false
                return
            }
            val uri = data?.data
            if (uri != null) {
                importFlow = true
                // Copies the picked PDF into app storage under the plate and timestamp. Then it
                // asks for an upload target; the upload itself starts in the ImageUploadEvent
                // handler.
                val fileName = AppUtils.copyUriToFile(this, "CRLV", uri, cleanPlate, timestampString, ".pdf", true)
                pdfFilePath = if (fileName != null) fileName.absolutePath else null
                showLoading()
                val debitRequest = VehicleDebitRequest(vehicle?.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state)
                uploadRequestEvent = VehicleDebitRequestHolder(debitRequest)
                EventBus.getDefault().post(uploadRequestEvent)
            }
        } else if (requestCode == 103) {
            if (resultCode != Activity.RESULT_OK) {
                importFlow = false
                return
            }
            val uri = data?.data
            if (uri != null) {
                importFlow = false
                // This branch only views the picked file locally: it is copied and shown without
                // any upload.
                val file = AppUtils.copyUriToFile(this, "CRLV", uri, cleanPlate, timestampString, ".pdf", false)
                if (file != null && file.exists()) {
                    // Use android native pdf viewer
                    val imageUri: Uri?
                    imageUri = Uri.fromFile(file)
                    val i = Intent(this, PDFRendererActivity::class.java)
                    i.putExtra("TITLE_EXTRA", getString(R.string.vehicle_crlv_title))
                    i.putExtra("imageUri", imageUri)
                    startActivity(i)
                    applyOpenTransition()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    /**
     * Requests the CRLV document, skipping the request when a cached copy exists.
     *
     * @param checkCacheFile look for the cached file first; when false, shows loading and always requests
     */
    fun requestDocument(checkCacheFile: Boolean) {
        // With checkCacheFile true, it downloads only when the cached PDF is missing, and shows no
        // loading view. With false, it shows loading and always downloads. The flag is stored as
        // keepCard, so the response handler opens the viewer only for explicit downloads.
        var cacheFileExists = false
        if (checkCacheFile) {
            val fileName = AppUtils.createCacheFile(this, "CRLV", cleanPlate, timestampString, ".pdf", false)
            cacheFileExists = File(fileName).exists()
        }
        if (!checkCacheFile) binding.loadingView.show()
        if (!checkCacheFile || !cacheFileExists) {
            val debitRequest = VehicleDebitRequest(vehicle?.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state)
            fileRequestEvent = CrlvDownloadHolder(debitRequest, checkCacheFile)
            EventBus.getDefault().post(fileRequestEvent)
        }
    }
    
    /**
     * Strips spaces and hyphens from the plate, e.g. "ABC-1 234" gives "ABC1234". With no plate it
     * is empty.
     */
    private val cleanPlate: String
        get() {
            var currentPlate = ""
            val registrationPlate = vehicle?.registrationPlate
            if (registrationPlate != null) {
                currentPlate = registrationPlate.replace(" ", "").replace("-", "")
            }
            return currentPlate
        }

    /**
     * Uses the detail data timestamp as text, or "0" when it is missing. A new timestamp therefore
     * points the cache lookups at a new file name.
     */
    private val timestampString: String
        get() {
            var timestamp = "0"
            if(detail?.data?.timestamp != null) {
                timestamp = detail?.data?.timestamp.toString()
            }
            return timestamp
        }
    
    /**
     * Dispatches a tapped option by type; a null option or an unknown type does nothing.
     */
    fun handleOption(option: CRLVOption?) {
        if(option != null) {
            when (option.type) {
                "PURCHASE" -> {
                    val params = Bundle()
                    // The flow is launched with tracking bypassed through its extras.
                    params.putBoolean("byPassTracking", true)
                    val flowLauncher = FlowLauncher(this, "CRLV")
                    flowLauncher.extras = params
                    flowLauncher.start(0)
                }
                "OPEN" -> {
                    // Opens the cached PDF if it exists. Otherwise it makes an explicit download,
                    // which opens the viewer when it succeeds.
                    val fileName = AppUtils.createCacheFile(this, "CRLV", cleanPlate, timestampString, ".pdf", false)
                    val outputFile = File(fileName)
                    if (outputFile.exists()) {
                        // Use android native pdf viewer
                        val imageUri: Uri?
                        imageUri = Uri.fromFile(outputFile)
                        val i = Intent(this, PDFRendererActivity::class.java)
                        i.putExtra("TITLE_EXTRA", getString(R.string.vehicle_crlv_title))
                        i.putExtra("imageUri", imageUri)
                        startActivity(i)
                        applyOpenTransition()
                    } else {
                        requestDocument(checkCacheFile = false)
                    }
                }
                "OPTIONS" -> {
                    // Applies the same type filter as the main list, so the combo sheet offers the
                    // same kinds of options.
                    var comboOptions: ArrayList<CRLVOption>? = null
                    if (detail?.options != null) {
                        comboOptions = ArrayList()
                        for (o in detail!!.options!!) {
                            if (o.type == "OPTIONS" || o.type == "OPEN"
                                    || o.type == "FILE_IMPORT" || o.type == "PURCHASE") {
                                comboOptions.add(o)
                            }
                        }
                    }
                    comboSelectorView.items = comboOptions as MutableList<*>?
                    comboSelectorView.show(this, null)
                    
                }
                "FILE_IMPORT" -> documentFormatBottomSheet.show()
            }
        }
    }
    
    @Subscribe
    fun onEvent(event: CrlvDetailLoaded) {
        if (event.request == debitRequestEvent) {
            binding.loadingView.hide()
            detail = event.detail
            renderState(false)
        }
    }
    
    @Subscribe
    fun onEvent(event: CrlvDetailFailure) {
        // An HTTP 417 reply is shown as a missing-document status rather than an error. Its error
        // body is parsed as a TrustedDeviceSheet for the title, text and action label.
        val result = event.response
        if (event.request == debitRequestEvent) {
            var failureTitle = event.title
            var failureMessage = event.message
            if (result != null && result.code() == 417) {
                binding.loadingView.hide()
                binding.footerLayout.visibility = View.GONE
                binding.errorMessage = null
                binding.crlvDetail = null
                crlvOrder = null
                optionsAdapter?.removeHeaders()
                optionsAdapter?.clearFooters()
                optionsAdapter?.setItems(null)
                var ctaText: String? = null
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    // Reuses the Retrofit converter for TrustedDeviceSheet to read the error body
                    // outside the normal response path.
                    val converter = ApiClient.createRetrofit().responseBodyConverter(TrustedDeviceSheet::class.java, null, null) as retrofit2.Converter<okhttp3.ResponseBody, *>
                    try {
                        val sheet = converter.convert(errorBody) as TrustedDeviceSheet?
                        failureTitle = sheet?.title.also { failureTitle = it }
                        failureMessage = sheet?.text.also { failureMessage = it }
                        ctaText = sheet?.actionLabel.also { ctaText = it }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }

                }
                AnalyticsTracker.getInstance(this).trackEvent(screenTracker, screenName, "view", "missing-document", null, false)
                // Shows status 0 with the "NO_RENAVAM" kind and the parsed texts; the event extras
                // are passed along.
                debitStatus = VehicleDebitStatus("CRLV", vehicle, 0, null, null, null, null, null, null, null, null, null, false, false, "NO_RENAVAM", failureTitle, failureMessage, ctaText, event.extras, null)
                showStatus(debitStatus)
                return
            }
            // Every non-417 failure for this request goes through showFailure.
            showFailure(event)
        }
    }
    
    @Subscribe
    fun onEvent(event: ImageUploadEvent) {
        // The reply ends the import flow. The picked PDF is then sent to the returned URL only if
        // its local copy still exists; otherwise the URL is stored and nothing is sent.
        if (event.request == uploadRequestEvent) {
            importFlow = false
            uploadUrl = event.image.url
            uploadImage = event.image.image
            val url = uploadUrl
            if (url != null && pdfFilePath != null) {
                if (File(pdfFilePath!!).exists()) {
                    // The task runs with the file path and "FULL", and reports back through a
                    // dispatcher bound to this activity.
                    val task = ImageCompressTask(url, null)
                    task.setListener(ActivityDispatcher(this, 9))
                    task.execute(pdfFilePath, "FULL")
                }
            }
        }
    }
    
    @Subscribe
    fun onEvent(event: UploadFailure) {
        if (event.request == uploadRequestEvent) {
            importFlow = false
            showFailure(event)
        }
    }
    
    @Subscribe
    fun onEvent(event: StatusLoad) {
        // Clears the retry flag and reloads the status without the loading overlay.
        if (event.request == documentRequestEvent) {
            retryPending = false
            loadStatus(false)
        }
    }
    
    @Subscribe
    fun onEvent(event: CrlvFileImportFailure) {
        if (event.request == documentRequestEvent) {
            // Failures with a response go to handleError; the rest go to showFailure.
            if (event.response != null)
                handleError(event)
            else
                showFailure(event)
        }
    }
    
    @Subscribe
    fun onEvent(event: ResponseBodyReceived) {
        val source = event.request
        // Saves the body to the same cache path that requestDocument and handleOption check. The
        // viewer opens only when keepCard is false, that is, for an explicit download.
        if (source == fileRequestEvent) {
            binding.loadingView.hide()
            val file = AppUtils.saveStreamToFile(this, "CRLV", event.body?.byteStream(), cleanPlate, timestampString, ".pdf")
            if (!(source as CrlvDownloadHolder).keepCard && file != null && file.exists()) {
                // Use android native pdf viewer
                val imageUri: Uri? = Uri.fromFile(file)
                val i = Intent(this, PDFRendererActivity::class.java)
                i.putExtra("TITLE_EXTRA", getString(R.string.vehicle_crlv_title))
                i.putExtra("imageUri", imageUri)
                // Unlike the other viewer launches, this one also passes the vehicle.
                i.putExtra("VEHICLE_EXTRA", vehicle)
                startActivity(i)
                applyOpenTransition()
            }
        }
    }
    
    @Subscribe
    fun onEvent(event: CrlvDownloadFailure) {
        val source = event.request
        // A background prefetch reports failure only while the network is available. An explicit
        // download reports failure only when no cached copy exists, so an older file can still be
        // opened.
        if (source == fileRequestEvent) {
            val request = source as CrlvDownloadHolder
            if (request.keepCard && AppUtils.isNetworkAvailable(this)) {
                showFailure(event)
            } else if (!request.keepCard) {
                val fileName = AppUtils.createCacheFile(this, "CRLV", cleanPlate, timestampString, ".pdf", false)
                val outputFile = File(fileName)
                if (!outputFile.exists()) {
                    showFailure(event)
                }
            }
        }
    }

    override fun onRetry() {
        // Retrying during an import is skipped so the status reload cannot interrupt the upload;
        // otherwise it clears the retry flag and reloads with the loading overlay.
        if (importFlow) return // import in progress, waiting for the upload
        retryPending = false
        loadStatus(true)
    }
}

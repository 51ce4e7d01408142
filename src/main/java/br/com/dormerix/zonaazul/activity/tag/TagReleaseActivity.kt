/*
 * Lets the user send a vehicle document for a toll tag order and then ask for the release of the
 * vehicles whose document was sent. onCreate reads the tag order from the intent, seeds the view
 * model's vehicles and searches by the order id, then builds a Compose screen with two bottom
 * sheets: a per-vehicle upload sheet and a chooser of sources (camera, gallery, files). Each
 * source ends by setting uploadFile and the fileName, mimeType and fileSize labels, and
 * startUpload then sends the file with UploadTask, whose listener calls onUploadFinished or
 * onUploadFailed to push the outcome into the view model. The loading overlay follows the view
 * model's uiState, and the result of TagPortabilityActivity decides whether the release screen's
 * upload flag is on.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.UploadListener
import session.SessionStore
import app.tag.ui.TagReleaseScreen
import app.tag.ui.TagUploadPortabilityScreen
import app.tag.ui.TagFragment
import app.tag.ui.UploadExtensions
import app.tag.ui.VehiclesFragment
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import app.tag.ui.UploadOptions
import upload.UploadTask
import app.activity.action.FileTooLargeError
import app.activity.action.InvalidFormat
import app.state.ErrorState
import app.state.LoadingState
import app.state.Idle
import app.state.UploadErrorDialog
import app.state.TagCheckoutViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TagReleaseActivity : BaseActivity() {

    /**
     * Shared by the screen, both sheets and the upload callbacks; it is built by
     * ActivityViewModelFactory with this activity and 14.
     */
    val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 14) }

    /**
     * Assigned inside setContent, so it stays null until the first composition, which is why every
     * sheet hide call uses a safe call.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * startUpload returns without uploading while this or attachmentKey is null; only this URL is
     * passed to UploadTask.
     */
    var uploadUrl: String? = null
    var attachmentKey: String? = null
    /**
     * Local copy of the latest pick or photo; launchCamera sets it before the camera opens so
     * cameraLauncher can find the written photo, and saveCapturedImage replaces it.
     */
    private var uploadFile: File? = null

    private val userData = mutableStateOf<Any?>(null)
    /**
     * Vehicle tapped on the release screen; it is passed to the upload sheet and its plate is used
     * to select it for release.
     */
    private val selectedVehicle = mutableStateOf<TagOrderVehicle?>(null)
    private val isLoading = mutableStateOf(false)
    private val showHelpSheet = mutableStateOf(false)
    private val showOptionsSheet = mutableStateOf(false)

    /** The upload options sheet's visibility, closed by TagReleaseSheetCoroutine. */
    val isUploadSheetVisible get() = showOptionsSheet

    /** The help (info) sheet's visibility, closed by TagReleaseSheetCoroutine. */
    val isInfoSheetVisible get() = showHelpSheet
    /**
     * Passed to TagReleaseScreen; it stays false until TagPortabilityActivity returns
     * portabilitySuccess set to true.
     */
    private val isUploadEnabled = mutableStateOf(false)
    /**
     * Limit in whole megabytes, checked in validateFile and also reported with the finished
     * upload.
     */
    val maxFileSizeMb = mutableIntStateOf(5)
    /**
     * Prefixes matched with startsWith in validateFile and the MIME types offered to the document
     * picker, so "image/jpeg" passes while "image/png" is rejected.
     */
    val allowedTypes = mutableStateOf(listOf("image/jpeg", "application/pdf"))
    private val fileName = mutableStateOf("")
    private val fileSize = mutableStateOf("")
    private val mimeType = mutableStateOf("")

    /**
     * TakePicture writes into the URI given in launchCamera; on success the photo is decoded and
     * saved again as a JPEG, and a photo that fails to decode is dropped without a message.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val photoFile = uploadFile
        if (success && photoFile != null) {
            BitmapFactory.decodeFile(photoFile.absolutePath)?.let { saveCapturedImage(it) }
        }
    }

    /**
     * A null URI, as when the picker is cancelled, is ignored.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { handleGalleryFile(it) }
    }

    /** TagPortabilityActivity's result (REQUEST_CODE 377): a sent release shows "Liberação solicitada". */
    private val portabilityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getIntExtra("REQUEST_CODE", -1) == 377) {
            // Switches the tracked screen name, so onResume reports the success screen when this
            // activity comes back.
            screenName = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_release_success, this)
            // A missing extra counts as false.
            isUploadEnabled.value = result.data?.getBooleanExtra("portabilitySuccess", false) ?: false
        }
    }

    /**
     * Launched with allowedTypes as the MIME filter; picked files take the same path as gallery
     * files.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { handleGalleryFile(it) }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // screenName is reported in onResume, not here.
        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_release, this)

        // Holds the session user for the Compose state.
        userData.value = SessionStore.getUser(this)

        val intent = intent
        // Gives the extras the class loader of TagOrder so the parcel can be read back.
        intent.setExtrasClassLoader(TagOrder::class.java.classLoader)
        // API 33 and later use the typed getter; older versions use the deprecated one and cast,
        // and both give null when the extra is missing.
        val tagOptions = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("tagOrder", TagOrder::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("tagOrder")
        }) as TagOrder?
        val tagCheckoutViewModel = viewModel

        // The vehicles are only overwritten when the order carries some.
        val tagOrderVehicles = tagOptions?.tagOrderVehicles
        if (tagOrderVehicles != null) {
            tagCheckoutViewModel.vehicles.value = tagOrderVehicles
        }

        // Falls back to 1 when the extra is missing; the same id is later sent to
        // TagPortabilityActivity.
        val id = intent.getLongExtra("tagOrderId", 1)
        tagCheckoutViewModel.search(id)
        val alertDetails = mutableListOf<GenericItem>()

        setContent {
            // uploadSheetState belongs to the sheet driven by showHelpSheet and optionsSheetState
            // to the source chooser.
            val uploadSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val optionsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // rememberCoroutineScope gives the same scope across recompositions, so reassigning it
            // each time keeps the field pointing at a live scope.
            coroutineScope = rememberCoroutineScope()
            val isDarkTheme = isSystemInDarkTheme()
            // Its items are filtered by selected == true to build the body sent for release.
            val releaseItems = viewModel.releaseItems.collectAsState()

            Scaffold(
                topBar = {
                    ToolBar(
                        stringResource(R.string.zul_tag_portability),
                        onBackClick = { finish() },
                        action = "HELP",
                        onActionClick = { showHelpSheet.value = true }
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                TagReleaseScreen(
                    Modifier.padding(paddingValues),
                    releaseItems.value,
                    isUploadEnabled.value
                ) { action, vehicle ->
                    // "Continuar" asks for the release of the vehicles whose CRLV was sent, and
                    // "Ir para Tag de pedágio" goes back to the tag dashboard.
                    if (action == VehiclesFragment.VEHICLES_CALLBACK_ID) portabilityLauncher.launch(Intent(this@TagReleaseActivity, TagPortabilityActivity::class.java).putExtra("REQUEST_CODE", 377).putExtra("tagOrderId", id).putExtra("body", TagPortabilityBody(null, releaseItems.value?.filter { it.selected == true })))
                    else if (action == TagFragment.NAVIGATE_ID) { startActivity(Intent(this@TagReleaseActivity, TagDashboardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)); finishFlow() }
                    else {
                    // Any other action stores the tapped vehicle and opens the upload sheet for
                    // it.
                    selectedVehicle.value = vehicle
                    showHelpSheet.value = true
                    }
                }

                // The toolbar HELP action opens this same sheet without changing selectedVehicle,
                // so it then shows null or the last tapped vehicle.
                if (showHelpSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = {
                            coroutineScope?.launch { uploadSheetState.hide() }
                            showHelpSheet.value = false
                        },
                        sheetState = uploadSheetState,
                        sheetGesturesEnabled = true,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        containerColor = Color.Transparent,
                        dragHandle = null,
                        properties = ModalBottomSheetProperties(!isDarkTheme, !isDarkTheme)
                    ) {
                        // Each action first closes this sheet; any action other than
                        // actionDoneUpload then opens the source chooser.
                        TagUploadPortabilityScreen(
                            Modifier.padding(paddingValues),
                            viewModel,
                            selectedVehicle.value
                        ) { action ->
                            coroutineScope?.launch { uploadSheetState.hide() }
                            showHelpSheet.value = false
                            // "Entendi" only closes it, marking the vehicle selected once its CRLV was sent.
                            if (action != UploadExtensions.actionDoneUpload) showOptionsSheet.value = true
                            else if (viewModel.rechargeState.value.hasAttachment) viewModel.selectReleaseVehicle(selectedVehicle.value?.registrationPlate)
                        }
                    }
                }

                // Rebuilt on every recomposition; the ids here must match the cases of the when
                // below.
                val uploadOptions = ArrayList<GenericItem>()
                uploadOptions.add(GenericItem("CAMERA", "Câmera", ""))
                uploadOptions.add(GenericItem("GALLERY", "Biblioteca", ""))
                uploadOptions.add(GenericItem("ARCHIVE", "Arquivos", ""))

                if (showOptionsSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = {
                            coroutineScope?.launch { optionsSheetState.hide() }
                            showOptionsSheet.value = false
                        },
                        sheetState = optionsSheetState,
                        sheetGesturesEnabled = true,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        containerColor = Color.Transparent,
                        dragHandle = null,
                        properties = ModalBottomSheetProperties(!isDarkTheme, !isDarkTheme)
                    ) {
                        // This id is the option id and shadows the order id read in onCreate.
                        UploadOptions(data = uploadOptions) { id ->
                            coroutineScope?.launch { optionsSheetState.hide() }
                            showOptionsSheet.value = false
                            // The camera runs only with camera permission; without it,
                            // requestCameraPermission is called and onNotificationGranted launches
                            // the camera.
                            when (id) {
                                "CAMERA" -> if (LocationUtils.hasCameraPermission(this@TagReleaseActivity)) launchCamera() else requestCameraPermission()
                                "GALLERY" -> galleryLauncher.launch("image/*")
                                "ARCHIVE" -> filePickerLauncher.launch(allowedTypes.value.toTypedArray())
                            }
                        }
                    }
                }

                // Shown while isLoading is true, which the uiState collector below keeps in step.
                LoadingViewCompose(isLoading)
            }
        }

        // View model events are handled by ActivityFlowCollector with this activity and 17.
        lifecycleScope.launch { viewModel.events.collect(app.account.handlers.ActivityFlowCollector(this@TagReleaseActivity, 17)) }
        lifecycleScope.launch {
            // Only LoadingState shows the overlay; startUpload puts that state before sending.
            viewModel.uiState.collect { state ->
                isLoading.value = state is LoadingState
            }
        }

        // Back presses close the activity directly.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // After a sent release this reports the success screen name set by portabilityLauncher.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Starts the camera once the permission answer is granted.
     */
    override fun onNotificationGranted() {
        launchCamera()
    }

    override fun onNotificationDenied() {
        Log.d("CAMERA", "Camera permission denied")
    }

    /**
     * Validates the picked content, copies it to a local file, records its labels and uploads it;
     * the extension comes from the MIME subtype, so "application/pdf" gives ".pdf" and a type
     * without a slash gives ".bin".
     */
    private fun handleGalleryFile(uri: Uri) {
        Log.i("UPLOAD>", "handleFileFromGallery")
        try {
            // Check MIME type and file size
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
            val type = mimeType.split("/").getOrNull(1)
            val fileExt = "." + (type ?: "bin")
            // validateFile has already reported the reason through the view model or a dialog, so
            // this only stops.
            if (!validateFile(uri, mimeType)) {
                return
            }

            // Get original filename
            val name = getFileName(uri)

            // Create local file
            val f =
                AppUtils.copyToUploadFile(
                    this,
                    "UPLOAD_PORTABILITY",
                    uri,
                    "UPLOAD_PORTABILITY",
                    "",
                    fileExt,
                    true
                )

            // Stored before the existence check, so a failed copy still replaces the previous
            // file.
            uploadFile = f

            // The upload starts only when the copy exists; otherwise nothing is shown.
            if (uploadFile?.exists() == true) {
                fileName.value = name
                this.mimeType.value = mimeType

                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    // The label uses available() on a fresh stream, and any failure here only
                    // turns the label into "N/A".
                    val size = inputStream?.available()?.toLong() ?: 0L
                    fileSize.value = formatFileSize(size)
                    inputStream?.close()
                } catch (e: Exception) {
                    fileSize.value = "N/A"
                }

                startUpload()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD>", "Error handling file from gallery", e)
            // Any failure while copying or naming shows a dialog with the exception message.
            showError("Erro ao processar arquivo: " + e.message)
        }
    }

    /**
     * Needs uploadUrl, attachmentKey and uploadFile; with any of them missing it returns without
     * changing the state.
     */
    private fun startUpload() {
        Log.i("UPLOAD>", "prepareUpload -> uploadUrl:$uploadUrl, attachmentKey:$attachmentKey, file:$uploadFile")


        if (uploadUrl == null || attachmentKey == null) {
            Log.e("UPLOAD>", "Upload URL or key not available")
            return
        }

        val file = uploadFile ?: return

        // Puts the loading state first, so the overlay stays up until a listener callback updates
        // the upload state.
        viewModel.updateState(LoadingState)

        uploadUrl?.let {new ->


            UploadTask(
                new,
                mimeType.value
            ).apply {
                // Progress is ignored; success and error go to onUploadFinished and
                // onUploadFailed.
                listener = object : UploadListener {
                    override fun onProgressUpdate(vararg values: Int?) {}

                    override fun onUploadReady() = onUploadFinished()

                    override fun onUploadError(throwable: Throwable) = onUploadFailed()
                }
            }.execute(file.absolutePath, "FULL")

        }

    }

    /**
     * Upload listener callback: refreshes the size and type labels from the
     * uploaded file and reports the upload as done with the file's labels.
     */
    fun onUploadFinished() {
        // The labels are recomputed from the file on disk, so 3145728 bytes give "3 MB", and an
        // extension outside pdf, jpg, jpeg and png is labelled "application/octet-stream".
        val file = uploadFile
        if (file != null) {
            fileSize.value = formatFileSize(file.length())
            mimeType.value = when (file.extension.lowercase()) {
                "pdf" -> "application/pdf"
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                else -> "application/octet-stream"
            }
        }
        // hasAttachment is set true here; the upload sheet reads hasAttachment from rechargeState
        // before selecting the vehicle.
        viewModel.updateUploadState(
            Idle,
            fileName = fileName.value,
            fileSize = fileSize.value,
            fileType = mimeType.value,
            maxFileSizeMB = maxFileSizeMb.intValue,
            hasAttachment = true
        )
    }

    /** Upload listener callback: reports the failed upload. */
    fun onUploadFailed() {
        // Only the error state is passed, so the labels of the failed file are left as they were.
        viewModel.updateUploadState(UploadErrorDialog)
    }

    private fun showError(message: String) {
        // Plain dialog whose OK button only dismisses it.
        AlertDialog.Builder(this)
            .setTitle("Erro")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Returns without a message when no app can take the picture; the photo file is created and
     * stored in uploadFile before the camera opens, and its URI comes from the FileProvider
     * authority in resources.
     */
    fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.resolveActivity(packageManager) ?: return
        try {
            val photoFile = AppUtils.createCameraFile(
                this,
                "UPLOAD_PORTABILITY"
            )
            uploadFile = photoFile
            val photoURI = FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider_auth),
                photoFile
            )
            cameraLauncher.launch(photoURI)
        } catch (ex: IOException) {
            Log.e("UPLOAD>", "Error creating file", ex)
        }
    }

    /**
     * Tries the provider's DISPLAY_NAME first, then the last path segment after its last slash, so
     * "primary:Download/doc.pdf" gives "doc.pdf", and otherwise "arquivo_selecionado".
     */
    private fun getFileName(uri: Uri): String {
        return try {
            // Try to get filename from content resolver
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        val name = cursor.getString(nameIndex)
                        if (!name.isNullOrEmpty()) {
                            // use is inline, so this returns from getFileName itself and the
                            // cursor is still closed.
                            return name
                        }
                    }
                }
            }

            // Fallback: try to get from URI path
            val path = uri.lastPathSegment
            if (path != null) {
                // If path contains a filename, use it
                if (path.contains("/")) {
                    path.substringAfterLast("/")
                } else {
                    path
                }
            } else {
                "arquivo_selecionado"
            }
        } catch (e: Exception) {
            Log.e("UPLOAD>", "FILENAME - Error getting original filename", e)
            "arquivo_selecionado"
        }
    }

    /**
     * Integer division truncates, so 1536 bytes give "1 KB" and 1048575 bytes give "1023 KB".
     */
    private fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${size / 1024} KB"
            else -> "${size / (1024 * 1024)} MB"
        }
    }

    /**
     * At this point uploadFile is the raw camera photo, so it is deleted after being decoded and
     * replaced by a JPEG re-encoded at quality 80.
     */
    private fun saveCapturedImage(bitmap: Bitmap) {
        // Clean up previous file
        uploadFile?.delete()
        uploadFile = null

        try {
            // Create file in app's cache directory
            val cacheFile = AppUtils.createCacheFile(this, "UPLOAD_PORTABILITY")
            // Set before writing, so a failure later leaves uploadFile pointing at the cache file.
            uploadFile = cacheFile

            // Compress and save bitmap to file
            val outputStream = FileOutputStream(cacheFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.close()

            // Generate filename with timestamp
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Named after the local time as "foto_yyyyMMdd_HHmmss.jpg".
            fileName.value = "foto_${timestamp}.jpg"
            mimeType.value = "image/jpeg"
            // Photos go straight to startUpload without validateFile, so neither type nor size
            // limit is checked for them.
            fileSize.value = formatFileSize(cacheFile.length())

            // Start upload immediately
            startUpload()

        } catch (e: Exception) {
            // A failure is only logged; no upload starts and no dialog is shown.
            Log.e("UPLOAD>", "Error generating image", e)
        }
    }

    /**
     * Checks the MIME prefix, then the byte count against maxFileSizeMb; a failed check reports
     * InvalidFormat or FileTooLargeError as ErrorState through the view model and returns false.
     */
    private fun validateFile(uri: Uri, mimeType: String): Boolean {

        val isValidType = allowedTypes.value.any { mimeType.startsWith(it) }

        Log.e("UPLOAD>", "isValidType: $isValidType - ${allowedTypes.value}")

        // A rejected type stops before the stream is opened.
        if(!isValidType){
            viewModel.updateState(
                ErrorState,
                error = InvalidFormat(
                    allowedTypes.value
                )
            )

            return false
        }

        // The stream read here is only used for counting; handleGalleryFile opens the URI again
        // for the copy.
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            // The size is counted by reading the whole stream; a null stream counts as size 0
            // and passes.
            val size = inputStream?.let { s ->
                val buffer = ByteArray(8192)
                var total = 0L
                var read = s.read(buffer)
                while (read >= 0) {
                    total += read
                    read = s.read(buffer)
                }
                total
            } ?: 0L
            val sizeMb = size / (1024.0 * 1024.0) // Convert to MB

            // Megabytes are compared with their fraction, so with a 5 MB limit a 5.9 MB file
            // (6186598 bytes / 1048576 = 5.9) is rejected.
            if (sizeMb > maxFileSizeMb.intValue) {
                inputStream?.close()
                viewModel.updateState(
                    ErrorState,
                    error = FileTooLargeError(
                        maxFileSizeMb.intValue
                    )
                )
                return false
            }

            inputStream?.close()
            true
        } catch (e: Exception) {
            Log.e("UPLOAD>", "Error checking file size", e)
            showError("Erro ao verificar tamanho do arquivo")
            // Any failure while reading shows a dialog and rejects the file.
            false
        }
    }
}

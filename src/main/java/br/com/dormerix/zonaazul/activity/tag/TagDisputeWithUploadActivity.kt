/*
 * Lets the user attach one file, a gallery document or a camera photo, to a dispute about the
 * transaction in the dashboard item, uploads it, then submits the dispute. On start the activity
 * posts a TagDisputeUploadUrlHolder on EventBus. The matching TagDisputeUploadUrlEvent supplies
 * the upload URL, the key, the size limit and the allowed MIME types. A picked file is checked,
 * copied to capturedFile and sent by UploadTask, whose UploadListener callbacks update the Compose
 * state fields that the screen reads. After onUploadReady copies the URL and key into
 * savedUploadUrl and savedUploadKey, the slide control or the button posts a
 * TransactionDisputeHolder, and the ZalreLorEvent that answers it opens TagDisputeSuccessActivity.
 */
package br.com.dormerix.zonaazul.activity.tag

import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.SlideToUnlock
import app.ui3.ToolBar
import app.util.messages.ItemSheet
import app.activity.action.DisputeUploadState
import app.activity.action.FileTooLargeError
import app.activity.action.InvalidFormat
import app.events.TagDisputeUploadUrlFailure
import app.events.TagDisputeUploadUrlEvent
import app.events.TagDisputeUploadUrlHolder
import app.events.TransactionDisputeFailure
import app.events.ZalreLorEvent
import app.events.TransactionDisputeHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listeners.UploadListener
import br.com.dormerix.zonaazul.model.TransactionDisputeBody
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import upload.UploadTask
import app.theme.AppTheme
import app.theme.paletteColorJ as ErrorRed
import app.theme.paletteColorUpperV0 as PrimaryBlue
import app.theme.paletteColorUpperV0 as SlideColor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements UploadListener so the UploadTask built in startUpload can report progress, completion
 * and errors back to this activity. Each EventBus handler compares the reply's request with the
 * instance this activity posted, by identity, so replies to any other request instance are
 * ignored.
 */
class TagDisputeWithUploadActivity : BaseActivity(), UploadListener {
    /**
     * Read from the TOLL_TAG_DASHBOARD_ITEM_EXTRA extra. Its transactionId goes into both the
     * upload-URL request and the dispute body, as an empty string when transactionId is null.
     */
    private var dashboardItem: ZalreLorDashboardItem? = null
    /**
     * Read from SELECTED_REASON_EXTRA. Its value becomes the page title and its key is the reason
     * sent by sendDispute.
     */
    private var selectedReason: KeyValue? = null
    /**
     * Holds the last holder posted by sendDispute. The ZalreLorEvent and TransactionDisputeFailure
     * handlers act only on a reply whose request is this same instance.
     */
    var disputeRequest: TransactionDisputeHolder? = null

    // Compose state
    private val isLoading = mutableStateOf(false)
    /**
     * Takes the first non-null value that UploadTask passes to onProgressUpdate.
     */
    private val uploadProgress = mutableIntStateOf(0)
    /**
     * True from startUpload until onUploadReady or onUploadError. While it is true the upload area
     * ignores taps, shows the spinner, and the send button is disabled.
     */
    private val isUploading = mutableStateOf(false)
    /**
     * Chooses between the slide control and the plain button, and shows the file card.
     * updateReadyState overwrites it with whether a finished upload left savedUploadUrl and
     * savedUploadKey set.
     */
    private val hasFile = mutableStateOf(false)
    private val hasReason = mutableStateOf(false)
    private val selectedFileName = mutableStateOf("")
    private val selectedFileSize = mutableStateOf("")
    private val selectedFileMimeType = mutableStateOf("")
    /**
     * Null, or a FileTooLargeError or InvalidFormat set by the checks. Any non-null value paints
     * the upload border ErrorRed, but the error body shows only when no file is attached and
     * nothing is uploading.
     */
    private val currentError = mutableStateOf<DisputeUploadState?>(null)
    /**
     * Defaults to 10 until the upload-URL reply sets the server's limit. File sizes are compared
     * with it as fractional megabytes of 1024 × 1024 bytes.
     */
    private val maxFileSizeMB = mutableIntStateOf(10)
    /**
     * Defaults to JPEG and PDF until the upload-URL reply replaces it. A MIME type passes when it
     * contains any entry as a substring.
     */
    private val allowedTypes = mutableStateOf(listOf("image/jpeg", "application/pdf"))

    /**
     * The instance posted by onConnectivityChanged. A new request replaces it, so only the reply
     * to the newest request is handled.
     */
    private var uploadRequest: TagDisputeUploadUrlHolder? = null
    private var uploadDialog: ItemSheet? = null
    /**
     * The local file that startUpload sends. launchCamera sets it before the camera writes to it,
     * saveCapturedBitmap replaces it, and handleGalleryFile sets it to the copy it makes.
     */
    private var capturedFile: File? = null
    /**
     * Filled only by the upload-URL reply. startUpload returns without uploading while this or
     * uploadKey is null.
     */
    private var uploadUrl: String? = null
    private var uploadKey: String? = null
    /**
     * Copied from uploadUrl and uploadKey only in onUploadReady, so a non-empty pair means an
     * upload has finished. updateReadyState and the button read these two, and sendDispute sends
     * savedUploadKey.
     */
    private var savedUploadUrl: String? = null
    private var savedUploadKey: String? = null

    companion object {
        /**
         * The two request codes tell camera and picker results apart in onActivityResult.
         * FILE_NAME is the name passed to the AppUtils file helpers.
         */
        private const val REQUEST_CAMERA = 1001
        private const val REQUEST_GALLERY = 1002
        private const val FILE_NAME = "UPLOAD_DISPUTE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed getParcelableExtra overload is used; older releases only
        // have the untyped one.
        dashboardItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA", ZalreLorDashboardItem::class.java)
        } else {
            intent.getParcelableExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA")
        }
        selectedReason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SELECTED_REASON_EXTRA", KeyValue::class.java)
        } else {
            intent.getParcelableExtra("SELECTED_REASON_EXTRA")
        }

        // Both extras are required. Finishing here, before setContent, means no screen is built
        // and no upload-URL request is posted.
        if (dashboardItem == null || selectedReason == null) {
            finish()
            return
        }
        hasReason.value = true
        // The screen reads the mutableStateOf fields directly, so each setter and callback below
        // recomposes it without further wiring.
        setContent {
            AppTheme {
                TagDisputeWithUploadScreen()
            }
        }
        // Posts the upload-URL request at once, so the URL and key can arrive while the user is
        // still choosing a file. The true argument is not read.
        onConnectivityChanged(true)
        
        // Configurar dialog para escolha da camera/galeria
        uploadDialog = ItemSheet(this)
        uploadDialog?.configure(
            "Selecionar arquivo",
            R.layout.item_combo_generic,
            125,
            listOf(GenericItem("GALLERY", "Galeria"), GenericItem("CAMERA", "Câmera"))
        )
        // Picks the action by position in the item list. Index 0, the GALLERY item, opens the
        // picker. Any other result, including -1 or null when the item is not found, goes to the
        // camera path.
        uploadDialog?.setItemEventListener { _, item ->
            when (uploadDialog?.items?.indexOf(item)) {
                0 -> startMediaStore()
                else -> getCameraPermission()
            }
        }
    }
    
    /**
     * Reads the state fields directly, so every change made through the setters, the listener
     * callbacks or the EventBus handlers recomposes this tree.
     */
    @Composable
    private fun TagDisputeWithUploadScreen() {
        val scrollState = rememberScrollState()
        
        Scaffold(
            backgroundColor = AppTheme.colors.background,
            topBar = {
                ToolBar(
                    title = stringResource(R.string.toll_tag_dispute_title),
                    onBackClick = { onBackPressed() }
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // verticalScroll comes before padding, so the 20 dp padding scrolls with the
                // content instead of framing a fixed viewport.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    
                    // Título da página
                    Text(
                        text = selectedReason?.value ?: "",
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )

                    Text(
                        text = stringResource(R.string.toll_tag_dispute_description),
                        fontSize = 16.sp,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 32.dp)
                    )
                    
                    // Área de upload
                    UploadArea(
                        isUploading = isUploading.value,
                        hasFile = hasFile.value,
                        fileName = selectedFileName.value,
                        fileSize = selectedFileSize.value,
                        fileMimeType = selectedFileMimeType.value,
                        maxFileSizeMB = maxFileSizeMB.intValue,
                        allowedTypes = getAllowedTypes(),
                        onSelectFromGallery = { startMediaStore() },
                        onTakePhoto = { getCameraPermission() },
                        error = currentError.value
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Botão principal / Slide para enviar - posicionado na parte inferior
                    if (hasFile.value && !isUploading.value) {
                        SlideToUnlock(
                            Modifier.fillMaxWidth(),
                            "DEFAULT",
                            SlideColor,
                            Color.Black.copy(alpha = 0.5f),
                            "Deslize para enviar",
                            onUnlockRequested = { sendDispute() }
                        )
                    } else {
                        UploadButton(
                            isUploading = isUploading.value,
                            onClick = {
                                if (savedUploadKey.isNullOrEmpty()) {
                                    showErrorDialog("Nenhum arquivo foi selecionado")
                                } else {
                                    sendDispute()
                                }
                            }
                        )
                    }
                    
                    // Adds the height of the navigation bar inset so the bottom control is not
                    // drawn under the system navigation bar.
                    Spacer(
                        modifier = Modifier.height(
                            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                        )
                    )
                }

                // Loading overlay
                if (isLoading.value) {
                    LoadingViewCompose(isLoading)
                }
            }
        }
    }
    
    /**
     * Shows one body by precedence: uploading, then attached file, then error, then the initial
     * hint. A FileTooLargeError set while hasFile is true only turns the border red, because the
     * file card wins.
     */
    @Composable
    private fun UploadArea(
        isUploading: Boolean,
        hasFile: Boolean,
        fileName: String,
        fileSize: String,
        fileMimeType: String,
        maxFileSizeMB: Int,
        allowedTypes: List<String>,
        onSelectFromGallery: () -> Unit,
        onTakePhoto: () -> Unit,
        error: DisputeUploadState? = null
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(215.dp)
                .background(
                    color = if (hasFile) AppTheme.colors.accent else Color.Transparent,
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (error != null) ErrorRed else AppTheme.colors.accent,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(enabled = !isUploading) { uploadDialog?.show(this@TagDisputeWithUploadActivity, null) }
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            when {
                isUploading -> {
                    UploadLoadingState()
                }
                hasFile -> {
                    UploadFileState(
                        fileName = fileName,
                        fileSize = fileSize,
                        fileMimeType = fileMimeType,
                        onSelectFromGallery = onSelectFromGallery,
                        onTakePhoto = onTakePhoto
                    )
                }

                error != null -> {
                    UploadErrorState(error = error)
                }

                else -> {
                    UploadInitialState(maxFileSizeMB = maxFileSizeMB)
                }
            }
        }
    }
    /**
     * Each button takes weight 1f, so the row splits its width into two equal halves with a 12 dp
     * gap between them.
     */
    @Composable
    private fun UploadActionButtons(
        onSelectFromGallery: () -> Unit,
        onTakePhoto: () -> Unit
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = onSelectFromGallery,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.accent,
                    contentColor = Color.White,
                    disabledBackgroundColor = colorResource(R.color.lightBluePressed)
                        .copy(alpha = 0.2f)
                        .compositeOver(MaterialTheme.colors.background)
                ),
                border = BorderStroke(1.5.dp, Color.Red),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, disabledElevation = 0.dp),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text(text = "Galeria")
            }

            Button(
                onClick = onTakePhoto,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.accent,
                    contentColor = Color.White,
                    disabledBackgroundColor = colorResource(R.color.lightBluePressed)
                        .copy(alpha = 0.2f)
                        .compositeOver(MaterialTheme.colors.background)
                        .compositeOver(MaterialTheme.colors.background)
                ),
                border = BorderStroke(1.5.dp, PrimaryBlue),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, disabledElevation = 0.dp),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text(text = "Câmera")
            }
        }
    }

    /**
     * Shows the size limit it is given. The format line is fixed text and is not built from
     * allowedTypes.
     */
    @Composable
    private fun UploadInitialState(maxFileSizeMB: Int) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clip),
                contentDescription = "Anexar arquivo",
                tint = AppTheme.colors.textSecondary,
                modifier = Modifier.size(32.dp)
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            Text(
                text = "Máximo de ${maxFileSizeMB}MB",
                fontSize = 14.sp,
                color = AppTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "JPG, PDF ou GIF",
                fontSize = 14.sp,
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Medium
            )
        }
    }
    
    /**
     * Shows the attached file's name, wrapped to at most two lines, its formatted size, and the
     * gallery and camera buttons, which replace the current file.
     */
    @Composable
    private fun UploadFileState(
        fileName: String,
        fileSize: String,
        fileMimeType: String,
        onSelectFromGallery: () -> Unit,
        onTakePhoto: () -> Unit
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clip),
                contentDescription = "Anexar arquivo",
                tint = AppTheme.colors.textSecondary,
                modifier = Modifier.size(32.dp)
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            Text(
                text = fileName,
                fontSize = 14.sp,
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = fileSize,
                fontSize = 14.sp,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(18.dp))

            UploadActionButtons(
                onSelectFromGallery = onSelectFromGallery,
                onTakePhoto = onTakePhoto
            )
        }
    }
    
    /**
     * Shows an indeterminate spinner, so upload progress is not drawn here.
     */
    @Composable
    private fun UploadLoadingState() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = PrimaryBlue,
                strokeWidth = 4.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    
    /**
     * The headline names the error kind. FileTooLargeError gives one message, and any other
     * DisputeUploadState, InvalidFormat included, gives the format message.
     */
    @Composable
    private fun UploadErrorState(error: DisputeUploadState) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clip),
                contentDescription = "Erro de validação",
                tint = AppTheme.colors.textSecondary,
                modifier = Modifier.size(32.dp)
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            Text(
                text = if (error is FileTooLargeError) "Arquivo muito grande" else "Formato inválido",
                fontSize = 14.sp,
                color = ErrorRed,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = when (error) {
                    is InvalidFormat -> {
                        // Known MIME types get short labels. Others use the uppercased part after
                        // the last slash, so "video/mp4" becomes "MP4", and a type without a slash
                        // is uppercased whole.
                        val formats = error.allowedTypes.map { type ->
                            when (type) {
                                "image/jpeg" -> "JPG"
                                "application/pdf" -> "PDF"
                                "image/gif" -> "GIF"
                                "image/png" -> "PNG"
                                else -> type.split("/").lastOrNull()?.uppercase() ?: type
                            }
                        }
                        // Joins the labels: ["JPG"] gives "JPG", ["JPG", "PDF"] gives "JPG ou
                        // PDF", and ["JPG", "PDF", "PNG"] gives "JPG, PDF ou PNG". An empty list
                        // leaves nothing after "ser".
                        val formatText = when {
                            formats.isEmpty() -> ""
                            formats.size == 1 -> formats.first()
                            formats.size == 2 -> "${formats.first()} ou ${formats.last()}"
                            else -> "${formats.dropLast(1).joinToString(", ")} ou ${formats.last()}"
                        }
                        "Formato deve ser $formatText"
                    }

                    is FileTooLargeError -> {
                        "Tamanho máximo: ${error.maxSizeMB}MB"
                    }

                    else -> ""
                },
                fontSize = 12.sp,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
    
    /**
     * Disabled and faded to 0.8 alpha while an upload runs, so the dispute cannot be sent while
     * the file is still being transferred.
     */
    @Composable
    private fun UploadButton(
        isUploading: Boolean,
        onClick: () -> Unit
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = !isUploading,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isUploading) PrimaryBlue.copy(alpha = 0.8f) else PrimaryBlue,
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(30.dp)
        ) {
            Text(text = "Enviar")
        }
    }
    
    // UploadListener methods
    override fun onProgressUpdate(vararg values: Int?) {
        // Only the first vararg is read, and a null first value leaves the progress unchanged.
        values[0]?.let { progress ->
            uploadProgress.intValue = progress
        }
    }

    fun onUploadStart() {
        setUploading(true)
    }

    /**
     * Runs when UploadTask finishes. The order matters because updateReadyState at the end reads
     * the saved values copied just before it.
     */
    override fun onUploadReady() {
        setUploading(false)
        setFileAttached(true)
        
        // Salvar URLs do upload para reutilização
        this.savedUploadUrl = uploadUrl
        this.savedUploadKey = uploadKey
        
        // The name, size and MIME type are recomputed from the local file. The MIME type therefore
        // comes from the extension via getMimeType and replaces any type set earlier.
        val file = capturedFile
        if (file != null) {
            selectedFileName.value = file.name
            setFileSize(formatFileSize(file.length()))
            selectedFileMimeType.value = getMimeType(file)
        }
        
        // With both saved values non-empty, this leaves hasFile true, which swaps the button for
        // the slide control.
        updateReadyState()
    }
    
    /**
     * Only the uploading flag is cleared. Saved values from an earlier finished upload stay as
     * they were, so the button can still send that earlier key.
     */
    override fun onUploadError(error: Throwable) {
        setUploading(false)
        Log.e("UPLOAD", "Upload error: $error")
        showErrorDialog("Erro ao enviar arquivo")
    }
    
    /**
     * Hides the overlay. The dispute handlers call it, while the upload-URL handlers clear
     * isLoading directly.
     */
    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * Shows the overlay before a request is posted; onConnectivityChanged and sendDispute both
     * call it first.
     */
    override fun onBeforeLogin() {
        isLoading.value = true
    }
    
    /**
     * Builds a fresh holder on each call, so a reply to an older holder no longer matches
     * uploadRequest and is dropped.
     */
    override fun onConnectivityChanged(isAvailable: Boolean) {
        onBeforeLogin()
        uploadRequest = TagDisputeUploadUrlHolder(dashboardItem?.transactionId ?: "")
        EventBus.getDefault().post(uploadRequest)
    }

    override fun onNotificationGranted() {
        launchCamera()
    }

    /**
     * A denial is only logged. The user stays on the screen with nothing opened and can still
     * choose the gallery.
     */
    override fun onNotificationDenied() {
        Log.d("CAMERA", "Camera permission denied")
    }
    
    /** Opens the picker for a file of the allowed types (images or PDF) from the device. */
    fun startMediaStore() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, getAllowedTypes().toTypedArray())
        startActivityWithCode(intent, REQUEST_GALLERY, true)
    }

    /** Opens the camera when its permission is held; otherwise asks for it (onNotificationGranted follows). */
    fun getCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. capturedFile is set before launching
     * because the camera result carries no data; the result handler finds the photo through this
     * field.
     */
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            try {
                val photoFile = AppUtils.createCameraFile(this, FILE_NAME)
                capturedFile = photoFile
                // The FileProvider URI, built with the authority from R.string.file_provider_auth,
                // lets the camera app write into this app's file through EXTRA_OUTPUT.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_auth),
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityWithCode(intent, REQUEST_CAMERA, true)
            } catch (ex: IOException) {
                Log.e("UPLOAD", "Error creating file", ex)
            }
        }
    }
    
    /**
     * Results other than RESULT_OK, such as a cancelled picker or camera, are ignored and leave
     * the current state untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // A camera result with no file on disk falls through without any message.
                    val file = capturedFile
                    if (file != null && file.exists()) {
                        try {
                            // The MB value keeps its fraction, so any file over the limit is
                            // refused. With a 10 MB limit, 10.9 MB gives 10.9 and is refused.
                            val fileSizeMB = file.length() / (1024.0 * 1024.0)
                            Log.e("PDF>>", "maxSize: ${maxFileSizeMB.intValue} - fileSizeMB: $fileSizeMB")
                            // A file exactly at the limit passes: 10,485,760 bytes gives 10.0,
                            // which is not greater than 10.
                            if (fileSizeMB > maxFileSizeMB.intValue) {
                                setError(FileTooLargeError(maxFileSizeMB.intValue))
                                return
                            }
                            // Clears any earlier error once the captured photo fits the limit.
                            setError(null)
                        } catch (e: Exception) {
                            Log.e("UPLOAD", "Error validating captured file", e)
                            showErrorDialog("Erro ao validar arquivo capturado")
                            return
                        }
                        try {
                            // The photo is decoded here and re-encoded by saveCapturedBitmap. The
                            // uploaded file is therefore the new JPEG, not the camera's original
                            // that was size-checked above.
                            val bitmap = MediaStore.Images.Media.getBitmap(
                                this@TagDisputeWithUploadActivity.contentResolver,
                                Uri.fromFile(file)
                            )
                            saveCapturedBitmap(bitmap)

                        } catch (e: Exception) {
                            Log.e("UPLOAD", "Error processing captured image", e)
                            showErrorDialog("Erro ao processar imagem capturada")
                        }
                    }
                }
                REQUEST_GALLERY -> {
                    // Without a content URI the picker result cannot be read, so the user is told
                    // no file was selected.
                    if (data?.data != null) {
                        val uri = data.data
                        if (uri == null) {
                            showErrorDialog("Nenhum arquivo foi selecionado")
                            return
                        }
                        try {
                            // Handle the selected file from gallery
                            handleGalleryFile(uri)
                        } catch (e: Exception) {
                            // Any exception from handling the picked file surfaces in a dialog
                            // that includes the exception message.
                            Log.e("MEDIA", "Error handling media result", e)
                            showErrorDialog("Erro ao processar arquivo selecionado: ${e.message}")
                        }
                    } else {
                        showErrorDialog("Nenhum arquivo foi selecionado")
                    }
                }
            }
        }
    }
    
    /**
     * Stores the URL, key and rules. It also re-checks and uploads a file captured before this
     * reply arrived, such as a photo taken while the request was still loading.
     */
    @Subscribe
    fun onEvent(event: TagDisputeUploadUrlEvent) {
        if (event.request === uploadRequest) {
            isLoading.value = false
            if (event.tagDisputeUploadUrl != null) {
                uploadUrl = event.tagDisputeUploadUrl!!.url
                uploadKey = event.tagDisputeUploadUrl!!.key
                
                // A null limit keeps 10; otherwise the value is converted with toInt.
                event.tagDisputeUploadUrl!!.maxFileSizeMB.let {
                    maxFileSizeMB.intValue = it?.toInt() ?: 10
                }
                // Atualizar tipos permitidos e tamanho máximo
                allowedTypes.value = event.tagDisputeUploadUrl!!.allowedTypes ?: listOf(
                    "image/jpeg",
                    "application/pdf"
                )
                // Skipped when nothing has been captured yet, which is the usual case on the first
                // reply.
                val file = capturedFile
                if (file != null && file.exists()) {
                    // The size keeps its fraction: a 10.9 MB file gives 10.9, over a 10 MB limit.
                    val fileSizeMB = file.length() / (1024.0 * 1024.0)
                    val mimeType = getMimeType(file)
                    
                    // Validar tipo de arquivo baseado no MIME type
                    val isValidType = getAllowedTypes().any { allowedType ->
                        mimeType.contains(allowedType)
                    }
                    
                    // Type is checked before size, so a file that is both too large and of a wrong
                    // type reports only InvalidFormat.
                    if (!isValidType) {
                        setError(InvalidFormat(getAllowedTypes()))
                        setFileAttached(false)
                    } else if (fileSizeMB > maxFileSizeMB.intValue) {
                        setError(FileTooLargeError(maxFileSizeMB.intValue))
                        setFileAttached(false)
                    } else {
                        setError(null)
                        startUpload()
                    }
                    
                    // Derives hasFile from the saved values, which an upload that has just started
                    // has not yet filled.
                    updateReadyState()
                }
            } 
        }
    }

    /**
     * The server failure is shown through DialogUtils and the overlay is cleared. uploadUrl and
     * uploadKey stay null, so startUpload is not reached for files picked afterwards.
     */
    @Subscribe
    fun onEvent(event: TagDisputeUploadUrlFailure) {
        if (event.request === uploadRequest) {
            isLoading.value = false
            DialogUtils.showError(this, event, 1, "TagDisputeWithUpload")
        }
    }

    /**
     * The dispute succeeded. The success screen opens and this activity finishes, so it is removed
     * from the back stack.
     */
    @Subscribe
    fun onEvent(event: ZalreLorEvent) {
        if (event.request === disputeRequest) {
            onRequestFinished()
            val intent = Intent(
                this@TagDisputeWithUploadActivity,
                TagDisputeSuccessActivity::class.java
            )
            startActivity(intent)
            finish()
        }
    }

    /**
     * On failure the saved key is kept, so the user can slide or press again to resend the same
     * uploaded file.
     */
    @Subscribe
    fun onEvent(event: TransactionDisputeFailure) {
        if (event.request === disputeRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, "TagDisputeWithUpload")
        }
    }

    /**
     * Replaces the camera file with a JPEG written at quality 80. The original is deleted first,
     * so if creating the new file throws, capturedFile stays null and the error is only logged.
     */
    fun saveCapturedBitmap(bitmap: Bitmap) {
        // Deletar arquivo anterior se existir
        capturedFile?.delete()
        capturedFile = null
        
        try {
            // Gerar novo arquivo
            val newFile = AppUtils.createImageFile(this, FILE_NAME)
            capturedFile = newFile
            
            val out = FileOutputStream(newFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
            
            // Atualizar informações do arquivo
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(Date(System.currentTimeMillis()))
            val fileName = "foto_${timeStamp}.jpg"
            this.selectedFileName.value = fileName
            selectedFileMimeType.value = "image/jpeg"
            setFileSize(formatFileSize(newFile.length()))
            
            // Verificar se já temos URL e chave de upload
            if (uploadUrl != null && uploadKey != null) {
                // Fazer upload imediatamente
                startUpload()
            } else {
                // Marcar que temos novo arquivo para upload
                setFileAttached(true)
                updateReadyState()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD", "Error generating image", e)
        }
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        applyExitTransition()
    }

    /**
     * Runs in order: check type and size on the source URI, copy it to a local file, fill in the
     * name, type and size shown, then upload or wait for the URL. Any exception is shown in a
     * dialog with its message.
     */
    fun handleGalleryFile(uri: Uri) {
        try {
            // A provider that reports no type gets application/octet-stream, which fails the
            // default allowed types.
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
            // Extensão a partir do subtipo do MIME type
            val fileExtension = "." + (mimeType.split("/").getOrNull(1) ?: "bin")

            // validateFile has already set currentError or shown a dialog, so returning here is
            // enough to stop.
            if (!validateFile(uri, mimeType)) {
                return
            }

            // Obter nome original do arquivo
            val originalFileName = getFileName(uri)

            val tempFileName = AppUtils.copyUriToFile(
                this,
                FILE_NAME,
                uri,
                FILE_NAME,
                "",
                fileExtension,
                true
            )

            // capturedFile takes the copy's result before the check, so a copy that returns null
            // also clears any earlier file.
            capturedFile = tempFileName
            if (tempFileName == null || !tempFileName.exists()) {
                return
            }
            selectedFileName.value = originalFileName
            selectedFileMimeType.value = mimeType
            try {
                val inputStream = contentResolver.openInputStream(uri)
                // available() gives only the bytes readable without blocking. It is not guaranteed
                // to be the full file size, so the shown size can report less than the real length
                // until the upload finishes.
                val fileSize = inputStream?.available()?.toLong() ?: 0L
                setFileSize(formatFileSize(fileSize))
                inputStream?.close()
            } catch (e: Exception) {
                // When the stream cannot be opened, the size shows as "N/A" and the upload still
                // goes ahead.
                setFileSize("N/A")
            }
            // Verificar se já temos URL e chave de upload
            if (uploadUrl != null && uploadKey != null) {
                // Fazer upload imediatamente
                startUpload()
            } else {
                // Marcar que temos novo arquivo para upload
                setFileAttached(true)
                updateReadyState()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD", "Error handling file from gallery", e)
            showErrorDialog("Erro ao processar arquivo: ${e.message}")
        }
    }
    
    fun setUploading(uploading: Boolean) {
        isUploading.value = uploading
    }
    
    fun setFileAttached(attached: Boolean) {
        hasFile.value = attached
    }
    
    fun setFileSize(size: String) {
        selectedFileSize.value = size
    }

    /**
     * Passing null clears the error, so UploadArea returns to the initial or file view.
     */
    fun setError(error: DisputeUploadState?) {
        currentError.value = error
    }

    /**
     * Returns false after recording why: InvalidFormat or FileTooLargeError goes into
     * currentError, or a dialog is shown when the stream fails. The source is read in full here
     * and read again by the copy in handleGalleryFile.
     */
    fun validateFile(uri: Uri, mimeType: String): Boolean {
        // Validar tipo de arquivo
        val isValidType = getAllowedTypes().any { allowedType ->
            mimeType.contains(allowedType)
        }
        Log.e("PDF>>", "isValidType: $isValidType - ${getAllowedTypes()}")
        if (!isValidType) {
            setError(InvalidFormat(getAllowedTypes()))
            return false
        }

        // Validar tamanho do arquivo
        try {
            val inputStream = contentResolver.openInputStream(uri)
            // The size is counted by reading the whole stream, which is closed afterwards; the MB
            // keep their fraction.
            val fileSize = inputStream?.use { stream ->
                var total = 0L
                // Reads in 8 KB chunks and sums what each read returns. A 20,000-byte file gives
                // 8192 + 8192 + 3616 = 20,000, then -1 ends the loop. A null stream counts as 0
                // bytes.
                val buffer = ByteArray(8192)
                var read = stream.read(buffer)
                while (read != -1) {
                    total += read
                    read = stream.read(buffer)
                }
                total
            } ?: 0L
            val fileSizeMB = fileSize / (1024.0 * 1024.0)

            // With a 5 MB limit, 5,300,000 bytes gives about 5.05, which is over 5 and is refused.
            if (fileSizeMB > maxFileSizeMB.intValue) {
                setError(FileTooLargeError(maxFileSizeMB.intValue))
                return false
            }
        } catch (e: Exception) {
            Log.e("UPLOAD", "Error checking file size", e)
            showErrorDialog("Erro ao verificar tamanho do arquivo")
            return false
        }

        // Reaching here clears any error left by a previous pick.
        setError(null)
        return true
    }

    /**
     * Prefers the provider's DISPLAY_NAME, then the URI's last path segment. It falls back to
     * "arquivo_selecionado" when neither gives a name.
     */
    private fun getFileName(uri: Uri): String {
        try {
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        val fileName = it.getString(nameIndex)
                        if (!fileName.isNullOrEmpty()) {
                            return fileName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("FILENAME", "Error getting original filename", e)
            // An exception in the query returns the fallback at once, without trying the path
            // segment.
            return "arquivo_selecionado"
        }
        // Se não conseguiu obter do DISPLAY_NAME, usar o último segmento do path
        return try {
            // Keeps only the text after the last slash if the segment still holds one.
            uri.lastPathSegment?.let { segment ->
                if (segment.contains("/")) {
                    segment.substringAfterLast("/")
                } else {
                    segment
                }
            } ?: "arquivo_selecionado"
        } catch (e: Exception) {
            Log.e("FILENAME", "Error getting original filename", e)
            "arquivo_selecionado"
        }
    }

    /**
     * Modal dialog with a single OK button that just closes it; nothing else reacts to the
     * dismissal.
     */
    private fun showErrorDialog(s: String) {
        // Show an alert dialog with the error message
        AlertDialog.Builder(this)
            .setTitle("Erro")
            .setMessage(s)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Needs uploadUrl, uploadKey and capturedFile. A missing URL or key is logged, and a null file
     * returns silently. The uploading flag is set before the task runs, so the spinner shows at
     * once.
     */
    fun startUpload() {
        if (uploadUrl == null || uploadKey == null) {
            Log.e("UPLOAD", "Upload URL or key not available")
            return
        }

        val file = capturedFile
        if (file != null) {
            setUploading(true)
            val url = uploadUrl
            if (url != null) {
                // The content type sent with the file is whatever selectedFileMimeType holds at
                // this moment: "image/jpeg" for camera photos, or the provider's type for picked
                // files.
                val uploadTask = UploadTask(url, selectedFileMimeType.value)
                uploadTask.listener = this
                uploadTask.execute(file.absolutePath, "FULL")
            }
        }
    }

    // Preview Composables
    @Composable
    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeInitialStatePreview() {
        // The preview functions rebuild the scaffold with fixed arguments instead of reading the
        // activity's state, so each one shows a single state of UploadArea.
        AppTheme {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.toll_tag_dispute_title),
                        onBackClick = {}
                    )
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        
                        UploadArea(
                            isUploading = false,
                            hasFile = false,
                            fileName = "",
                            fileSize = "",
                            fileMimeType = "",
                            maxFileSizeMB = 10,
                            allowedTypes = listOf("image/jpeg", "application/pdf"),
                            onSelectFromGallery = {},
                            onTakePhoto = {}
                        )
                        
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
    
    /**
     * Shows the uploading state, with the disabled button beneath it.
     */
    @Composable
    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeLoadingStatePreview() {
        AppTheme {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.toll_tag_dispute_title),
                        onBackClick = {}
                    )
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        
                        UploadArea(
                            isUploading = true,
                            hasFile = false,
                            fileName = "",
                            fileSize = "",
                            fileMimeType = "",
                            maxFileSizeMB = 10,
                            allowedTypes = listOf("image/jpeg", "application/pdf"),
                            onSelectFromGallery = {},
                            onTakePhoto = {}
                        )
                        
                        Spacer(modifier = Modifier.weight(1f))
                        
                        UploadButton(
                            isUploading = true,
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Shows a PDF already attached, with its name and size card and the gallery and camera
     * buttons.
     */
    @Composable
    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeFileAttachedPreview() {
        AppTheme {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.toll_tag_dispute_title),
                        onBackClick = {}
                    )
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        
                        UploadArea(
                            isUploading = false,
                            hasFile = true,
                            fileName = "img_comprovante.pdf",
                            fileSize = "115 KB",
                            fileMimeType = "application/pdf",
                            maxFileSizeMB = 10,
                            allowedTypes = listOf("image/jpeg", "application/pdf"),
                            onSelectFromGallery = {},
                            onTakePhoto = {}
                        )
                        
                        Spacer(modifier = Modifier.weight(1f))
                        
                        UploadButton(
                            isUploading = false,
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Shows InvalidFormat for JPEG and PDF, whose detail line reads "Formato deve ser JPG ou PDF".
     */
    @Composable
    @Preview(name = "Error State - Invalid Format", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Error State - Invalid Format", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeErrorStatePreview() {
        AppTheme {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.toll_tag_dispute_title),
                        onBackClick = {}
                    )
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        
                        UploadArea(
                            isUploading = false,
                            hasFile = false,
                            fileName = "",
                            fileSize = "",
                            fileMimeType = "",
                            maxFileSizeMB = 10,
                            allowedTypes = listOf("image/jpeg", "application/pdf"),
                            onSelectFromGallery = {},
                            onTakePhoto = {},
                            error = InvalidFormat(listOf("image/jpeg", "application/pdf"))
                        )
                        
                        Spacer(modifier = Modifier.weight(1f))
                        
                        UploadButton(
                            isUploading = false,
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Shows FileTooLargeError with a 5 MB limit, so the detail line reads "Tamanho máximo: 5MB".
     */
    @Composable
    @Preview(name = "Error State - File Too Large", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Error State - File Too Large", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeErrorStateLargeFilePreview() {
        AppTheme {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.toll_tag_dispute_title),
                        onBackClick = {}
                    )
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        
                        UploadArea(
                            isUploading = false,
                            hasFile = false,
                            fileName = "",
                            fileSize = "",
                            fileMimeType = "",
                            maxFileSizeMB = 5,
                            allowedTypes = listOf("image/jpeg", "application/pdf"),
                            onSelectFromGallery = {},
                            onTakePhoto = {},
                            error = FileTooLargeError(5)
                        )
                        
                        Spacer(modifier = Modifier.weight(1f))
                        
                        UploadButton(
                            isUploading = false,
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
    
    @Composable
    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    fun TagDisputeCompletePreview() {
        // Stacks every state in one column so they can be compared. The slide control is
        // represented by a text placeholder.
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Preview Completo - Todos Estados",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 24.dp)
                )
                
                // Estado Inicial
                Text(
                    text = "1. Estado Inicial:",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                UploadArea(
                    isUploading = false,
                    hasFile = false,
                    fileName = "",
                    fileSize = "",
                    fileMimeType = "",
                    maxFileSizeMB = 10,
                    allowedTypes = listOf("image/jpeg", "application/pdf"),
                    onSelectFromGallery = {},
                    onTakePhoto = {}
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // Estado Loading
                Text(
                    text = "2. Estado Loading:",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                UploadArea(
                    isUploading = true,
                    hasFile = false,
                    fileName = "",
                    fileSize = "",
                    fileMimeType = "",
                    maxFileSizeMB = 10,
                    allowedTypes = listOf("image/jpeg", "application/pdf"),
                    onSelectFromGallery = {},
                    onTakePhoto = {}
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // Estado Arquivo Anexado
                Text(
                    text = "3. Estado Arquivo Anexado:",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                UploadArea(
                    isUploading = false,
                    hasFile = true,
                    fileName = "img_comprovante.pdf",
                    fileSize = "115 KB",
                    fileMimeType = "application/pdf",
                    maxFileSizeMB = 10,
                    allowedTypes = listOf("image/jpeg", "application/pdf"),
                    onSelectFromGallery = {},
                    onTakePhoto = {}
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // Botões
                Text(
                    text = "4. Botões de Ação:",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                UploadButton(
                    isUploading = false,
                    onClick = {}
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                // SlideToUnlock (quando há arquivo)
                Text(
                    text = "5. Slide para Enviar (quando há arquivo):",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                Text(
                    text = "SlideConfirmView apareceria aqui",
                    fontSize = 14.sp,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .background(AppTheme.colors.background, RoundedCornerShape(8.dp))
                        .padding(16.dp)
                )
            }
        }
    }

    /**
     * Integer division truncates: 1023 gives "1023 B", 1,500 gives "1 KB", and 5,000,000 gives "4
     * MB" because 5,000,000 / 1,048,576 is about 4.77.
     */
    private fun formatFileSize(size: Long): String {
        return when {
            size < 1024L -> "$size B"
            size < 1048576L -> "${size / 1024} KB"
            else -> "${size / 1048576} MB"
        }
    }

    /**
     * Decides by file extension alone, ignoring case. Any other extension, such as "gif", gives
     * application/octet-stream, which fails the default allowed types.
     */
    private fun getMimeType(file: File): String {
        return when (file.extension.lowercase()) {
            "jpg" -> "image/jpeg"
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "jpeg" -> "image/jpeg"
            else -> "application/octet-stream"
        }
    }

    /**
     * Reads the state value, so calls made during composition track changes to allowedTypes.
     */
    private fun getAllowedTypes(): List<String> {
        return allowedTypes.value
    }

    /**
     * hasFile is set only from the saved values, so a setFileAttached(true) just before this is
     * overwritten. With no finished upload yet, ready is false and the button stays; after
     * onUploadReady it is true and the slide control shows.
     */
    private fun updateReadyState() {
        val ready = !savedUploadUrl.isNullOrEmpty() && !savedUploadKey.isNullOrEmpty()
        hasReason.value = selectedReason != null
        setFileAttached(ready)
    }

    /**
     * Sends the dispute with empty strings in place of missing values. The button path calls
     * this only once an upload has finished and savedUploadKey is set.
     */
    private fun sendDispute() {
        // Shows the overlay first. The reply is matched to this new disputeRequest, so a reply to
        // an earlier dispute is ignored.
        onBeforeLogin()
        disputeRequest = TransactionDisputeHolder(
            TransactionDisputeBody(
                transactionId = dashboardItem?.transactionId ?: "",
                reason = selectedReason?.key ?: "",
                fileKey = savedUploadKey ?: ""
            )
        )
        EventBus.getDefault().post(disputeRequest)
    }
}

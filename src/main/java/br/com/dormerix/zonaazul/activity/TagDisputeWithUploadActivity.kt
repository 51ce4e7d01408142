/*
 * Lets the user attach one proof file, a camera photo or a picked document, to a dispute about the
 * dashboard item passed in the intent, and uploads it to a URL fetched over EventBus. onCreate
 * reads the item and reason, shows the Compose screen and posts an UploadRequest. The
 * UploadUrlEvent reply stores the URL, key, size limit and allowed MIME types. Files arrive
 * through onActivityResult as request 1001 (camera) or 1002 (picker), are validated, held in
 * currentFile and sent by uploadFile, whose UploadTask listener calls onFileSelected. Compose
 * state fields shared by these steps choose the visible panel, and each event handler acts only on
 * replies to the exact request object it posted.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.FormUtils
import br.com.jalravo.bhz.R
import upload.UploadTask
import ga.ServiceFailureEvent
import ga.TagDisputeRequest
import app.events.ZalreLorEvent
import ga.UploadRequest
import ga.UploadUrlErrorEvent
import app.events.UploadUrlEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kb.ImagePickerCallback
import app.theme.AppTheme
import theme.ErrorRed
import theme.PrimaryBlue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pb.BillingOptionsDialog
import app.ui2.BaseActivity
import q8.FileTooLargeError
import q8.FileValidationError
import q8.InvalidFileTypeError

/**
 * Besides the activity's own flow, the ImagePickerCallback overrides below are entry points;
 * onFileSelected is also installed as the UploadTask listener in uploadFile.
 */
class TagDisputeWithUploadActivity : BaseActivity(), ImagePickerCallback {

    /**
     * True while the upload-URL request is pending, and also turned off by the dispute reply
     * handlers. It disables the Enviar button, while the upload-area spinner follows isUploading
     * instead.
     */
    private val isLoading = mutableStateOf(false)
    /**
     * Read from the intent in onCreate, and the activity finishes at once when it is missing;
     * requestUploadUrl still falls back to an empty transaction id.
     */
    private var zalreLorItem: ZalreLorDashboardItem? = null
    /**
     * Also required by onCreate; updateReadyState copies its presence into hasReason.
     */
    private var selectedReason: KeyValue? = null
    /**
     * Identity key for ZalreLorEvent and ServiceFailureEvent: those handlers ignore any event
     * whose request is not this exact object.
     */
    private var dispute: TagDisputeRequest? = null
    /**
     * Kept so that UploadUrlEvent and UploadUrlErrorEvent can be matched by reference. Each
     * requestUploadUrl call replaces it, so replies to an earlier request are then ignored.
     */
    private var uploadRequest: UploadRequest? = null
    /**
     * Last value reported through onProgress.
     */
    private val progress = mutableIntStateOf(0)

    // MARK: - State Variables
    private val isUploading = mutableStateOf(false)
    /**
     * Passed to UploadArea as hasFile, so the attached-file panel shows exactly while this is
     * true. updateReadyState recomputes it from savedUrl and savedKey.
     */
    private val isReadyToSend = mutableStateOf(false)
    private val hasReason = mutableStateOf(false)

    // File Information State
    private val fileName = mutableStateOf("")
    /**
     * Display text built by formatFileSize, or "N/A" when the picked file's stream cannot be
     * measured.
     */
    private val fileSize = mutableStateOf("")
    private val fileType = mutableStateOf("")
    /**
     * A non-null error gives UploadArea a red border, and it also shows the error panel unless an
     * upload is running or a file is marked ready.
     */
    private val fileError = mutableStateOf<FileValidationError?>(null)
    /**
     * Limit in whole megabytes, which the server reply may replace. Sizes are compared after
     * integer division, so a file of 11,000,000 bytes counts as 10 MB and passes a limit of 10.
     */
    private val maxFileSizeMB = mutableIntStateOf(10)
    /**
     * MIME types offered to the picker intent and used by the validators. Each check uses
     * contains, so a candidate type passes when it contains one of these strings.
     */
    private val allowedTypes = mutableStateOf(listOf("image/jpeg", "application/pdf"))

    // Dialog State
    private var comboPopup: BillingOptionsDialog? = null

    /**
     * The single local file being worked on: the camera target, then the recompressed JPEG, or the
     * local copy of a picked document. It is replaced whenever a new file arrives, and for
     * captures the previous file is deleted first.
     */
    private var currentFile: File? = null
    /**
     * Set from UploadUrlEvent; uploadFile refuses to run while this or uploadKey is null.
     */
    private var uploadUrl: String? = null
    private var uploadKey: String? = null
    /**
     * Copies of uploadUrl and uploadKey, taken only in onFileSelected after an upload finished.
     * updateReadyState counts the file as ready to send only when both are non-empty.
     */
    private var savedUrl: String? = null
    private var savedKey: String? = null

    /**
     * The animated flag is not used. The reply arrives later as UploadUrlEvent or
     * UploadUrlErrorEvent, and either one clears the loading flag set here.
     */
    override fun requestUploadUrl(animated: Boolean) {
        showLoading()
        val transactionId = zalreLorItem?.transactionId ?: ""
        uploadRequest = UploadRequest(transactionId)
        EventBus.getDefault().post(uploadRequest)
    }

    /**
     * Only flips isLoading, and recomposition then disables the Enviar button.
     */
    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    @Composable
    private fun TagDisputeWithUploadScreen() {
        val scrollState = rememberScrollState()
        Scaffold(
            topBar = {},
            backgroundColor = AppTheme.colors.background
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(scrollState)
                    .padding(20.dp)
            ) {
                // All values are read from the activity's state holders here, so each setter call
                // recomposes this area.
                UploadArea(
                    isUploading = isUploading.value,
                    hasFile = isReadyToSend.value,
                    fileName = fileName.value,
                    fileSize = fileSize.value,
                    fileType = fileType.value,
                    maxFileSizeMB = maxFileSizeMB.intValue,
                    allowedTypes = getAllowedTypes(),
                    // Picks a file of the allowed types; onActivityResult takes it as request 1002.
                    onGalleryPick = {
                        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .putExtra(Intent.EXTRA_MIME_TYPES, getAllowedTypes().toTypedArray()), 1002)
                    },
                    onCameraPick = { openCamera() },
                    fileError = fileError.value
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Disabled while the URL request is loading, not while a file upload runs.
                UploadButton(
                    isUploading = isLoading.value,
                    onClick = {}
                )
            }
        }
    }

    /**
     * Two equal-width outlined buttons, used only inside the attached-file panel so the user can
     * replace the current file from the gallery or the camera.
     */
    @Composable
    private fun UploadActionButtons(
        onGalleryPick: () -> Unit,
        onCameraPick: () -> Unit
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Botão Galeria
            Button(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.surface,
                    contentColor = Color.Red,
                    disabledBackgroundColor = colorResource(id = R.color.lightBluePressed).copy(alpha = 0.2f)
                        .compositeOver(MaterialTheme.colors.background)
                ),
                border = BorderStroke(1.5.dp, Color.Red),
                shape = RoundedCornerShape(20.dp),
                onClick = onGalleryPick
            ) {
                Text("Galeria")
            }

            // Botão Câmera
            Button(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, disabledElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.surface,
                    contentColor = PrimaryBlue,
                    disabledBackgroundColor = colorResource(id = R.color.lightBluePressed).copy(alpha = 0.2f)
                        .compositeOver(MaterialTheme.colors.background)
                        .compositeOver(MaterialTheme.colors.background)
                ),
                border = BorderStroke(1.5.dp, PrimaryBlue),
                shape = RoundedCornerShape(20.dp),
                onClick = onCameraPick
            ) {
                Text("Câmera")
            }
        }
    }


    /**
     * A fixed 215 dp box that shows one of four panels. The order of the when sets priority: a
     * running upload hides everything, an attached file hides any error, and an error replaces the
     * initial hint. Example: with fileError set and hasFile true, the file panel appears inside a
     * red border.
     */
    @Composable
    private fun UploadArea(
        isUploading: Boolean,
        hasFile: Boolean,
        fileName: String,
        fileSize: String,
        fileType: String,
        maxFileSizeMB: Int,
        allowedTypes: List<String>,
        onGalleryPick: () -> Unit,
        onCameraPick: () -> Unit,
        fileError: FileValidationError? = null
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(215.dp)
                .background(
                    if (hasFile) AppTheme.colors.surface else Color.Transparent,
                    RoundedCornerShape(12.dp)
                )
                .border(
                    1.dp,
                    if (fileError != null) ErrorRed else AppTheme.colors.surface,
                    RoundedCornerShape(12.dp)
                )
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            when {
                isUploading -> UploadLoadingState()
                hasFile -> UploadFileState(fileName, fileSize, fileType, onGalleryPick, onCameraPick)
                fileError != null -> UploadErrorState(fileError)
                else -> UploadInitialState(maxFileSizeMB)
            }
        }
    }

    @Composable
    private fun UploadButton(
        isUploading: Boolean,
        onClick: () -> Unit
    ) {
        Button(
            onClick = onClick,
            enabled = !isUploading,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(30.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isUploading) PrimaryBlue.copy(alpha = 0.8f) else PrimaryBlue,
                contentColor = Color.White
            )
        ) {
            Text("Enviar")
        }
    }

    /**
     * FileTooLargeError gets the size title and every other FileValidationError gets the format
     * title. Only the two known subtypes get a detail line.
     */
    @Composable
    private fun UploadErrorState(error: FileValidationError) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clip),
                contentDescription = "Erro de validação",
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colors.textSecondary
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Título de erro
            Text(
                text = if (error is FileTooLargeError) "Arquivo muito grande" else "Formato inválido",
                color = ErrorRed,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Mensagem de erro específica
            when (error) {
                is InvalidFileTypeError -> {
                    // Erro de formato de arquivo
                    val displayNames = error.allowedTypes.map { value ->
                        when (value) {
                            "image/jpeg" -> "JPG"
                            "application/pdf" -> "PDF"
                            "image/gif" -> "GIF"
                            "image/png" -> "PNG"
                            else -> value.split("/").firstOrNull()?.uppercase() ?: value
                        }
                    }
                    // Joins the names with commas and puts "ou" before the last one. Example:
                    // image/jpeg, application/pdf and image/png map to JPG, PDF and PNG and read
                    // "JPG, PDF ou PNG". An unmapped video/mp4 becomes VIDEO, the upper-cased part
                    // before the slash. An empty list leaves the sentence ending after "ser".
                    val formatted = when (displayNames.size) {
                        0 -> ""
                        1 -> displayNames.first()
                        2 -> "${displayNames.first()} ou ${displayNames.last()}"
                        else -> "${displayNames.dropLast(1).joinToString(", ")} ou ${displayNames.last()}"
                    }

                    Text(
                        text = "Formato deve ser $formatted",
                        color = AppTheme.colors.textPrimary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
                is FileTooLargeError -> {
                    // Erro de tamanho de arquivo
                    Text(
                        text = "Tamanho máximo: ${error.maxSizeMB}MB",
                        color = AppTheme.colors.textPrimary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Shows the name of the attached file in up to two lines, its size text and the replace
     * buttons.
     */
    @Composable
    private fun UploadFileState(
        fileName: String,
        fileSize: String,
        fileType: String,
        onGalleryPick: () -> Unit,
        onCameraPick: () -> Unit
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Ícone
            Icon(
                painter = painterResource(id = R.drawable.ic_clip),
                contentDescription = "Anexar arquivo",
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colors.textSecondary
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Nome do arquivo
            Text(
                text = fileName,
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Tamanho do arquivo
            Text(
                text = fileSize,
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(18.dp))
            UploadActionButtons(
                onGalleryPick = onGalleryPick,
                onCameraPick = onCameraPick
            )
        }
    }

    /**
     * The size line follows the limit from the server reply, while the format line is fixed text.
     */
    @Composable
    private fun UploadInitialState(maxFileSizeMB: Int) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clip),
                contentDescription = "Anexar arquivo",
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colors.textSecondary
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Máximo de ${maxFileSizeMB}MB",
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "JPG, PDF ou GIF",
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Spinner shown while isUploading is true, whatever file or error state is set.
     */
    @Composable
    private fun UploadLoadingState() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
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
     * The previews call this activity's member composables and read its state holders, so they
     * show the fields' initial values: an empty name and size, 10 MB, and JPEG and PDF.
     */
    @Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeCompletePreview() {
        AppTheme {
            // Preview completo simulando a tela real
            TagDisputeWithUploadScreen()
        }
    }


    @Preview(name = "Error State - File Too Large", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Error State - File Too Large", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeErrorStateLargeFilePreview() {
        AppTheme {
            // With the default limit this shows "Tamanho máximo: 10MB".
            UploadErrorState(FileTooLargeError(maxFileSizeMB.intValue))
        }
    }

    @Preview(name = "Error State - Invalid Format", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Error State - Invalid Format", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeErrorStatePreview() {
        AppTheme {
            // With the default types the detail line reads "Formato deve ser JPG ou PDF".
            UploadErrorState(
                error = InvalidFileTypeError(getAllowedTypes())
            )
        }
    }

    @Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeFileAttachedPreview() {
        AppTheme {
            // The name and size come from the state holders, so with their initial values both
            // lines are empty.
            UploadFileState(
                fileName = fileName.value,
                fileSize = fileSize.value,
                fileType = fileType.value,
                onGalleryPick = {},
                onCameraPick = {}
            )
        }
    }

    @Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeInitialStatePreview() {
        AppTheme {
            UploadInitialState(
                maxFileSizeMB.intValue
            )
        }
    }

    @Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun TagDisputeLoadingStatePreview() {
        AppTheme {
            UploadLoadingState()
        }
    }

    /**
     * Handles the URL reply. It stores the URL, key and limits, then checks any file picked before
     * the reply arrived and starts its upload. When the event carries no url data, only the
     * loading flag is cleared.
     */
    @Subscribe
    fun onEvent(event: UploadUrlEvent) {
        // This is a reference comparison, so a reply to a different request object is ignored even
        // if its contents are equal.
        if (event.request !== this.uploadRequest) return
        isLoading.value = false
        event.url?.let { data ->
            uploadUrl = data.url
            uploadKey = data.key
            // Null limits in the reply fall back to the same defaults as the field initializers.
            maxFileSizeMB.intValue = data.maxFileSizeMB ?: 10
            allowedTypes.value = data.allowedTypes ?: listOf("image/jpeg", "application/pdf")

            // Runs only when a local file already exists. Files chosen after the reply are
            // uploaded directly by saveCapturedBitmap or handleGalleryFile.
            currentFile?.takeIf { it.exists() }?.let { file ->
                val fileSizeBytes = file.length()
                val fileSizeMB = fileSizeBytes / (1024 * 1024)
                // The type is derived from the extension. A copy ending in .jpeg gives image/jpeg,
                // but an unknown extension gives application/octet-stream and fails the type
                // check.
                val mimeType = file.mimeTypeOf()

                // Validação inicial do arquivo
                val isValidType = getAllowedTypes().any { mimeType.contains(it) }

                if (!isValidType) {
                    setFileError(InvalidFileTypeError(getAllowedTypes()))
                    setReadyToSend(false)
                } else if (fileSizeMB > maxFileSizeMB.intValue) {
                    setFileError(FileTooLargeError(maxFileSizeMB.intValue))
                    setReadyToSend(false)
                } else {
                    setFileError(null)
                    uploadFile()
                }
                // Runs after every branch. On the error branches it recomputes the ready flag from
                // any earlier saved upload; on the upload branch it runs before the asynchronous
                // upload completes.
                updateReadyState()
            }
        }
    }

    /**
     * A failed URL request only clears loading and passes the event to FormUtils.handleError with
     * this screen's tag.
     */
    @Subscribe
    fun onEvent(evt: UploadUrlErrorEvent) {
        if (evt.request !== this.uploadRequest) return
        isLoading.value = false
        FormUtils.handleError(this, evt, 1, "TagDisputeWithUpload")
    }

    /**
     * Opens the success screen and finishes, so back navigation does not return to this form.
     */
    @Subscribe
    fun onEvent(evt: ZalreLorEvent) {
        if (evt.request !== this.dispute) return
        hideLoading()
        val intent = Intent(this, TagDisputeSuccessActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Same matching rule as above: only a failure for the dispute object is handled here.
     */
    @Subscribe
    fun onEvent(evt: ServiceFailureEvent) {
        if (evt.request !== this.dispute) return
        hideLoading()
        FormUtils.handleError(this, evt, 1, "TagDisputeWithUpload")
    }



    /**
     * Needs uploadUrl, uploadKey and currentFile, and returns with only a log line when any one is
     * missing. fileType.value must already be set, because it goes to UploadTask with the URL.
     * Completion comes back through the listener as onFileSelected, which clears the uploading
     * flag.
     */
    fun uploadFile() {
        val url = uploadUrl ?: run {
            Log.e("UPLOAD", "Upload URL or key not available")
            return
        }
        // The key is only checked for presence here; it is not passed to UploadTask.
        uploadKey ?: run {
            Log.e("UPLOAD", "Upload URL or key not available")
            return
        }
        currentFile?.let { file ->
            setUploading(true)

            val upload = UploadTask(url, fileType.value)
            upload.listener = { onFileSelected() }
            // Sends the path of the local copy, never the original content URI.
            upload.execute(file.absolutePath, "FULL")
        }
    }

    fun setFileSize(size: String) {
        fileSize.value = size
    }

    fun setReadyToSend(ready: Boolean) {
        isReadyToSend.value = ready
    }

    fun setUploading(uploading: Boolean) {
        isUploading.value = uploading
    }

    fun setFileError(error: FileValidationError?) {
        fileError.value = error
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, are ignored without any
     * message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Camera result: openCamera told the camera to write the photo into currentFile
            // through a FileProvider URI, so the returned data intent is not read.
            if (requestCode == 1001) {
                currentFile?.let { file ->
                    if (file.exists()) {
                        // Validar tamanho do arquivo
                        try {
                            val fileSizeMB = file.length() / (1024 * 1024)

                            Log.e("PDF>>", "maxSize: ${maxFileSizeMB.intValue} - fileSizeMB: $fileSizeMB")

                            // The size is checked before decoding. A rejected photo stays in
                            // currentFile, and the size panel shows unless a file is already
                            // marked ready.
                            if (fileSizeMB > maxFileSizeMB.intValue) {
                                setFileError(FileTooLargeError(maxFileSizeMB.intValue))
                                return
                            }
                            setFileError(null)
                        } catch (e: Exception) {
                            Log.e("UPLOAD", "Error validating captured file", e)
                            showError("Erro ao validar arquivo capturado")
                            return
                        }

                        // Processar a imagem capturada
                        try {
                            // The photo is decoded here and re-encoded as JPEG at quality 80 in
                            // saveCapturedBitmap, so the uploaded file is not the camera's own
                            // file.
                            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.fromFile(file))
                            saveCapturedBitmap(bitmap)
                        } catch (e: Exception) {
                            Log.e("UPLOAD", "Error processing captured image", e)
                            showError("Erro ao processar imagem capturada")
                        }
                    }
                }
            } else if (requestCode == 1002) {
                // Picker result: handleGalleryFile does its own validation, and any exception it
                // throws becomes an alert that includes the message.
                val uri = data?.data
                if (uri != null) {
                    try {
                        handleGalleryFile(uri)
                    } catch (e: Exception) {
                        Log.e("MEDIA", "Error handling media result", e)
                        showError("Erro ao processar arquivo selecionado: ${e.message}")
                    }
                    return
                }
                // Reached when the result is OK but no URI was returned.
                showError("Nenhum arquivo foi selecionado")
            }
        }
    }

    // MARK: - Activity Lifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parcelable extras are read with the typed API on Android 13 and above, and with the
        // deprecated untyped call below that.
        zalreLorItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA", ZalreLorDashboardItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA")
        }
        selectedReason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SELECTED_REASON_EXTRA", KeyValue::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SELECTED_REASON_EXTRA")
        }

        // Both extras are required; without them the activity closes before any UI or request is
        // made.
        if (zalreLorItem == null || selectedReason == null) {
            finish()
            return
        }

        hasReason.value = true


        setContent {
            TagDisputeWithUploadScreen()
        }

        // Fetches the URL and limits right away. A file picked before the reply is validated by
        // handleGalleryFile against the default limits and later checked again in the
        // UploadUrlEvent handler.
        requestUploadUrl(true)

        // The dialog is set up with an item listener that does nothing.
        comboPopup = BillingOptionsDialog(this)
        comboPopup!!.setup(null, "Selecionar arquivo", R.layout.item_combo_generic, 134)
        comboPopup?.setItemEventListener { requestCode, keyValue -> }
    }

    /**
     * Ready to send means a finished upload stored both savedUrl and savedKey as non-empty, and
     * this overwrites any ready flag a caller set just before. Example: saveCapturedBitmap with no
     * URL yet calls setReadyToSend(true) and then this method, which leaves the flag false unless
     * an earlier upload stored both values.
     */
    fun updateReadyState() {
        val canSend = savedUrl?.isNotEmpty() == true && savedKey?.isNotEmpty() == true
        hasReason.value = selectedReason != null
        setReadyToSend(canSend)

        // Layout automaticamente atualizado pelo Compose
    }

    override fun onCameraClicked() {
        openCamera()
    }

    /**
     * Reached as the UploadTask listener once an upload finishes. It marks the file ready, copies
     * the URL and key into savedUrl and savedKey, and refreshes the name, size and type from the
     * local file. The shown name then becomes the local copy's name instead of the original
     * display name set by handleGalleryFile.
     */
    override fun onFileSelected() {
        // Lógica comum para quando um arquivo é selecionado (após validações)
        setUploading(false)
        setReadyToSend(true)
        // Store URLs from response

        savedUrl = uploadUrl
        savedKey = uploadKey

        currentFile?.let { file ->
            fileName.value = file.name
            setFileSize(formatFileSize(file.length()))
            fileType.value = file.mimeTypeOf()
        }

        updateReadyState()
    }

    /**
     * The parameter shadows the progress field, which is why the qualified this is needed. Only
     * the first reported value is used, and a null there leaves the field unchanged.
     */
    override fun onProgress(vararg progress: Int?) {
        progress[0]?.let {
            this@TagDisputeWithUploadActivity.progress.intValue = it
        }
    }

    override fun onUploadStart() {
        setUploading(true)
    }

    /**
     * Clears the spinner. The error is only logged, so fileError and the ready flag keep their
     * earlier values.
     */
    override fun onUploadError(e: Throwable?) {
        setUploading(false)
        Log.e("UPLOAD", "Upload error: $e")
    }

    override fun onCameraPermissionDenied() {
        Log.d("CAMERA", "Camera permission denied")
    }

    /**
     * Current list of allowed MIME types, which the URL reply may have replaced.
     */
    fun getAllowedTypes(): List<String> {
        return allowedTypes.value
    }

    /**
     * Deletes the previous file, which after a capture is the camera's own file, and writes the
     * bitmap as JPEG quality 80 into a fresh upload file. The display name is "foto_", the current
     * time as yyyyMMdd_HHmmss and ".jpg". If the URL reply has arrived, it uploads at once;
     * otherwise the UploadUrlEvent handler uploads the file when the reply comes.
     */
    fun saveCapturedBitmap(bitmap: Bitmap) {
        currentFile?.delete()
        currentFile = null
        try {
            val aux = AppUtils.createUploadFile(this, "UPLOAD_DISPUTE")
            currentFile = aux

            FileOutputStream(aux).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }

            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val date = Date(System.currentTimeMillis())

            fileName.value = "foto_" + sdf.format(date) + ".jpg"
            fileType.value = "image/jpeg" // Definir o tipo correto
            setFileSize(formatFileSize(aux.length()))

            if (uploadUrl != null && uploadKey != null) {
                uploadFile()
            } else {
                setReadyToSend(true)
                updateReadyState()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD", "Error generating image", e)
            // The partly written file is removed so that a later UploadUrlEvent does not find and
            // upload it.
            currentFile?.delete()
            currentFile = null
            showError("Erro ao salvar imagem capturada")
        }
    }

    /**
     * Does nothing when no app handles image capture. The target file is created before the intent
     * is sent so the camera can write into it through a FileProvider URI under the app's authority
     * string. A failure to create the file is only logged.
     */
    fun openCamera() {
        val callIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (callIntent.resolveActivity(packageManager) != null) {
            try {
                currentFile = AppUtils.createCameraImageFile(this, "UPLOAD_DISPUTE")
                val photoURI = FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_auth),
                    currentFile!!
                )
                callIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(callIntent, 1001)
            } catch (e: IOException) {
                Log.e("UPLOAD", "Error creating file", e)
            }
        }
    }

    /**
     * Maps by extension only, ignoring case. Example: IMG.JPG gives image/jpeg, while scan.gif
     * gives application/octet-stream.
     */
    fun File.mimeTypeOf(): String = when (extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    /**
     * Prefers the provider's DISPLAY_NAME. If the query throws, the default name is returned at
     * once without trying the URI path. The fallback takes the text after the last slash of the
     * last path segment, so a segment "primary:Docs/nota.pdf" gives "nota.pdf".
     */
    fun getFileName(uri: Uri): String {
        try {
            // Primeiro, tentar pegar o nome original através do ContentResolver
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        val displayName = cursor.getString(nameIndex)
                        if (!displayName.isNullOrEmpty()) {
                            return displayName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("FILENAME", "Error getting original filename", e)
            return "arquivo_selecionado"
        }

        // Fallback: tentar pegar do último segmento da URI
        try {
            val path = uri.lastPathSegment
            if (path != null) {
                val name = if (path.contains("/"))
                    path.substring(path.lastIndexOf("/") + 1)
                else path
                return name
            }
        } catch (e: Exception) {
            Log.e("FILENAME", "Error getting original filename", e)
        }

        // Último recurso: nome padrão
        return "arquivo_selecionado"
    }

    /**
     * Validates the content URI, copies it into local storage as currentFile, fills the display
     * fields, and then either uploads or waits for the URL reply. The MIME type comes from the
     * provider and defaults to application/octet-stream, which fails validation with the default
     * types.
     */
    fun handleGalleryFile(uri: Uri) {
        try {
            // Obter o tipo MIME diretamente

            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
            // Example: application/pdf gives the suffix ".pdf" and image/jpeg gives ".jpeg"; a
            // type without a slash gives ".bin".
            val fileExtension = mimeType.split("/").getOrNull(1) ?: "bin"
            val fileName2 = ".$fileExtension"

            // Verificar se o tipo é válido antes de processar
            if (!isValidFile(uri, mimeType)) {
                return
            }

            // Read before copying, so the shown name is the source's display name rather than the
            // local copy's name.
            val originalFileName = getFileName(uri)


            // Usuário selecionou diretamente a pasta/arquivo
            val imagePath = AppUtils.copyUriToFile(this, "UPLOAD_DISPUTE", uri, "UPLOAD_DISPUTE", "", fileName2, true)
            currentFile = imagePath

            // If the copy is missing, the method stops without showing a file, uploading or giving
            // any message.
            if (currentFile != null && currentFile!!.exists()) {
                fileName.value = originalFileName
                fileType.value = mimeType
            } else {
                return
            }

            // Calcular o tamanho do arquivo baseado no URI original

            try {
                // The shown size is measured on the source URI by a second full read, after the
                // one done in isValidFile.
                val inputStream = contentResolver.openInputStream(uri)
                // The size is counted by reading the whole stream.
                setFileSize(formatFileSize(inputStream?.use { countBytes(it) } ?: 0L))
                inputStream?.close()
            } catch (e: Exception) {
                // Se não conseguir determinar o tamanho
                setFileSize("N/A")
            }

            if (uploadUrl != null && uploadKey != null) {
                uploadFile()
            } else {
                setReadyToSend(true)
                updateReadyState()
            }

        } catch (e: Exception) {
            Log.e("UPLOAD", "Error handling file from gallery", e)
            showError("Erro ao processar arquivo: ${e.message}")
        }
    }

    /**
     * Checks the type first, by substring match against the allowed types, and then the size by
     * reading the whole stream. fileError is set by the first check that fails. A provider that
     * returns a null stream counts as 0 bytes and passes.
     */
    fun isValidFile(uri: Uri, mimeType: String): Boolean {
        val isValidType = getAllowedTypes().any { mimeType.contains(it) }
        Log.e("PDF>>", "isValidType: $isValidType - ${getAllowedTypes()}")

        if (!isValidType) {
            setFileError(InvalidFileTypeError(getAllowedTypes()))
            return false
        }

        // Verificar tamanho do arquivo
        try {
            val inputStream = contentResolver.openInputStream(uri)
            // The size here is counted by reading the whole stream, which closes it.
            val fileSizeBytes = inputStream?.use { countBytes(it) } ?: 0L
            val fileSizeMB = fileSizeBytes / (1024 * 1024)

            // The stream is already closed when this early return is taken.
            if (fileSizeMB > maxFileSizeMB.intValue) {
                setFileError(FileTooLargeError(maxFileSizeMB.intValue))
                return false
            }
            inputStream?.close()
        } catch (e: Exception) {
            Log.e("UPLOAD", "Error checking file size", e)
            showError("Erro ao verificar tamanho do arquivo")
            return false
        }

        setFileError(null)
        return true
    }

    /**
     * Reads to the end of the stream in 8 KB chunks and adds up the bytes. It does not close the
     * stream, so callers wrap it in use. Example: a 20,000-byte stream may be read as 8192, 8192
     * and 3616 bytes before -1, giving 20000.
     */
    private fun countBytes(input: InputStream): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        var read = input.read(buffer)
        while (read >= 0) {
            total += read
            read = input.read(buffer)
        }
        return total
    }

    /**
     * A modal alert with a single OK button that only closes it. It shows on this activity, so it
     * needs a live activity window.
     */
    fun showError(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Erro")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Uses 1024-based units and truncates with integer division. Example: 1,536 bytes gives "1
     * KB", and 5,000,000 bytes gives "4 MB".
     */
    fun formatFileSize(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            else -> "${bytes / (1024 * 1024)} MB"
        }
    }

    // MARK: - Navigation
    override fun onBackPressed() {
        // Leaving this way sends nothing, and currentFile is not deleted here.
        super.onBackPressed()
        finish()
        finishTransition() // Custom transition
    }
}

/*
 * Lets the user attach a camera photo, a picked image or video, or a PDF as the answer to a
 * file-upload form field. A bottom sheet lists the sources and passes the chosen identifier to
 * selectSource. That method starts either the camera, writing into a temporary file (request 100),
 * or a content picker (101 for media, 102 for documents). onActivityResult turns each result into
 * a local file held in photoFile, then startUpload shows the loading view and launches the
 * background task. onSubmit builds a FileUploadAnswer from the fileName and fileType fields, and
 * falls back to a null answer when either is empty.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.TypeformAttachmentBinding
import app.state.SearchCoroutine
import app.util.messages.ItemSheet
import app.valtanex.BaseFormActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.FileUploadAnswer
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ValtaNexUploadActivity : BaseFormActivity() {

    var photoFile: File? = null
    var fileName: String? = null
    var fileType: String? = null
    lateinit var binding: TypeformAttachmentBinding
    var source: String? = null
    var bottomSheet: ItemSheet? = null
    var counter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // topView, bottomView, loadingView and containerView are all assigned before
        // super.onCreate runs, while field is bound to the layout only after it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_upload)
        topView = binding.composeAppBar
        bottomView = binding.composeSubmit

        // Raises the submit bar by the navigation bar height; toInt drops any fractional pixel, so
        // 47.6 px becomes a 47 px margin.
        val bottomNavHeight = AppUtils.getNavigationBarHeight(this)
        val layoutParams = binding.composeSubmit.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomNavHeight.toInt()
        binding.composeSubmit.layoutParams = layoutParams

        loadingView = binding.loadingView
        containerView = binding.rootLayout

        super.onCreate(savedInstanceState)

        binding.setField(field)

        // Tapping the empty state opens the camera directly, with no permission check here, and
        // uses whatever source was chosen last; a null source gives the rear-camera extras.
        binding.emptyStateLayout.setOnClickListener{
            onCameraPermissionGranted()
        }

        binding.closeButton.setOnClickListener {
            bottomSheet?.dismiss(false)
        }

        // Each item tapped in the sheet hands its identifier to selectSource, which decides which
        // picker or camera to launch.
        bottomSheet = ItemSheet(this).apply {
            setup(null, R.layout.item_combo_generic, 125, null)
        }

        bottomSheet?.setItemEventListener { _, item ->
            selectSource(item.identifier)
        }

    }

    override fun onSubmit() {
        // With no field the method returns without submitting and without showing an error.
        if (field == null) return
        val answer =
                when (field?.type) {
                    FieldType.FILE_UPLOAD -> {
                        // Both values must be non-empty; otherwise the answer is null, and when
                        // submitAnswer returns false the error is shown on the empty-state layout.
                        if (!fileName.isNullOrEmpty() && !fileType.isNullOrEmpty()) {
                            FileUploadAnswer(fileName!!, fileType!!)
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }

                }

        Log.i("INPUT>>", "answer: $answer")

        if (!submitAnswer(answer, field)) {
            showError(binding.emptyStateLayout)
        }
    }

    fun startUpload(file : String?) {
        // The loading view is shown here, but nothing in this file hides it.
        binding.loadingView.show()

        // Runs the background task for this file on the activity's lifecycle scope (block 29 of
        // SearchCoroutine: generate the upload URL for the file)
        lifecycleScope.launch { SearchCoroutine(file, this@ValtaNexUploadActivity, 29)(this) }
    }

    override fun onCameraPermissionGranted() {
        openCamera()
    }

    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Verifiqui quea ctividade esta disponivel para o Intent
        takePictureIntent.resolveActivity(packageManager) ?: return

        // Cria o arquivo onde a foto deve ser salva
        photoFile = try {
            AppUtils.createImageFile(this, "UPLOAD_TYPEFORM")
        } catch (e: IOException) {
            null
        }

        if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider_auth),
                photoFile!!
            )

            // The rear-camera extras are always set first; for CAMERA_FRONT the same keys are
            // overwritten with front values and more keys are added. Camera apps are free to
            // ignore any of these extras.
            takePictureIntent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", false)
            takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false)
            takePictureIntent.putExtra("camerafacing", "back")
            takePictureIntent.putExtra("previous_mode", "Back")
            if (source == "CAMERA_FRONT") {
                takePictureIntent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true)
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                takePictureIntent.putExtra("camerafacing", "front")
                takePictureIntent.putExtra("previous_mode", "Selfie")
                takePictureIntent.putExtra("default_camera", "1")
                takePictureIntent.putExtra(
                    "default_mode", "com.huawei.camera2.mode.photo.PhotoMode"
                )
            }

            // EXTRA_OUTPUT makes the camera write the full image into photoFile through the
            // content URI. For that reason, request 100 below reads photoFile and not the returned
            // intent data.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, 100)
        }
    }

    fun selectSource(source: String?){
        // A null identifier is ignored. Any other identifier is stored, so openCamera can pick the
        // lens later; identifiers not listed in the when are stored but do nothing.
        if (source != null) {
            this.source = source
            when (source){
                "CAMERA" -> {
                    if(LocationUtils.hasCameraPermission(this)) {
                        openCamera()
                    } else {
                        requestCameraPermission()
                    }
                }
                "PHOTO_VIDEO" -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    val mimeTypes = arrayOf("image/*", "video/*")
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    startActivityForResult(Intent.createChooser(intent, "Selecione uma imagem ou vídeo"), 101)
                }
                "CAMERA_FRONT" -> {
                    if(LocationUtils.hasCameraPermission(this)) {
                        openCamera()
                    } else {
                        requestCameraPermission()
                    }
                }
                "ARCHIVE" -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    val mimeTypes = arrayOf("application/*", "text/*", "audio/*")
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    startActivityForResult(Intent.createChooser(intent, "Selecione um arquivo"), 102)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A result code of 5 from any request is passed on to this activity's caller, and the
        // activity finishes before any request code is checked.
        if (resultCode == 5) {
            setResult(5, data)
            finish()
            return
        }


        if (requestCode == 100 && resultCode == RESULT_OK) {

            // Compression returns a new file that replaces photoFile; its name is what gets
            // uploaded.
            photoFile =
                if (photoFile != null) {
                    AppUtils.compressImageFile(100, photoFile!!.absolutePath)
                } else {
                    null
                }

            val fileName = photoFile?.name
            val absoluteFile = photoFile?.absoluteFile
            val extension = photoFile?.extension

            Log.i("UPLOAD>>", "onActivityResult: $photoFile --- \n$fileName \n$absoluteFile \n$extension")

            startUpload(photoFile?.name.toString())

        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null) {

            val imageUri = data.data ?: return

            val mime = contentResolver.getType(imageUri)

            // The extension comes from the part after the slash in the MIME type, so "video/mp4"
            // gives ".mp4" and "image/png" gives ".png".
            val fileType = ".${mime?.split("/")?.get(1)}"

            // Only PNG and JPEG images are decoded and re-encoded. All other images and every
            // video are copied byte for byte in the else branch, using the derived extension.
            if(mime == "image/png" || mime == "image/jpg" || mime == "image/jpeg") {

                // If the bitmap cannot be loaded, the method returns without uploading and the
                // previous photoFile is kept.
                val bitmap: Bitmap = AppUtils.loadOrientedBitmap(contentResolver, imageUri) ?: return

                // The previous attachment file is deleted before a new one is created, so each new
                // pick replaces the last one.
                photoFile?.delete()
                photoFile = null

                try {
                    photoFile = AppUtils.createImageFile(this, "UPLOAD_TYPEFORM")
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }

                if (photoFile == null) {
                    Log.d("UPLOAD>>", "Error creating media file, check storage permissions")
                } else {
                    try {
                        val fos = FileOutputStream(photoFile!!)
                        // The image is always re-encoded as JPEG at quality 100, even when the
                        // source was a PNG.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                    } catch (e: FileNotFoundException) {
                        Log.d("UPLOAD>>", "File not found: " + e.message)
                    } catch (e: IOException) {
                        Log.d("UPLOAD>>", "Error accessing file: " + e.message)
                    }

                    val fileName = photoFile?.name
                    val absoluteFile = photoFile?.absoluteFile
                    val extension = photoFile?.extension

                    Log.i("UPLOAD>>", "onActivityResult: $photoFile --- \n$fileName \n$absoluteFile \n$extension")

                    startUpload(photoFile?.name.toString())
                }

            } else {

                photoFile?.delete()
                photoFile = null

                // The picked content is copied into a new local file that takes the extension
                // derived above.
                photoFile = AppUtils.copyUriToFile(this, "UPLOAD_TYPEFORM", imageUri , "UPLOAD_TYPEFORM", "" ,fileType, true)

                startUpload(photoFile?.name)

            }

            val fileName = photoFile?.name.toString()
            val absoluteFile = photoFile?.absoluteFile
            val extension = photoFile?.extension

            Log.i("UPLOAD>>", "----->>>>: \nmime:$mime\nfile:$photoFile --- \nname:$fileName \nfileType:$fileType \nabsoluteFile:$absoluteFile \nextension:$extension")
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {

            val imageUri = data.data ?: return

            val mime = contentResolver.getType(imageUri)

            // Only PDFs are copied and uploaded. Other types the document picker allows, such as
            // text or audio, lead to no action and no message.
            if(mime == "application/pdf"){

                photoFile?.delete()
                photoFile = null

                photoFile = AppUtils.copyUriToFile(this, "UPLOAD_TYPEFORM", imageUri , "UPLOAD_TYPEFORM", "" ,".pdf", true)

                startUpload(photoFile?.name)

            }
        } else if (requestCode != 100 && requestCode != 101 && requestCode != 102) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The back button closes an open sheet with dismiss(true), while the close button uses
        // dismiss(false).
        if (bottomSheet != null && bottomSheet!!.isShowing) {
            bottomSheet!!.dismiss(true)
        } else {
            super.onBackPressed()
        }
    }

}

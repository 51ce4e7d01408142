/*
 * Handles the tag release screen's activity results, picked by the code given at construction: a
 * camera capture as a Boolean, a gallery pick as a Uri or null, and any other code as an
 * ActivityResult. The camera path checks the activity's photoFile against its size limit before
 * decoding it into a bitmap, and failures are logged and reported through showError. The result is
 * cast according to code, so each instance must be registered with the contract that matches it.
 */
package app.activity.action

import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.jalravo.bhz.R

import app.analytics.AnalyticsTracker
import app.state.UploadErrorDialog

class TagReleaseResultCallback(private val activity: TagReleaseActivity, private val code: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (code) {
            0 -> {
                val success = result as Boolean

                Log.i("UPLOAD>", "Camera result: $success, file: ${activity.photoFile}")

                if (success) {
                    val file = activity.photoFile
                    // A successful capture whose file is null or missing does nothing further.
                    if (file != null && file.exists()) {
                        val maxSize = activity.maxSizeState
                        try {
                            // Size is computed in fractional megabytes, so a 5.9 MB file
                            // exceeds a limit of 5.
                            val sizeMB = file.length() / (1024.0 * 1024.0)
                            Log.e("UPLOAD>", "maxSize: ${maxSize.intValue} - fileSizeMB: $sizeMB")
                            // On rejection the view model gets the upload-error dialog with
                            // FileTooLarge carrying the limit, and the return skips decoding.
                            if (sizeMB > maxSize.intValue) {
                                activity.viewModel.updateUploadState(
                                    UploadErrorDialog,
                                    uploadState = FileTooLarge(maxSize.intValue)
                                )
                                return
                            }
                        } catch (e: Exception) {
                            Log.e("UPLOAD>", "Error validating captured file", e)
                            activity.showError("Erro ao validar arquivo capturado")
                            return
                        }

                        try {
                            // The whole file is decoded into a bitmap through the content
                            // resolver; a decoding failure is reported but leaves photoFile in
                            // place.
                            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, Uri.fromFile(file))
                            activity.setPhotoBitmap(bitmap)
                        } catch (e: Exception) {
                            Log.e("UPLOAD>", "Error processing captured image", e)
                            activity.showError("Erro ao processar imagem capturada")
                        }
                    }
                } else {
                    Log.e("UPLOAD>", "Camera capture failed or cancelled")
                    // After a cancel or failure, the prepared file is deleted if one was set.
                    activity.photoFile?.delete()
                }
            }

            1 -> {
                val uri = result as Uri?

                Log.i("UPLOAD>", "Gallery URI: $uri")

                if (uri != null) {
                    try {
                        // Exceptions from handling are logged and shown to the user as an error.
                        activity.handleGalleryUri(uri)
                    } catch (e: Exception) {
                        Log.e("UPLOAD>", "Error handling gallery result", e)
                        activity.showError("Erro ao processar arquivo da galeria")
                    }
                } else {
                    Log.i("UPLOAD>", "No file selected from gallery")
                }
            }

            else -> {
                // REQUEST_CODE 377 marks a release success: the screen name switches to the
                // success screen and portabilitySuccess takes the intent's flag, or false when it
                // is absent. Other codes, or a missing intent, change nothing.
                val data = (result as ActivityResult).data
                val callbackCode = data?.getIntExtra("REQUEST_CODE", -1)
                if (callbackCode == 377) {
                    activity.screenName = AnalyticsTracker.getString(null, R.string.screen_toll_tag_release_success, activity)
                    activity.portabilitySuccess.value = data?.getBooleanExtra("portabilitySuccess", false) ?: false
                }
            }
        }
    }
}

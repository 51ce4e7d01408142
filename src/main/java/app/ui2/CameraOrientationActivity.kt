package app.ui2

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

/**
 * Base of the photo camera screens (UploadCameraActivity): once a screen hands over its
 * [previewView], the back camera is shown in it (the camera permission is asked for first when
 * missing), and the screen takes its photo from the preview's bitmap. With [orientationLocked]
 * the screen stays in portrait while the camera is open.
 */
abstract class CameraOrientationActivity : BaseActivity() {

    /** Keeps the screen in portrait while true; false lets it follow the device again. */
    var orientationLocked: Boolean = false
        set(value) {
            field = value
            requestedOrientation = if (value) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

    /** The view the camera preview is shown in; setting it starts the camera. */
    var previewView: PreviewView? = null
        set(value) {
            field = value
            if (value != null) startCamera()
        }

    private var cameraProvider: ProcessCameraProvider? = null

    /** The camera cannot be used (no permission or no camera): the screen closes. */
    open fun showCameraUnavailable() {
        finish()
    }

    private fun startCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
            return
        }
        bindCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val index = permissions.indexOf(Manifest.permission.CAMERA)
        if (index < 0 || previewView == null) return
        if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else {
            showCameraUnavailable()
        }
    }

    private fun bindCamera() {
        val view = previewView ?: return
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                val provider = future.get()
                cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(view.surfaceProvider)
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            } catch (e: Exception) {
                showCameraUnavailable()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        cameraProvider?.unbindAll()
        super.onDestroy()
    }
}

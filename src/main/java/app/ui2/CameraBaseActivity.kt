package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the screens that read a code with the camera (parking ticket barcode, tag QR code).
 * startScanner shows the back camera in a PreviewView and hands each frame to decode; a code read
 * is delivered once to onScanResult, and further codes wait until the screen clears processing
 * (resumeScan). A continuous scanner keeps the camera running meanwhile; otherwise the camera
 * stops after a read and resumeScan starts it again. Screens without camera access get showCameraUnavailable, where they
 * offer typing the code instead.
 */
abstract class CameraBaseActivity : BaseActivity() {

    /** True while a read code is being handled; no other code is delivered meanwhile. */
    @JvmField
    val processing = AtomicBoolean(false)

    private var previewView: PreviewView? = null
    private var scanFormat: String = "BARCODE"
    private var continuous = false
    private var cameraProvider: ProcessCameraProvider? = null

    /** A code was read from the camera. */
    abstract fun onScanResult(barcode: String?)

    /** The camera cannot be used (no permission or no camera); screens offer typing the code. */
    open fun showCameraUnavailable() {}

    /**
     * Starts the preview in view and reads codes of format ("BARCODE" or "QRCODE"); continuous
     * keeps the camera running after a read. Without the camera
     * permission it is asked for first; onCameraPermissionGranted starts the preview afterwards.
     */
    fun startScanner(view: PreviewView, format: String, continuous: Boolean) {
        previewView = view
        scanFormat = format
        this.continuous = continuous
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
            return
        }
        bindCamera()
    }

    /** Lets the next read code through after the previous one was handled. */
    fun resumeScan() {
        processing.set(false)
        if (!continuous && previewView != null) {
            bindCamera()
        }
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
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { image -> analyze(image) }
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                showCameraUnavailable()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun analyze(image: ImageProxy) {
        try {
            if (processing.get()) return
            val code = decode(image, scanFormat) ?: return
            processing.set(true)
            if (!continuous) {
                cameraProvider?.unbindAll()
            }
            onScanResult(code)
        } finally {
            image.close()
        }
    }

    /**
     * Reads a code of format from a camera frame, or null when the frame holds none. The build
     * carries no barcode decoding library, so no code is read from frames here; a screen with a
     * decoder overrides this, and the others reach the code through showCameraUnavailable.
     */
    protected open fun decode(image: ImageProxy, format: String): String? = null

    override fun onDestroy() {
        cameraProvider?.unbindAll()
        super.onDestroy()
    }
}

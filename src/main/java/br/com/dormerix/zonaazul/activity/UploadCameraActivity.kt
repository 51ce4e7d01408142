/*
 * Camera screen for taking a photo to upload. It shows the UploadMask title from the intent as a
 * hint and locks the orientation. It hands the preview view to its camera base class. Capture,
 * confirm and cancel each delegate to UploadCameraClickListener with a different index. A child
 * result of 5 is passed to the caller and closes the screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.CameraBinding
import app.ui2.CameraOrientationActivity
import app.ui2.UploadCameraClickListener
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.jalravo.bhz.R
import java.io.File

class UploadCameraActivity : CameraOrientationActivity() {

    lateinit var binding: CameraBinding
    var uploadMask: UploadMask? = null
    var photoTaken = false
    var photoFile: File? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            5 -> {
                setResult(5, data)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_camera)
        // Set after the content view is inflated and before the preview view is assigned.
        this.orientationLocked = true
        uploadMask = intent.getParcelableExtra("uploadMask")
        binding.hintText.text = uploadMask?.title
        binding.captureButton.setOnClickListener(UploadCameraClickListener(this, 0))
        binding.confirmButton.setOnClickListener(UploadCameraClickListener(this, 1))
        binding.cancelButton.setOnClickListener(UploadCameraClickListener(this, 2))
        // Hands the inflated preview to the base class once the layout exists.
        this.previewView = binding.cameraPreview
    }
}

package app.callback

import br.com.dormerix.zonaazul.activity.UploadGalleryActivity

// Runs one of several deferred actions; `kind` selects which one.
class DispatchRunnable : Runnable {
    @JvmField
    val target: Any
    @JvmField
    val argument: Int
    @JvmField
    val kind: Int

    // (the kind 0 constructor was a media3 ExoPlayer analytics internal; the library has its own)

    override fun run() {
        when (this.kind) {
            // (kinds 0-2 were media3 ExoPlayer analytics / listener-set and Material side sheet internals; the libraries have their own)
            3 -> {
                val activity = target as UploadGalleryActivity
                val progress = argument
                activity.uploadImageProgressBottomSheet.setUploadProgress(progress, false)
            }
            // (kinds 4-6 and the default kind were androidx.core font loading, androidx.camera state / capture session
            // and androidx.media audio focus internals; the libraries have their own)
        }
    }

    /**
     * General constructor; kind must match the cast that run() applies to target, or run() throws
     * ClassCastException.
     */
    constructor(target: Any, argument: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }
}

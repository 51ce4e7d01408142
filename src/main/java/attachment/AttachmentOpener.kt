package attachment

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest

/** Loads the media attached to a form's welcome or thank-you screen. */
object AttachmentOpener {

    /**
     * Fetches the attachment at [href] into the app's image cache, so the screen can show it at
     * once; [onLoaded] runs when it is there. A missing href, or a failed load, does nothing.
     */
    @JvmStatic
    fun open(context: Context, href: String?, onLoaded: () -> Unit) {
        if (href.isNullOrEmpty()) return
        val request = ImageRequest.Builder(context)
            .data(href)
            .listener(onSuccess = { _, _ -> onLoaded() })
            .build()
        context.imageLoader.enqueue(request)
    }
}

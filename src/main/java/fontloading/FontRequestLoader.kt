package fontloading

import android.content.Context
import android.net.Uri
import emoji.MetadataRepo

/**
 * Loads the emoji font from a font provider; the result goes to [mHelper] once (see
 * DispatchRunnable kind 5).
 */
class FontRequestLoader(@JvmField val mContext: Context, @JvmField val fetcher: () -> FontInfo) {
    /** A fetched font; resultCode 0 is OK, 2 means the font is not yet available. */
    class FontInfo(@JvmField val source: Uri, @JvmField val resultCode: Int)

    interface LoaderCallback {
        fun onLoaded(metadataRepo: MetadataRepo)
        fun onFailed(throwable: Throwable?)
    }

    @JvmField val mWriteLock: Any = Any()
    @JvmField var mHelper: LoaderCallback? = null

    fun fetchFont(): FontInfo = fetcher()

    fun cleanUp() {
        synchronized(mWriteLock) {
            mHelper = null
        }
    }
}

package listeners

/**
 * Listener of an upload task: progress values while it runs, then the file is ready on the server
 * or the upload failed.
 */
interface UploadListener {
    fun onProgressUpdate(vararg values: Int?)

    fun onUploadReady()

    fun onUploadError(throwable: Throwable)
}

package net.progress

/** Progress of an upload shown to the user: started, progress values, finished or failed. */
interface ProgressListener {
    fun onStart()

    fun onProgress(vararg integers: Int?)

    fun onFinish()

    fun onError(throwable: Throwable)
}

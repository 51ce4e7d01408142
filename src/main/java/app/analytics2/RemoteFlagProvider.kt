package app.analytics2

import app.flow.FlowLogger
import app.logging.LoggerDelegate
import app.media.TimeMapper
import app.priority.PriorityProvider
import app.script.TagManagerUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlinx.coroutines.delay
import okio.Path
import okio.Path.Companion.toPath
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance serves one fixed switchingId, picked at construction; the companion constants are
 * the only instances created here.
 */
class RemoteFlagProvider(@JvmField val switchingId: Int) : LoggerDelegate, Callback<Any?>, TimeMapper, PriorityProvider, FlowLogger {
    // (the FlagProvider supertype and getFlagValue were Firebase measurement flag internals; the library has its own)

    override fun getPriority(): Int = 3

    override fun getMessage(): String? = null

    override fun logError(message: String) = TagManagerUtils.logError(message)
    override fun logWarning(message: String) = TagManagerUtils.logWarning(message)
    override fun logInfo(message: String) = TagManagerUtils.logDebug(message)

    // (the ScaleStrategy supertype and its inset/scale methods were an image-cropping library's internals; the library has its own)

    override fun clearLog() {}

    /**
     * Durations pass through unchanged.
     */
    override fun toLongValue(duration: Long): Long = duration

    override fun logTiming(duration: Long, label: String) {}

    override fun onFailure(call: Call<Any?>, exception: Throwable) {}

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {}

    companion object {

        @JvmField
        val BOOLEAN_FLAG = RemoteFlagProvider(0)

        @JvmField
        val LONG_FLAG = RemoteFlagProvider(1)

        @JvmField
        val STRING_FLAG = RemoteFlagProvider(2)

        /**
         * Locks the file, retrying with a doubling backoff while locking fails with a resource deadlock.
         *
         * If no lock is obtained before the timeout, one last lock attempt is made without retrying.
         */
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockFileWithRetry(fileOutputStream: FileOutputStream): FileLock {
            var backoffTimeMs = 10L
            val maxBackoffTimeMs = 60_000L

            // The delays are 10, 20, 40 ms and so on up to 40960 ms. The next doubling to 81920
            // exceeds the cap, so about 82 s of delay in total precedes the final attempt.
            while (backoffTimeMs <= maxBackoffTimeMs) {
                try {
                    // The lock covers the whole file from offset 0 and is exclusive. It blocks
                    // until it can be taken and fails only with an exception.
                    return fileOutputStream.channel.lock(
                        /* position = */ 0L,
                        /* size = */ Long.MAX_VALUE,
                        /* shared = */ false
                    )
                } catch (e: IOException) {
                    // Only a resource deadlock is retried.
                    if (e.message?.contains("Resource deadlock would occur") != true) {
                        // Any other IOException propagates immediately, without delay.
                        throw e
                    }
                }
                // delay suspends rather than blocking the thread, and cancelling the coroutine
                // stops the retries.
                delay(backoffTimeMs)
                backoffTimeMs *= 2
            }

            // Last attempt, without retrying on failure.
            return fileOutputStream.channel.lock(0, Long.MAX_VALUE, false)
        }

        @JvmStatic
        fun toOkioPath(platformPath: String): Path = platformPath.toPath()

        @JvmStatic
        fun File.toOkioPath(): Path = toOkioPath(toString())

        @JvmStatic
        fun java.nio.file.Path.toOkioPath(): Path = toOkioPath(toString())
    }
}

package app.analytics2

import android.graphics.RectF
import app.flow.FlowLogger
import app.geometry.ScaleBounds
import app.logging.LoggerDelegate
import app.media.TimeMapper
import app.priority.PriorityProvider
import app.script.TagManagerUtils
import app.zoom.ScaleStrategy
import app.zoom.ScaleUtils
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.x8_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlin.math.abs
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
class RemoteFlagProvider(@JvmField val switchingId: Int) : FlagProvider, LoggerDelegate, Callback<Any?>, TimeMapper, ScaleStrategy, PriorityProvider, FlowLogger {
    /**
     * Only 0 reads the Long flag and narrows it to Int, so values beyond Int range wrap. Any other
     * id, including 2, reads the Boolean flag.
     */
    override fun getFlagValue(): Any = when (switchingId) {
        0 -> {
            i7_2.b.get()
            (k7_2.m0.b() as Long).toInt()
        }
        else -> {
            v8_2.b.get()
            x8_2.d.b() as Boolean
        }
    }

    override fun getPriority(): Int = 3

    override fun getMessage(): String? = null

    override fun logError(message: String) = TagManagerUtils.logError(message)
    override fun logWarning(message: String) = TagManagerUtils.logWarning(message)
    override fun logInfo(message: String) = TagManagerUtils.logDebug(message)

    override fun insetRectByRatio(rect: RectF, ratio: Float, bounds: ScaleBounds) {
        // The span is the absolute difference of the two sides, so swapping width and height gives
        // the same inset. For width 100 and height 60 the span is 40.
        val effectiveSpan = abs(bounds.height - bounds.width.toFloat())
        // Half the span goes to each side, scaled by ratio. A span of 40 with ratio 0.5 moves left
        // and right inward by 10 each.
        val gapSize = (effectiveSpan / 2) * ratio
        rect.left += gapSize
        rect.right -= gapSize
    }

    /**
     * Ties count as not ascending.
     */
    override fun isAscending(bounds: ScaleBounds): Boolean = bounds.width > bounds.height.toFloat()
    override fun clearLog() {}

    override fun computeScaledBounds(
        scale: Float,
        rotation: Float,
        skewX: Float,
        skewY: Float,
        width: Float,
        height: Float,
        pivotX: Float
    ): ScaleBounds {
        // pivotX is used as a divisor next to width, so a zero in either gives Infinity or NaN
        // offsets rather than an exception.
        val baseValue = ScaleUtils.computeDimension(width, pivotX, rotation, skewX, scale, true)
        val leftOffset = baseValue / width
        val topOffset = baseValue / pivotX
        val rightBound = leftOffset
        val bottomBound = topOffset
        return ScaleBounds(leftOffset, topOffset, skewY * rightBound, baseValue, height * bottomBound, baseValue)
    }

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

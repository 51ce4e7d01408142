/*
 * Copies bytes from a ResponseSource-backed source into a destination channel, returning the
 * number of bytes copied. pipeTo copies without limit and picks copyDirect or copyTo, and copyTo
 * reuses one pooled segment for every chunk, writing each chunk fully before reading the next.
 */
package app.support

import buffers.Segment
import channels.ResponseOptions
import channels.ResponseSource
import ringbuffer.RingCapacity

object CopyUtils {
    @JvmStatic
    suspend fun pipeTo(p0: ResponseOptions, m0: ResponseSource): Long {
        // Copying a channel into itself is rejected with IllegalArgumentException.
        require(p0 !== m0)
        return if (p0 is ResponseSource) m0.copyDirect(p0, Long.MAX_VALUE) else copyTo(
            p0, m0, Long.MAX_VALUE
        )
    }

    @JvmStatic
    suspend fun copyTo(p: ResponseOptions, m: ResponseSource, limit: Long): Long {
        val buffer = Segment.POOL.borrow()
        // Without auto-flush on the destination this loop must flush it itself.
        val flushManually = !m.autoFlush
        var bytesCopied = 0L
        try {
            while (true) {
                val bytesToCopy = limit - bytesCopied
                if (bytesToCopy == 0L) {
                    break
                }
                // Each read is capped by the segment and the bytes still allowed: with a capacity
                // of 4096 and a limit of 10000, the cap is 1808 once 8192 bytes are copied.
                val size = Math.min(buffer.capacity.toLong(), bytesToCopy).toInt()
                // The positions are reset so the reused segment starts empty each round.
                buffer.readPosition = buffer.startGap
                buffer.writePosition = buffer.startGap
                buffer.limit = size
                val read = (p as ResponseSource).readAvailable(buffer)
                if (read == -1) {
                    break
                }
                m.writeAsMuchAsPossible(buffer)
                if (buffer.writePosition > buffer.readPosition) {
                    // Whatever could not be written without suspending is written here before the
                    // segment is reused.
                    m.writeFullySuspend(buffer)
                }
                bytesCopied += read
                // flush once the source has nothing left to read for now
                if (flushManually && ((p as ResponseSource).currentState().buffers.capacity as RingCapacity).availableForRead == 0) {
                    m.flushImpl(1)
                }
            }
        } catch (e: Throwable) {
            // The destination is closed with the failure before it is rethrown.
            m.close(e)
            throw e
        } finally {
            buffer.release(Segment.POOL)
        }
        return bytesCopied
    }
}

/*
 * Reads everything left in a channel. A closed channel is drained at once into a Buffer, segment
 * by segment, and any close error is rethrown first. An open channel is read by suspending until
 * it ends.
 */
package app.support

import buffers.SegmentPool
import channels.ResponseOptions
import channels.ResponseSource
import packets.Buffer

object SourceReader {
    @JvmStatic
    suspend fun readAll(p: ResponseOptions): Any? {
        val source = p as ResponseSource
        var bytesRemaining = Long.MAX_VALUE
        if (source.closedState() != null) {
            val error = source.closedState()?.error
            if (error != null) {
                // A channel closed by an error rethrows it instead of returning partial data.
                ClosedChannelErrors.rethrow(error)
            }
            // the channel is closed: collect what is left without suspending
            val buffer = Buffer()
            try {
                var segment = SegmentPool.prepareWriteHead(buffer, 1, null)
                try {
                    while (true) {
                        val sizeDelta = (segment.limit - segment.writePosition).toLong()
                        // When fewer bytes are allowed than the segment can hold, the segment is
                        // reset and limited to that count.
                        if (sizeDelta > bytesRemaining) {
                            segment.readPosition = segment.startGap
                            segment.writePosition = segment.startGap
                            segment.limit = bytesRemaining.toInt()
                        }
                        bytesRemaining -= ResponseSource.readAsMuchAsPossible(source, segment).toLong()
                        // Draining stops once the byte budget is spent or nothing more can be
                        // read.
                        if (bytesRemaining <= 0L || source.isClosedForRead()) {
                            break
                        }
                        segment = SegmentPool.prepareWriteHead(buffer, 1, segment)
                    }
                } finally {
                    // The head segment is committed even when a read throws.
                    buffer.afterHeadWrite()
                }
                return buffer.build()
            } catch (e: Throwable) {
                // On failure the partial buffer is closed before the error propagates.
                buffer.close()
                throw e
            }
        }
        return source.readRemainingSuspend(Long.MAX_VALUE)
    }
}

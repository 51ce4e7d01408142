/*
 * Maps stream timestamps onto a shared output timeline. The first adjusted sample after reset
 * fixes timestampOffsetUs so that it lands on firstSampleTimestampUs, and later samples add that
 * same offset. The Ts methods take 33-bit 90 kHz values, unwrap them against the last sample,
 * convert them to microseconds and pass them to adjustSampleTimestamp. Every method is
 * synchronized, and setting the offset calls notifyAll to wake threads waiting on this object.
 */
package app.util;

import java.math.RoundingMode;

public final class TimestampAdjuster {
    public long lastSampleTimestampUs;

    /**
     * Read instead of firstSampleTimestampUs when that field is Long.MAX_VALUE - 1. It must be set
     * on the calling thread before the first sample, or the null check throws.
     */
    public final ThreadLocal sharedFirstTimestampUs = new ThreadLocal();

    public long timestampOffsetUs;
    public long firstSampleTimestampUs;

    public TimestampAdjuster(long j) {
        reset(j);
    }

    public final synchronized long adjustSampleTimestamp(long j) {
        // Long.MIN_VALUE + 1 marks an unset time and passes through unchanged.
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // Only the first sample after reset sets the offset. With first timestamp 1,000,000 and
        // first sample 40,000 the offset is 960,000, so sample 80,000 maps to 1,040,000.
        if (this.timestampOffsetUs == -9223372036854775807L) {
            long j2 = this.firstSampleTimestampUs;
            if (j2 == 9223372036854775806L) {
                Long l = (Long) this.sharedFirstTimestampUs.get();
                l.getClass();
                j2 = l.longValue();
            }
            this.timestampOffsetUs = j2 - j;
            notifyAll();
        }
        this.lastSampleTimestampUs = j;
        return j + this.timestampOffsetUs;
    }

    // 90 kHz timestamps wrap every 2^33 ticks; pick the wrap closest to the last sample.
    public final synchronized long adjustTsTimestamp(long j) {
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long j2 = this.lastSampleTimestampUs;
        if (j2 != -9223372036854775807L) {
            String str = Util.DEVICE_INFO;
            long lastPts = Util.scaleLargeValue(j2, 90000L, 1000000L, RoundingMode.DOWN);
            // lastPts is the last sample in 90 kHz ticks. Adding 2^32 before dividing by 2^33
            // rounds to the nearest wrap. For lastPts = 2^33 + 100 and input 2^33 - 50, the wrap
            // is 1 and the candidates are 2^33 - 50 and 2^34 - 50; the first is nearer and wins.
            long j3 = (lastPts + 4294967296L) / 8589934592L;
            long j4 = ((j3 - 1) * 8589934592L) + j;
            j += j3 * 8589934592L;
            if (Math.abs(j4 - lastPts) < Math.abs(j - lastPts)) {
                j = j4;
            }
        }
        String str2 = Util.DEVICE_INFO;
        // The unwrapped ticks are scaled by 1,000,000 / 90,000 into microseconds, rounded down,
        // before the offset applies.
        return adjustSampleTimestamp(Util.scaleLargeValue(j, 1000000L, 90000L, RoundingMode.DOWN));
    }

    // Like adjustTsTimestamp, but picks the first wrap not earlier than the last sample.
    public final synchronized long adjustTsTimestampGreaterThanPrevious(long j) {
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long j2 = this.lastSampleTimestampUs;
        if (j2 != -9223372036854775807L) {
            String str = Util.DEVICE_INFO;
            long lastPts = Util.scaleLargeValue(j2, 90000L, 1000000L, RoundingMode.DOWN);
            // The wrap is lastPts / 2^33 rounded down, and the input placed in that wrap is kept
            // unless it falls before lastPts. For lastPts = 2^33 + 100 and input 50, 2^33 + 50 is
            // earlier, so 2^34 + 50 results.
            long j3 = lastPts / 8589934592L;
            long j4 = (j3 * 8589934592L) + j;
            j += (j3 + 1) * 8589934592L;
            if (j4 >= lastPts) {
                j = j4;
            }
        }
        String str2 = Util.DEVICE_INFO;
        return adjustSampleTimestamp(Util.scaleLargeValue(j, 1000000L, 90000L, RoundingMode.DOWN));
    }

    /**
     * Both special first-timestamp values report as unset.
     */
    public final synchronized long getFirstTimestamp() {
        long j = this.firstSampleTimestampUs;
        if (j == Long.MAX_VALUE || j == 9223372036854775806L) {
            return -9223372036854775807L;
        }
        return j;
    }

    /**
     * Long.MAX_VALUE disables adjustment by fixing the offset at 0. Any other value leaves the
     * offset unset until the next sample, and clearing the last sample makes the Ts methods skip
     * unwrapping for that sample.
     */
    public final synchronized void reset(long j) {
        this.firstSampleTimestampUs = j;
        this.timestampOffsetUs = j == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastSampleTimestampUs = -9223372036854775807L;
    }
}

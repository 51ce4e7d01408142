/*
 * Maps playback times to byte positions from two parallel arrays and answers seek queries with an
 * indexed point and, when the time falls between entries, the point after it. The constructor
 * copies both arrays into BufferHolders. It inserts a (0, 0) entry first when the earliest time is
 * above zero, so a seek before the first indexed time still finds a point.
 */
package media.seek;

import base.Preconditions;

import app.util.BufferHolder;
import app.util.Util;

public final class IndexSeekMap implements FormConfig {
    public final BufferHolder positions;
    public final BufferHolder timesUs;
    public long durationUs;

    public IndexSeekMap(long durationUs, long[] positions, long[] timesUs) {
        // Each time must pair with one position, so arrays of different lengths are rejected here.
        Preconditions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        // An empty index, or one whose first time is zero or below, is stored without the extra
        // leading entry.
        if (length <= 0 || timesUs[0] <= 0) {
            this.positions = new BufferHolder(length, 0);
            this.timesUs = new BufferHolder(length, 0);
        } else {
            // The first entry does not start at zero, so a seek point at zero is prepended.
            this.positions = new BufferHolder(length + 1, 0);
            this.timesUs = new BufferHolder(length + 1, 0);
            // Example: times {1000, 2000} and positions {50, 90} are stored as {0, 1000, 2000} and
            // {0, 50, 90}.
            this.positions.appendLong(0L);
            this.timesUs.appendLong(0L);
        }
        this.positions.appendLongs(positions);
        this.timesUs.appendLongs(timesUs);
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.timesUs.size > 0;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final BalanceComponents getSeekPoints(long timeUs) {
        // With no entries, both returned points are CancellationConfirmAction.ZERO.
        if (this.timesUs.size == 0) {
            CancellationConfirmAction cancellationConfirmAction = CancellationConfirmAction.ZERO;
            return new BalanceComponents(cancellationConfirmAction, cancellationConfirmAction);
        }
        int index = Util.binarySearchFloor(this.timesUs, timeUs);
        long foundTimeUs = this.timesUs.getLong(index);
        CancellationConfirmAction cancellationConfirmAction = new CancellationConfirmAction(foundTimeUs, this.positions.getLong(index));
        // An exact hit or the last entry returns the same point twice. With stored times {0, 1000,
        // 2000}, timeUs 1000 or 2500 gives one point.
        if (foundTimeUs == timeUs || index == this.timesUs.size - 1) {
            return new BalanceComponents(cancellationConfirmAction, cancellationConfirmAction);
        }
        // Otherwise the next entry brackets the time. With the example above, timeUs 1500 gives
        // (1000, 50) and (2000, 90).
        int nextIndex = index + 1;
        return new BalanceComponents(cancellationConfirmAction, new CancellationConfirmAction(this.timesUs.getLong(nextIndex), this.positions.getLong(nextIndex)));
    }
}

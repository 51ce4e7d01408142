/*
 * Indexes the samples of one track by time and finds the sample nearest a time. Each sample has a
 * byte offset, size, timestamp and flags, held in parallel arrays, and the constructor checks that
 * these arrays have equal lengths. floorIndex and ceilingIndex search the timestamps directly
 * through Util when the index is uniform. Otherwise they binary-search through sortedIndices and
 * return a sample position. They return -1 when no sample qualifies.
 */
package app.timing;

import common.Preconditions;

import app.util.Util;

public final class TimeIndex {

    public final PriceFormatter source;
    public final long[] offsets;
    public final int[] sizes;
    public final int sampleCount;
    public final long[] timesUs;
    public final int[] flags;
    public final int[] sortedIndices;
    public final boolean uniform;
    public final long durationUs;
    public final int trackId;

    /**
     * Only sizes, offsets and flags are checked against timesUs. sortedIndices and sampleCount are
     * stored as given, and the arrays are kept by reference rather than copied.
     */
    public TimeIndex(PriceFormatter source, long[] offsets, int[] sizes, int sampleCount, long[] timesUs, int[] flags, int[] sortedIndices, boolean uniform, long durationUs, int trackId) {
        Preconditions.checkArgument(sizes.length == timesUs.length);
        Preconditions.checkArgument(offsets.length == timesUs.length);
        Preconditions.checkArgument(flags.length == timesUs.length);
        this.source = source;
        this.offsets = offsets;
        this.sizes = sizes;
        this.sampleCount = sampleCount;
        this.timesUs = timesUs;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.uniform = uniform;
        this.durationUs = durationUs;
        this.trackId = trackId;
        // Without this guard, empty arrays would index -1. The bit is set in the caller's own
        // flags array, since that array is stored without copying.
        if (flags.length > 0) {
            // Flag the last sample.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    public int floorIndex(long timeUs) {
        if (uniform) {
            return Util.binarySearchFloor(timesUs, timeUs, false);
        } else {
            // contextIdx ends as the last position in sortedIndices whose time is at or before
            // timeUs. This relies on timesUs[sortedIndices[k]] rising with k.
            int contextIdx = -1;
            int left = 0;
            int right = sortedIndices.length - 1;
            while (left <= right) {
                int middle = left + (right - left) / 2;
                if (timesUs[sortedIndices[middle]] <= timeUs) {
                    left = middle + 1;
                    contextIdx = middle;
                } else {
                    right = middle - 1;
                }
            }
            if (contextIdx == -1) {
                return -1;
            }
            long contextTimeUs = timesUs[sortedIndices[contextIdx]];
            // If the time matches exactly, the search steps back to the first sample in a run of
            // equal times. With sorted times [0,10,10,20] and timeUs 10, the search stops at
            // position 2, steps back to 1 and returns sortedIndices[1]. With timeUs 5 it returns
            // sortedIndices[0].
            if (contextTimeUs == timeUs) {
                while (contextIdx > 0 && timesUs[sortedIndices[contextIdx - 1]] == contextTimeUs) {
                    contextIdx--;
                }
            }
            return sortedIndices[contextIdx];
        }
    }

    public int ceilingIndex(long timeUs) {
        if (uniform) {
            return Util.binarySearchCeil(timesUs, timeUs, true);
        } else {
            // This mirrors floorIndex: contextIdx ends as the first position whose time is at or
            // after timeUs. With times [0,10,10,20] and timeUs 25, nothing qualifies and the
            // method returns -1.
            int contextIdx = -1;
            int left = 0;
            int right = sortedIndices.length - 1;
            while (left <= right) {
                int middle = left + (right - left) / 2;
                if (timesUs[sortedIndices[middle]] >= timeUs) {
                    right = middle - 1;
                    contextIdx = middle;
                } else {
                    left = middle + 1;
                }
            }
            if (contextIdx == -1) {
                return -1;
            }
            long contextTimeUs = timesUs[sortedIndices[contextIdx]];
            // If the time matches exactly, the search steps forward to the last sample of the
            // equal run. With timeUs 10 over [0,10,10,20], it moves from position 1 to 2.
            if (contextTimeUs == timeUs) {
                while (contextIdx < sortedIndices.length - 1 && timesUs[sortedIndices[contextIdx + 1]] == contextTimeUs) {
                    contextIdx++;
                }
            }
            return sortedIndices[contextIdx];
        }
    }

}

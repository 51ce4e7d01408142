/*
 * Has two unrelated roles. Built with no arguments, it is a synchronized, time-ordered ring
 * buffer: keys are long timestamps and values the matching objects, with head the oldest slot and
 * count the number held. add appends and grows the arrays, and poll removes entries up to a time.
 * placeModule and placeCharacter instead use keys as a character string and values as a byte grid,
 * with count as row width and head as row count. The float-array constructor requires the two
 * arrays' lengths in ratio 3:2, e.g. 6 and 4.
 */
package app.util;

import app.support.Preconditions;

import java.util.Arrays;

public final class SampleQueue {
    public int head;

    public int count;

    public Object keys;

    public Object values;

    /**
     * Capacity starts at 10 and doubles whenever an add finds it full.
     */
    public SampleQueue() {
        this.keys = new long[10];
        this.values = new Object[10];
    }

    public SampleQueue(float[] fArr, int i, float[] fArr2, int i2) {
        this.head = i;
        Preconditions.checkArgument(((long) fArr.length) * 2 == ((long) fArr2.length) * 3);
        this.keys = fArr;
        this.values = fArr2;
        this.count = i2;
    }

    public SampleQueue(int i) {
    }

    /**
     * A key not greater than the newest stored key empties the queue first, so keys stay strictly
     * increasing. With keys 5 and 9, adding 9 or 7 leaves only the new entry.
     */
    public final synchronized void add(long j, Object obj) {
        int i = this.count;
        if (i > 0) {
            if (j <= ((long[]) this.keys)[((this.head + i) - 1) % ((Object[]) this.values).length]) {
                clear();
            }
        }
        doubleCapacityIfFull();
        int i2 = this.head;
        int i3 = this.count;
        Object[] objArr = (Object[]) this.values;
        int length = (i2 + i3) % objArr.length;
        ((long[]) this.keys)[length] = j;
        objArr[length] = obj;
        this.count = i3 + 1;
    }

    /**
     * Old keys stay in the array but are ignored once count is 0; values are nulled so the objects
     * can be collected.
     */
    public final synchronized void clear() {
        this.head = 0;
        this.count = 0;
        Arrays.fill((Object[]) this.values, (Object) null);
    }

    /**
     * Relies on the caller's lock, which add holds. The ring is unrolled with the oldest entry at
     * index 0: at capacity 10 with head 7, slots 7–9 go to 0–2 and slots 0–6 to 3–9.
     */
    public final void doubleCapacityIfFull() {
        if (this.count < ((Object[]) this.values).length) {
            return;
        }
        int length = ((Object[]) this.values).length * 2;
        long[] jArr = new long[length];
        Object[] objArr = new Object[length];
        int length2 = ((Object[]) this.values).length - this.head;
        System.arraycopy((long[]) this.keys, this.head, jArr, 0, length2);
        System.arraycopy((Object[]) this.values, this.head, objArr, 0, length2);
        int i = this.head;
        if (i > 0) {
            System.arraycopy((long[]) this.keys, 0, jArr, length2, i);
            System.arraycopy((Object[]) this.values, 0, objArr, length2, this.head);
        }
        this.keys = jArr;
        this.values = objArr;
        this.head = 0;
    }

    // Writes one bit of the character at index i3 into the module grid, wrapping negative coordinates.
    public final void placeModule(int i, int i2, int i3, int i4) {
        int i5 = this.count;
        // A negative row wraps by adding the row count and also shifts the column. With 10 rows,
        // row -1 becomes 9 and the column moves by 4 - (14 mod 8) = -2; negative columns are
        // handled the same way with the width.
        if (i < 0) {
            int i6 = (this.head + 4) % 8;
            i += this.head;
            i2 += 4 - i6;
        }
        if (i2 < 0) {
            int i7 = (i5 + 4) % 8;
            i2 += this.count;
            i += 4 - i7;
        }
        ((byte[]) this.values)[(i5 * i) + i2] = (byte) ((((int) ((CharSequence) this.keys).charAt(i3)) & (1 << (8 - i4))) != 0 ? 1 : 0);
    }

    /**
     * Removes every entry with key at most j and returns the last one removed, or null. In
     * non-strict mode it also removes the next later entry if it lies closer to j than the last
     * earlier one, or if none was earlier. For keys 10, 20, 30 and j = 27, strict returns 20;
     * non-strict also takes 30, since 3 < 7.
     */
    public final Object poll(long j, boolean z) {
        Object obj = null;
        long j2 = Long.MAX_VALUE;
        while (this.count > 0) {
            long j3 = j - ((long[]) this.keys)[this.head];
            if (j3 < 0 && (z || -j3 >= j2)) {
                break;
            }
            obj = removeFirst();
            j2 = j3;
        }
        return obj;
    }

    /**
     * Writes the eight bits of one character, high bit first, row by row over the 3×3 block ending
     * at (i, i2), skipping cell (i-2, i2).
     */
    public final void placeCharacter(int i, int i2, int i3) {
        placeModule(i - 2, i2 - 2, i3, 1);
        placeModule(i - 2, i2 - 1, i3, 2);
        placeModule(i - 1, i2 - 2, i3, 3);
        placeModule(i - 1, i2 - 1, i3, 4);
        placeModule(i - 1, i2, i3, 5);
        placeModule(i, i2 - 2, i3, 6);
        placeModule(i, i2 - 1, i3, 7);
        placeModule(i, i2, i3, 8);
    }

    public final synchronized int size() {
        return this.count;
    }

    /**
     * Callers must ensure count > 0; pollFirst and poll only call it then. The slot is nulled so
     * the queue keeps no reference.
     */
    public final Object removeFirst() {
        Preconditions.checkState(this.count > 0);
        Object[] objArr = (Object[]) this.values;
        int i = this.head;
        Object obj = objArr[i];
        objArr[i] = null;
        this.head = (i + 1) % objArr.length;
        this.count--;
        return obj;
    }

    public final synchronized Object pollFirst() {
        if (this.count == 0) {
            return null;
        }
        return removeFirst();
    }

    public final synchronized Object poll(long j) {
        return poll(j, true);
    }
}

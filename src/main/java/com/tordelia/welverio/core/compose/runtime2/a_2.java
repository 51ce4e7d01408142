/*
 * Reads bytes from an in-memory array using a cursor b that starts at 0. Single-byte and bulk
 * reads advance the cursor and return -1 once it reaches the end, and seek moves it to any index
 * inside the array.
 */
package com.tordelia.welverio.core.compose.runtime2;

import androidx.compose.foundation.text.z_2;

import java.io.IOException;

public final class a_2 extends c_2 {
    public final byte[] a;
    public int b = 0;

    public a_2(byte[] data) {
        this.a = data;
    }

    @Override
    public final int a() {
        int position = this.b;
        byte[] data = this.a;
        if (position >= data.length) {
            return -1;
        }
        // Adding 256 and taking the remainder maps a signed byte to 0..255, so -1 becomes 255 and
        // 5 stays 5.
        int value = (data[this.b] + 256) % 256;
        this.b = position + 1;
        return value;
    }

    @Override
    public final int a(byte[] target, int offset, int length) {
        int position = this.b;
        byte[] data = this.a;
        if (position >= data.length) {
            return -1;
        }
        // Copies only what remains; at position 8 of a 10-byte array, a request for 5 copies and
        // returns 2.
        int count = Math.min(length, data.length - position);
        System.arraycopy(this.a, this.b, target, offset, count);
        this.b += count;
        return count;
    }

    public final void a(long position) throws IOException {
        // Only positions from 0 up to length - 1 are accepted; anything else, including length
        // itself, throws IOException.
        if (position >= 0) {
            byte[] data = this.a;
            if (position < data.length) {
                this.b = (int) position;
                return;
            }
        }
        throw new IOException(z_2.l(position, "Illegal seek position: "));
    }
}

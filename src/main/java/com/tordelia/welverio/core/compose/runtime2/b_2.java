/*
 * Adapts a d_2 source to the c_2 byte-reading interface. Single bytes are returned as unsigned
 * values, and bulk reads are passed to the source whole.
 */
package com.tordelia.welverio.core.compose.runtime2;

import com.microsoft.clarity.m.d_2;

import java.io.IOException;

import kotlin.UByte;

public final class b_2 extends c_2 {
    public final d_2 a;

    public b_2(d_2 source) {
        this.a = source;
    }

    @Override
    public final int a() throws IOException {
        byte value = this.a.a();
        UByte.Companion companion = UByte.b;
        // Masking with 255 turns a signed byte into 0..255, so -2 becomes 254.
        return value & 255;
    }

    @Override
    public final int a(byte[] target, int offset, int length) throws IOException {
        this.a.a(target, offset, length, false);
        // Reports the full requested length, since the source call is asked to fill the whole
        // range.
        return length;
    }
}

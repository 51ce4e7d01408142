/*
 * Parses the table directories of a single font or a font collection and loads the bytes of the
 * maxp and cmap tables for each font. Font offsets and pending table reads are entries in one
 * priority queue ordered by a long key, and the input is moved by the difference between each
 * entry's position and the source's current position b. When several fonts point at the same table
 * region, its bytes are read once and shared. After the queue drains, each font's maxp and cmap
 * tables get their bytes and are decoded with that font.
 */
package com.microsoft.clarity.d;

import com.microsoft.clarity.q.l_2;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

public final class h_2 {
    /**
     * Tags whose table bytes are read and decoded, in this order, for every parsed font.
     */
    public final List a = Arrays.asList(new String[]{"maxp", "cmap"});

    public final ArrayList a(com.microsoft.clarity.e.b_2 input, int baseOffset, int fontSize, Set subset) throws IOException {
        ArrayList fonts = new ArrayList();
        ArrayList tableBuffers = new ArrayList();
        byte[] signature = input.a(4);
        // The first four bytes are compared with three known signatures, and any other value gives
        // format 4, for which nothing is read and an empty list is returned.
        int format = Arrays.equals(signature, c_2.a) ? 1 : Arrays.equals(signature, c_2.b) ? 2 : Arrays.equals(signature, c_2.c) ? 3 : 4;
        if (format != 4) {
            PriorityQueue queue = new PriorityQueue(Comparator.comparingLong(new or.EntryOffsetKey()));
            if (format == 3) {
                // A font collection lists the offset of every font it contains
                int high = input.a();
                int low = input.a();
                // A negative result from either byte read is treated as the end of input.
                if ((high | low) < 0) {
                    throw new EOFException();
                }
                // The header version is a 16.16 fixed value; from 2.0 on, three more 32-bit fields
                // come after the font offsets and are skipped.
                boolean hasExtraFields = ((float) ((short) ((high << 8) + low))) + (input.c() / 65536.0f) >= 2.0f;
                int fontCount = (int) input.b();
                // The count must be between 1 and 1024 inclusive, which also caps the number of
                // queued font entries.
                if (fontCount <= 0 || fontCount > 1024) {
                    throw new IOException(support.AnalyticsBundles.formatMessage(fontCount, "Invalid number of fonts: "));
                }
                for (int k = 0; k < fontCount; k++) {
                    queue.add(new d_2(input.b()));
                }
                if (hasExtraFields) {
                    input.b();
                    input.b();
                    input.b();
                }
            } else {
                // A lone font has one directory at offset 0 relative to baseOffset.
                queue.add(new d_2(0L));
            }
            while (!queue.isEmpty()) {
                e_2 entry = (e_2) queue.poll();
                // Entry offsets are relative to baseOffset, while the move is relative to the
                // source's current position.
                long position = entry.a() + baseOffset;
                com.microsoft.clarity.m.d_2 source = input.a;
                source.a(Math.toIntExact(position - source.b), false);
                if (entry instanceof d_2) {
                    if (format == 3) {
                        // Inside a collection, the four bytes at each font's offset are skipped
                        // before the table count is read.
                        input.a.a(Math.toIntExact(4L), false);
                    }
                    i_2 font = new i_2();
                    font.c = subset;
                    int tableCount = input.c();
                    // The three 16-bit header fields after the table count are read and discarded.
                    input.c();
                    input.c();
                    input.c();
                    for (int t = 0; t < tableCount; t++) {
                        String tag = new String(input.a(4), StandardCharsets.ISO_8859_1);
                        com.microsoft.clarity.f.e_2 table;
                        if (tag.equals("cmap")) {
                            table = new com.microsoft.clarity.f.c_2();
                        } else if (tag.equals("maxp")) {
                            table = new com.microsoft.clarity.f.d_2();
                        } else {
                            table = new com.microsoft.clarity.f.e_2();
                        }
                        table.a = tag;
                        // The value before the table's offset is read and discarded.
                        input.b();
                        table.b = input.b();
                        long length = input.b();
                        table.c = length;
                        // Empty tables are dropped, except glyf
                        if (length == 0L && !tag.equals("glyf")) {
                            table = null;
                        }
                        if (table != null) {
                            // For example, offset 1000, baseOffset 0 and length 600 with fontSize
                            // 1500 give 1600 > 1500, so the table is logged and left out of
                            // font.b.
                            if (table.b - baseOffset + table.c > fontSize) {
                                StringBuilder sb = new StringBuilder("Skip table '");
                                sb.append(table.a);
                                sb.append("' which goes past the file size; offset: ");
                                sb.append(table.b);
                                sb.append(", size: ");
                                sb.append(table.c);
                                sb.append(", font size: ");
                                sb.append(fontSize);
                                l_2.e(sb.toString());
                            } else {
                                font.b.put(table.a, table);
                            }
                        }
                    }
                    fonts.add(font);
                    for (String tableName : (List<String>) this.a) {
                        long offset = ((com.microsoft.clarity.f.e_2) font.b.get(tableName)).b;
                        long size = ((com.microsoft.clarity.f.e_2) font.b.get(tableName)).c;
                        // A linear search finds a buffer already made for the same offset and
                        // size, so fonts in a collection can share one read.
                        int count = tableBuffers.size();
                        int k = 0;
                        byte[] shared;
                        while (true) {
                            if (k >= count) {
                                shared = null;
                                break;
                            }
                            a_2 candidate = (a_2) tableBuffers.get(k);
                            k++;
                            if (candidate.a == offset && candidate.b == size) {
                                shared = candidate.c;
                                break;
                            }
                        }
                        // Each distinct table region is queued for reading only once
                        a_2 buffer;
                        if (shared != null) {
                            buffer = null;
                        } else {
                            // Math.toIntExact throws ArithmeticException if the table size does
                            // not fit in an int.
                            buffer = new a_2(offset, size, new byte[Math.toIntExact(size)]);
                            tableBuffers.add(buffer);
                        }
                        if (buffer != null) {
                            queue.add(new f_2(buffer));
                        }
                    }
                } else {
                    byte[] data = ((f_2) entry).a.c;
                    // A read entry fills its whole buffer from the position the loop has just
                    // moved to.
                    input.a.a(data, 0, data.length, false);
                }
            }
            // Runs only after every queued read has finished, so each shared buffer is full before
            // any table is decoded.
            int total = fonts.size();
            for (int n = 0; n < total; n++) {
                i_2 font = (i_2) fonts.get(n);
                for (int k = 0; k < this.a.size(); k++) {
                    com.microsoft.clarity.f.e_2 table = (com.microsoft.clarity.f.e_2) font.b.get(this.a.get(k));
                    long offset = table.b;
                    long size = table.c;
                    int count = tableBuffers.size();
                    int m = 0;
                    byte[] shared;
                    while (true) {
                        if (m >= count) {
                            shared = null;
                            break;
                        }
                        a_2 candidate = (a_2) tableBuffers.get(m);
                        m++;
                        if (candidate.a == offset && candidate.b == size) {
                            shared = candidate.c;
                            break;
                        }
                    }
                    if (shared != null) {
                        // The table gets the buffer that matches its offset and size and is then
                        // decoded with its font, maxp before cmap.
                        table.d = shared;
                        table.a(font);
                    }
                }
            }
        }
        return fonts;
    }
}

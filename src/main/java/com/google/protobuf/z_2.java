package com.google.protobuf;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and decodes protocol message fields.
 */
public abstract class z_2 {

  public abstract int A() throws IOException;

  public abstract long B() throws IOException;

  public abstract String C() throws IOException;

  public abstract String D() throws IOException;

  public abstract int E() throws IOException;

  public abstract int F() throws IOException;

  public abstract long G() throws IOException;

  /**
   * Skips the field with the given tag.
   *
   * @return {@code false} when skipping should stop
   */
  public abstract boolean H(int tag) throws IOException;

  public abstract void a(int oldLimit);

  public abstract int e();

  public abstract int f();

  public abstract boolean g() throws IOException;

  public abstract void j(int value);

  public abstract int k(int byteLimit) throws n4_2;

  public abstract boolean l() throws IOException;

  public abstract s_2 m() throws IOException;

  public abstract double n() throws IOException;

  public abstract int o() throws IOException;

  public abstract int p() throws IOException;

  public abstract long q() throws IOException;

  public abstract float r() throws IOException;

  public abstract void s(int fieldNumber, f5_2 builder, s2_2 extensionRegistry) throws n4_2;

  public abstract int t() throws IOException;

  public abstract long u() throws IOException;

  public abstract void v(f5_2 builder, s2_2 extensionRegistry) throws IOException;

  public abstract int w() throws IOException;

  public abstract int y() throws IOException;

  public abstract long z() throws IOException;

  // -----------------------------------------------------------------

  /**
   * Decodes a ZigZag-encoded 32-bit value.
   *
   * @param n An unsigned 32-bit integer, stored in a signed int because Java has no explicit
   *     unsigned support.
   * @return A signed 32-bit integer.
   */
  public static int c(final int n) {
    // Shifting drops the low sign bit, and XOR with -(n & 1) flips all bits for odd inputs, so
    // 0→0, 1→-1, 2→1, 3→-2.
    return (n >>> 1) ^ -(n & 1);
  }

  /**
   * Decodes a ZigZag-encoded 64-bit value.
   *
   * @param n An unsigned 64-bit integer, stored in a signed long because Java has no explicit
   *     unsigned support.
   * @return A signed 64-bit integer.
   */
  public static long d(final long n) {
    // Same ZigZag mapping on 64 bits: odd inputs become negative, for example 5→-3 and 4→2.
    return (n >>> 1) ^ -(n & 1);
  }

  /** Current nesting depth of messages being skipped. */
  public int a;

  public androidx.collection.h_2 b;

  // ================================================================
  // Factory methods.

  /**
   * Create a new instance wrapping the given InputStream; a {@code null} stream reads as empty.
   */
  public static z_2 i(final InputStream input) {
    // A null stream is treated as an empty byte array rather than failing.
    if (input == null) {
      byte[] empty = l4_2.b;
      return h(empty, 0, empty.length, false);
    }
    return new x_2(input);
  }

  /**
   * Create a new instance wrapping the given data.
   */
  public static w_2 h(
      final byte[] buf, final int off, final int len, boolean immutable) {
    w_2 bco = new w_2(buf, off, len, immutable);
    try {
      // Sets the read limit to the whole slice at once; an invalid limit here becomes an
      // IllegalArgumentException, since the caller passed bad bounds.
      bco.k(len);
    } catch (n4_2 ex) {
      throw new IllegalArgumentException(ex);
    }
    return bco;
  }

  public static int x(InputStream input, int firstByte) throws IOException {
    // A varint whose first byte has the high bit clear is a single byte, so it is returned as is.
    if ((firstByte & 0x80) == 0) {
      return firstByte;
    }

    int result = firstByte & 0x7f;
    int offset = 7;
    // Collects 7 bits per byte until the 32-bit value is filled; a byte without the continuation
    // bit ends the varint.
    for (; offset < 32; offset += 7) {
      final int b = input.read();
      if (b == -1) {
        throw n4_2.g();
      }
      result |= (b & 0x7f) << offset;
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    // Keep reading up to 64 bits.
    for (; offset < 64; offset += 7) {
      final int b = input.read();
      if (b == -1) {
        throw n4_2.g();
      }
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    // More than ten bytes means the varint is malformed.
    throw n4_2.d();
  }

  /** Skips fields until a zero tag is read or a field reports that skipping should stop. */
  public final void I() throws IOException {
    boolean more;
    do {
      int tag = E();
      if (tag == 0) {
        return;
      }
      // The depth check runs before the increment, so at most 100 nested skips are allowed.
      b();
      a++;
      more = H(tag);
      // Depth is restored after each field so that siblings do not add to the nesting count.
      a--;
    } while (more);
  }

  public final void b() throws n4_2 {
    // At 100 nested levels skipping stops, which bounds the recursion on deeply nested input.
    if (a >= 100) {
      throw new n4_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }
  }
}

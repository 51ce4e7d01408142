/*
 * Caches the values of KemParameters that key generation reads (rank, sizes and hash suite) and
 * provides the rejection sampler that turns extendable-output bytes into matrix coefficients.
 */
package misanix;

import com.google.firebase.messaging.s_2;

import kem.KemParameters;

import app.adapter.ResultSink;

public final class NttSampler {
   public final KemParameters params;
   public final int rank;
   public final int publicKeyBytes;
   public final int polyVecBytes;
   public final s_2 hashSuite;
   public final int matrixBlocks;

   public NttSampler(KemParameters params) {
      this.params = params;
      this.rank = params.rank;
      this.publicKeyBytes = params.indCpaPublicKeyBytes;
      this.polyVecBytes = params.polyVecBytes;
      this.hashSuite = (s_2)params.symmetric;
      // Sets the first squeeze in MisaNixPrivateKey to 3 × 168 = 504 bytes.
      this.matrixBlocks = 3;
   }

   /**
    * Rejection sampling of 12-bit values below 3329 from the buffer into the
    * polynomial's coefficients, starting at offset; returns how many were taken.
    */
   public static int sampleCoefficients(ResultSink poly, int offset, int count, byte[] data, int fillPos) {
      int taken = 0;
      int pos = 0;

      // Each step reads 3 bytes from the start of data as two 12-bit values. It stops once count
      // values are taken or fewer than 3 bytes remain before fillPos. Example: 0x01, 0x23, 0x45
      // give 769 and 1106, and both are accepted.
      while(taken < count) {
         int next = pos + 3;
         if (next > fillPos) {
            break;
         }

         short first = (short)(data[pos] & 255);
         short second = (short)(data[pos + 1] & 255);
         short value1 = (short)((first | second << 8) & 4095);
         pos += 2;
         short value2 = (short)(((short)(data[pos] & 255) << 4 | second >> 4) & 4095);
         if (value1 < 3329) {
            ((short[])poly.coeffs)[offset + taken] = value1;
            ++taken;
         }

         // The second value is taken only if room remains, so a group that fills the last slot
         // drops its other value.
         if (taken < count && value2 < 3329) {
            ((short[])poly.coeffs)[offset + taken] = value2;
            ++taken;
         }

         pos = next;
      }

      return taken;
   }
}

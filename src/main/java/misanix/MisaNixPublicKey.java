/*
 * Holds a public key as its body plus a trailing 32-byte rho. One constructor slices an encoding
 * at length minus 32, the other takes the two parts separately, and getEncoded joins them back in
 * the same order.
 */
package misanix;

import arrays.ByteArrays;

import keys.KeyMaterial;

public final class MisaNixPublicKey extends KeyMaterial {
   public final byte[] publicBytes;
   public final byte[] rho;

   public MisaNixPublicKey(MisaNixParameters params, byte[] encoding) {
      super(params, false);
      this.publicBytes = ByteArrays.slice(encoding, 0, encoding.length - 32);
      this.rho = ByteArrays.slice(encoding, encoding.length - 32, encoding.length);
   }

   public final byte[] getEncoded() {
      return ByteArrays.concat(this.publicBytes, this.rho);
   }

   public MisaNixPublicKey(MisaNixParameters params, byte[] publicBytes, byte[] rho) {
      super(params, false);
      this.publicBytes = ByteArrays.copy(publicBytes);
      this.rho = ByteArrays.copy(rho);
   }
}

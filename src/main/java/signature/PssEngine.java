/*
 * Signs by building an encoded block from the message hash, a random salt, a mask from the MGF1
 * construction and a trailer byte, then passing the block to a raw RSA signer. init must run
 * first: it picks the random source, sets the signer's key, sets instanceSize to the modulus bit
 * length minus one and allocates mask. contentDigest2 must already have absorbed the message when
 * generateSignature runs. pbSalt holds eight zero bytes, then the message hash, then the salt;
 * mask holds the block being built and is zeroed after each signature.
 */
package signature;

import androidx.compose.foundation.text.z_2;

import crypto.Digest;
import crypto.Factory;
import crypto.RandomSource;
import crypto.SchemeSpec;
import crypto.Signer;

import digests.Absorber;
import digests.Xof;

import engines.ParamHolder;

import params.RandomParams;
import params.RsaKeyParams;
import params.RsaPrivateKeyParams;

import signers.RawSigner;

import java.security.SecureRandom;

public final class PssEngine {
   /**
    * Both digest fields are set to the same object, so hashing the salted block reuses the message
    * digest after its doFinal.
    */
   public final Digest contentDigest1;
   public final Digest contentDigest2;
   public final Digest mgf1Hash;
   public final int digestSize;
   public final int mgf1HashLen;
   public final int saltLength;
   public final byte trailer;
   public final byte[] salt;
   public final byte[] pbSalt;
   public final Signer rawSigner;
   public SecureRandom random;
   public int instanceSize;
   /**
    * Sized (modulus bits + 6) / 8 by init; holds the encoded block and is cleared after each
    * signature.
    */
   public byte[] mask;

   public PssEngine(RawSigner rawSigner, Digest digest, Digest mgf1Hash, int size, byte trailer) {
      this.rawSigner = rawSigner;
      this.contentDigest2 = digest;
      this.contentDigest1 = this.contentDigest2;
      this.mgf1Hash = mgf1Hash;
      this.digestSize = digest.digestSize();
      this.mgf1HashLen = mgf1Hash.digestSize();
      this.saltLength = size;
      this.salt = new byte[size];
      this.pbSalt = new byte[size + 8 + this.digestSize];
      this.trailer = trailer;
   }

   /** Writes the value big-endian into the first four bytes. */
   public static void writeInt(byte[] dst, int value) {
      dst[0] = (byte)(value >>> 24);
      dst[1] = (byte)(value >>> 16);
      dst[2] = (byte)(value >>> 8);
      dst[3] = (byte)value;
   }

   /**
    * Zeroes every byte; used to wipe the encoded block after signing.
    */
   public static void clear(byte[] array) {
      for(int i = 0; i != array.length; ++i) {
         array[i] = 0;
      }
   }

   /**
    * Throws IllegalStateException if the digest's size no longer matches the size recorded at
    * construction.
    */
   public final byte[] generateSignature() {
      Digest digest = this.contentDigest2;
      int size = digest.digestSize();
      int hashLen = this.digestSize;
      if (size != hashLen) {
         throw new IllegalStateException();
      }

      byte[] mDash = this.pbSalt;
      int offset = mDash.length - hashLen;
      int sLen = this.saltLength;
      // Writes the message hash at index 8, just after the zero prefix, because offset - sLen =
      // length - hashLen - sLen = 8.
      digest.doFinal(mDash, offset - sLen);
      byte[] saltBytes = this.salt;
      // With a salt length of 0 no random bytes are drawn, and the salt array is empty.
      if (sLen != 0) {
         this.random.nextBytes(saltBytes);
         System.arraycopy(saltBytes, 0, mDash, mDash.length - sLen, sLen);
      }

      // h is the hash of all 8 + hashLen + sLen bytes of the salted block.
      byte[] h = new byte[hashLen];
      int length = mDash.length;
      Digest digest1 = this.contentDigest1;
      digest1.update(mDash, 0, length);
      digest1.doFinal(h, 0);
      byte[] block = this.mask;
      // For a 256-byte block with hashLen 32 and sLen 32: 0x01 goes at 190, the salt at 191–222, h
      // later at 223–254 and the trailer at 255.
      block[block.length - sLen - 1 - hashLen - 1] = 1;
      System.arraycopy(saltBytes, 0, block, block.length - sLen - hashLen - 1, sLen);
      // The mask covers every byte before h and is XORed into that region, so the 0x01 marker and
      // salt are hidden.
      byte[] dbMask = this.generateMask(0, h, hashLen, this.mask.length - hashLen - 1);

      for(int i = 0; i != dbMask.length; ++i) {
         this.mask[i] ^= dbMask[i];
      }

      System.arraycopy(h, 0, this.mask, this.mask.length - hashLen - 1, hashLen);
      // Clears the top mask.length*8 - instanceSize bits; for a 2048-bit modulus that is 1 bit
      // (mask 0x7F), keeping the block below the modulus.
      this.mask[0] = (byte)(this.mask[0] & 255 >>> this.mask.length * 8 - this.instanceSize);
      this.mask[this.mask.length - 1] = this.trailer;
      byte[] signature = ((RawSigner)this.rawSigner).sign(this.mask, this.mask.length);
      clear(this.mask);
      return signature;
   }

   /**
    * A RandomParams wrapper supplies the random source and is unwrapped; without one, signing gets
    * RandomSource.secureRandom() and verification leaves random unchanged.
    */
   public final void init(boolean forSigning, SchemeSpec params) {
      if (params instanceof RandomParams) {
         RandomParams withRandom = (RandomParams)params;
         SchemeSpec inner = withRandom.params;
         this.random = withRandom.random;
         params = inner;
      } else if (forSigning) {
         this.random = RandomSource.secureRandom();
      }

      RsaKeyParams key = (RsaKeyParams)params;
      RawSigner signer = (RawSigner)this.rawSigner;
      boolean hasRandom = params instanceof RandomParams;
      SecureRandom noRandom = null;
      SecureRandom providedRandom;
      if (hasRandom) {
         RandomParams withRandom = (RandomParams)params;
         providedRandom = withRandom.random;
         params = withRandom.params;
      } else {
         providedRandom = null;
      }

      ParamHolder holder = signer.holder;
      SchemeSpec holderParams;
      if (params instanceof RandomParams) {
         holderParams = ((RandomParams)params).params;
      } else {
         holderParams = params;
      }

      // The holder records the direction and the key for the raw signer.
      holder.forSigning = forSigning;
      RsaKeyParams holderKey = (RsaKeyParams)holderParams;
      holder.key = holderKey;
      holderKey.modulus.bitLength();
      boolean isPrivate = ((RsaKeyParams)holder.key).isPrivate;
      ((Factory)RandomSource.current.get()).getClass();
      // only private keys get a random source on the raw signer
      signer.random = (signer.keyParams = (RsaKeyParams)params) instanceof RsaPrivateKeyParams ? providedRandom == null ? RandomSource.secureRandom() : providedRandom : noRandom;
      int bitLength = key.modulus.bitLength();
      // emBits is one less than the modulus bit length, so 2048 gives 2047.
      int emBits = this.instanceSize = bitLength - 1;
      int hashBits = this.digestSize * 8;
      if (emBits < z_2.a(this.saltLength, 8, hashBits, 9)) {
         throw new IllegalArgumentException("key too small for specified hash and salt lengths");
      }

      // (bitLength + 6) / 8 equals ceil(emBits / 8): 2048 and 2049 bits both give 256 bytes.
      bitLength += 6;
      this.mask = new byte[bitLength / 8];
      // Resets the content digest so message input starts fresh after init.
      this.contentDigest2.reset();
   }

   /** MGF1 mask generation; an extendable-output digest is squeezed directly. */
   public final byte[] generateMask(int inOff, byte[] input, int inLen, int length) {
      Digest mgf = this.mgf1Hash;
      // An extendable-output digest absorbs the input once and is squeezed to the full length,
      // with no counter.
      if (mgf instanceof Xof) {
         byte[] output = new byte[length];
         ((Absorber)mgf).update(input, inOff, inLen);
         ((Xof)mgf).doFinal(output, 0, length);
         return output;
      }

      byte[] output = new byte[length];
      int hashLen = this.mgf1HashLen;
      byte[] hash = new byte[hashLen];
      byte[] counterBytes = new byte[4];
      // Reset first, so state left in the digest does not leak into the first block.
      mgf.reset();

      // Block i is hash(input || i as four big-endian bytes), placed at i * hashLen. Example:
      // length 223 with hashLen 32 gives 6 full blocks (192 bytes), then 31 bytes from counter 6.
      int counter;
      for(counter = 0; counter < length / hashLen; ++counter) {
         writeInt(counterBytes, counter);
         mgf.update(input, inOff, inLen);
         mgf.update(counterBytes, 0, 4);
         mgf.doFinal(hash, 0);
         System.arraycopy(hash, 0, output, counter * hashLen, hashLen);
      }

      int done = hashLen * counter;
      if (done < length) {
         writeInt(counterBytes, counter);
         mgf.update(input, inOff, inLen);
         mgf.update(counterBytes, 0, 4);
         mgf.doFinal(hash, 0);
         System.arraycopy(hash, 0, output, done, length - done);
      }

      return output;
   }
}

/*
 * Holds a KEM private key as separate byte parts, built one of two ways: by regenerating the whole
 * key pair from a 64-byte seed, or by slicing an expanded encoding. The seed path hashes the key
 * seed plus the rank into a public seed and a noise seed. It then expands a rank-by-rank matrix
 * from the public seed with an extendable-output function and rejection sampling, samples secret
 * and error vectors, and computes the public vector in the NTT domain. Both paths fill the same
 * fields, which getEncoded joins back into the expanded form, and an optional public key is
 * checked against them.
 */
package misanix;

import arrays.ByteArrays;

import com.google.firebase.messaging.s_2;

import digests.HashFunction;
import digests.Xof;

import kem.KemParameters;

import keys.KeyMaterial;

import app.adapter.ResultSink;

import polyvec.PolyVector;

public final class MisaNixPrivateKey extends KeyMaterial {
   public final byte[] secretBytes;
   public final byte[] publicKeyHash;
   public final byte[] randomZ;
   public final byte[] publicBytes;
   public final byte[] rho;
   public final byte[] seed;
   public final int format;

   /**
    * Any length other than 64 takes the expanded path, which reads secret bytes, public vector
    * bytes, rho, public key hash and z in that order, so it expects secretKeySize + publicKeySize
    * + 64 bytes.
    */
   public MisaNixPrivateKey(MisaNixParameters params, byte[] encoding, MisaNixPublicKey pubKey) {
      super(params, true);
      // publicKeyBytes and secretKeyBytes from this engine size the parts on both paths.
      KemParameters engine = new KemParameters(params.securityLevel, 1);
      int length = encoding.length;
      int publicKeySize = engine.publicKeyBytes;
      int secretKeySize = engine.secretKeyBytes;
      if (length == 64) {
         // a 64-byte encoding is the seed: regenerate the key pair from it
         byte[] keySeed = ByteArrays.slice(encoding, 0, 32);
         byte[] z = ByteArrays.slice(encoding, 32, encoding.length);
         NttSampler indCpa = (NttSampler)engine.indCpa;
         KemParameters indCpaParams;
         PolyVector secret = new PolyVector(indCpaParams = indCpa.params);
         PolyVector publicVector = new PolyVector(indCpaParams);
         PolyVector error = new PolyVector(indCpaParams);
         byte[] buf = new byte[64];
         s_2 symmetric = indCpa.hashSuite;
         int rank = indCpa.rank;
         int seedLength = keySeed.length;
         // Appending the rank as one byte means the same 32-byte seed hashes to a different input
         // for each rank, so it gives different key pairs at different levels.
         byte[] seedWithRank = new byte[seedLength + 1];
         System.arraycopy(keySeed, 0, seedWithRank, 0, seedLength);
         seedWithRank[seedLength] = (byte)rank;
         HashFunction hashG = (HashFunction)symmetric.c;
         Xof xof = (Xof)symmetric.b_3;
         hashG.update(seedWithRank, 0, seedWithRank.length);
         hashG.doFinal(buf, 0);
         // The 64-byte hash splits into two halves: the first becomes the public seed, later
         // written after the vector bytes in the public key, and the second seeds noise sampling.
         byte[] publicSeed = new byte[32];
         byte[] noiseSeed = new byte[32];
         System.arraycopy(buf, 0, publicSeed, 0, 32);
         System.arraycopy(buf, 32, noiseSeed, 0, 32);
         PolyVector[] matrix = new PolyVector[rank];

         for(int i = 0; i < rank; ++i) {
            matrix[i] = new PolyVector(indCpaParams);
         }

         // With matrixBlocks at 3 this is 504 bytes, 168 three-byte groups, so at most 336
         // candidate values for the 256 coefficients; the buffer has two spare bytes past that.
         int bufLen = indCpa.matrixBlocks * 168;
         byte[] xofBuf = new byte[bufLen + 2];

         for(int row = 0; row < rank; ++row) {
            for(int col = 0; col < rank; ++col) {
               xof.reset();
               // The XOF input is the public seed followed by the column byte, then the row byte,
               // so each matrix entry gets its own stream.
               byte[] xofSeed = new byte[34];
               System.arraycopy(publicSeed, 0, xofSeed, 0, 32);
               xofSeed[32] = (byte)col;
               xofSeed[33] = (byte)row;
               xof.update(xofSeed, 0, 34);
               xof.squeeze(xofBuf, 0, bufLen);
               int count = NttSampler.sampleCoefficients(((ResultSink[])matrix[row].polys)[col], 0, 256, xofBuf, bufLen);

               // While fewer than 256 coefficients are accepted, another 168-byte block is
               // squeezed and sampling resumes at coefficient count; since 504 and 168 are
               // multiples of 3, remainder is 0 here and nothing is carried.
               for(int fill = bufLen; count < 256; count += NttSampler.sampleCoefficients(((ResultSink[])matrix[row].polys)[col], count, 256 - count, xofBuf, fill)) {
                  // keep the unused tail bytes in front of the next squeezed blocks
                  int remainder = fill % 3;

                  for(int i = 0; i < remainder; ++i) {
                     xofBuf[i] = xofBuf[fill - remainder + i];
                  }

                  xof.squeeze(xofBuf, remainder, 168);
                  fill = remainder + 168;
               }
            }
         }

         // One counter runs through both loops: at rank 3 the secret polynomials use nonces 0, 1,
         // 2 and the error polynomials 3, 4, 5.
         int nonce = 0;

         for(int i = 0; i < rank; ++i) {
            ((ResultSink[])secret.polys)[i].getNoise((byte)nonce, noiseSeed);
            ++nonce;
            nonce = (byte)nonce;
         }

         for(int i = 0; i < rank; ++i) {
            ((ResultSink[])error.polys)[i].getNoise((byte)nonce, noiseSeed);
            ++nonce;
            nonce = (byte)nonce;
         }

         // Both vectors go to the NTT domain before the products, and the public vector stays in
         // that domain when it is serialized.
         secret.ntt();
         error.ntt();

         // Row i of the matrix times the secret vector: the first product is written directly into
         // acc, and products for columns 1 to rank-1 are added coefficient by coefficient through
         // the scratch polynomial, then reduced once.
         for(int i = 0; i < rank; ++i) {
            ResultSink acc = ((ResultSink[])publicVector.polys)[i];
            PolyVector matrixRow = matrix[i];
            ResultSink product = new ResultSink(indCpaParams);
            ResultSink.multiplyNtt(acc, ((ResultSink[])matrixRow.polys)[0], ((ResultSink[])secret.polys)[0]);

            for(int j = 1; j < indCpaParams.rank; ++j) {
               ResultSink.multiplyNtt(product, ((ResultSink[])matrixRow.polys)[j], ((ResultSink[])secret.polys)[j]);

               for(int n = 0; n < 256; ++n) {
                  ((short[])acc.coeffs)[n] += ((short[])product.coeffs)[n];
               }
            }

            acc.reduce();
            ResultSink poly = ((ResultSink[])publicVector.polys)[i];

            for(int n = 0; n < 256; ++n) {
               // Each coefficient is multiplied by the constant 1353 and Montgomery-reduced before
               // the error vector is added.
               short value = Reduction.montgomeryReduce(((short[])poly.coeffs)[n] * 1353);
               ((short[])poly.coeffs)[n] = value;
            }
         }

         // The error is added coefficient-wise to every row, and reduction runs in a separate pass
         // afterwards.
         for(int i = 0; i < publicVector.size; ++i) {
            ResultSink target = ((ResultSink[])publicVector.polys)[i];
            ResultSink addend = ((ResultSink[])error.polys)[i];

            for(int n = 0; n < 256; ++n) {
               ((short[])target.coeffs)[n] += ((short[])addend.coeffs)[n];
            }
         }

         for(int i = 0; i < publicVector.size; ++i) {
            ((ResultSink[])publicVector.polys)[i].reduce();
         }

         // keyPair[0] is the public key, vector bytes followed by the 32-byte public seed;
         // keyPair[1] is the serialized secret vector.
         byte[][] keyPair = new byte[2][];
         byte[] publicKey = new byte[indCpa.publicKeyBytes];
         keyPair[0] = publicKey;
         byte[] vectorBytes = publicVector.toBytes();
         int polyVecBytes = indCpa.polyVecBytes;
         System.arraycopy(vectorBytes, 0, publicKey, 0, polyVecBytes);
         System.arraycopy(publicSeed, 0, publicKey, polyVecBytes, 32);
         keyPair[1] = secret.toBytes();
         // Layout of parts: 0 is the public key minus its last 32 bytes, 1 is those 32 bytes
         // (rho), 2 is the secret, 3 is the public key hash, 4 is z, and 5 is keySeed followed by
         // z, which equals the 64-byte input.
         byte[][] parts = new byte[6][];
         byte[] secretPart = new byte[secretKeySize];
         System.arraycopy(keyPair[1], 0, secretPart, 0, secretKeySize);
         byte[] publicHash = new byte[32];
         s_2 hashes = (s_2)engine.symmetric;
         byte[] encodedPublic = keyPair[0];
         // publicKeyHash is the 32-byte output of hashH over the whole encoded public key.
         HashFunction hashH = (HashFunction)hashes.d;
         hashH.update(encodedPublic, 0, encodedPublic.length);
         hashH.doFinal(publicHash, 0);
         byte[] publicPart = new byte[publicKeySize];
         System.arraycopy(keyPair[0], 0, publicPart, 0, publicKeySize);
         int split = publicKeySize - 32;
         parts[0] = ByteArrays.slice(publicPart, 0, split);
         parts[1] = ByteArrays.slice(publicPart, split, publicKeySize);
         parts[2] = secretPart;
         byte[] fullSeed = ByteArrays.concat(keySeed, z);
         parts[3] = publicHash;
         parts[4] = z;
         parts[5] = fullSeed;
         this.secretBytes = parts[2];
         this.publicKeyHash = parts[3];
         this.randomZ = parts[4];
         this.publicBytes = parts[0];
         this.rho = parts[1];
         this.seed = parts[5];
      } else {
         this.secretBytes = ByteArrays.slice(encoding, 0, secretKeySize);
         this.publicBytes = ByteArrays.slice(encoding, secretKeySize, secretKeySize + publicKeySize - 32);
         int offset = publicKeySize - 32 + secretKeySize;
         int rhoEnd = offset + 32;
         this.rho = ByteArrays.slice(encoding, offset, rhoEnd);
         int hashEnd = offset + 64;
         this.publicKeyHash = ByteArrays.slice(encoding, rhoEnd, hashEnd);
         this.randomZ = ByteArrays.slice(encoding, hashEnd, offset + 96);
         this.seed = null;
      }

      // Runs only when a public key is given; a mismatch in either the vector bytes or rho throws.
      if (pubKey != null && (!ByteArrays.areEqual(this.publicBytes, pubKey.publicBytes) || !ByteArrays.areEqual(this.rho, pubKey.rho))) {
         throw new IllegalArgumentException("passed in public key does not match private values");
      }

      // Format 0 marks a seed-built key and 2 an expanded one; seed stays null on the expanded
      // path.
      this.format = this.seed == null ? 2 : 0;
   }

   /**
    * Emits secret, public bytes, rho, hash and z, which is the expanded layout the constructor
    * parses; the seed is not included, so re-parsing a seed-built key's encoding yields format 2.
    */
   public final byte[] getEncoded() {
      byte[][] parts = new byte[5][];
      byte[] hash = this.publicKeyHash;
      byte[] z = this.randomZ;
      parts[0] = this.secretBytes;
      parts[1] = this.publicBytes;
      parts[2] = this.rho;
      parts[3] = hash;
      parts[4] = z;
      return ByteArrays.concatAll(parts);
   }
}

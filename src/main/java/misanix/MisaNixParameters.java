/*
 * Defines parameter sets as immutable pairs of a name and a level. Three shared instances carry
 * the names ML-KEM-512, ML-KEM-768 and ML-KEM-1024 with levels 2, 3 and 4.
 */
package misanix;

import crypto.SchemeSpec;

public final class MisaNixParameters implements SchemeSpec {
   public static final MisaNixParameters misaNix512 = new MisaNixParameters("ML-KEM-512", 2);
   public static final MisaNixParameters misaNix768 = new MisaNixParameters("ML-KEM-768", 3);
   public static final MisaNixParameters misaNix1024 = new MisaNixParameters("ML-KEM-1024", 4);
   public final String name;
   /**
    * Passed to the KemParameters constructor as its first argument when a private key is built.
    */
   public final int securityLevel;

   public MisaNixParameters(String name, int securityLevel) {
      this.name = name;
      this.securityLevel = securityLevel;
   }
}

/*
 * Interface constants built during interface initialization: primaryOid keeps the identifier
 * returned by createPrimaryOid, and initialized becomes true once initialize has constructed its
 * own identifiers.
 */
package app.oid;

import asn1.ObjectIdentifier;

public interface HashOids {
    public static final ObjectIdentifier primaryOid = createPrimaryOid();
    /**
     * Initialized after primaryOid, in declaration order, so each helper runs exactly once,
     * createPrimaryOid first.
     */
    public static final boolean initialized = initialize();

    static ObjectIdentifier createPrimaryOid() {
        // Only the last identifier is kept; the others are constructed and discarded.
        new ObjectIdentifier("1.3.14.3.2.2");
        new ObjectIdentifier("1.3.14.3.2.3");
        new ObjectIdentifier("1.3.14.3.2.4");
        new ObjectIdentifier("1.3.14.3.2.6");
        new ObjectIdentifier("1.3.14.3.2.7");
        new ObjectIdentifier("1.3.14.3.2.8");
        new ObjectIdentifier("1.3.14.3.2.9");
        new ObjectIdentifier("1.3.14.3.2.17");
        return new ObjectIdentifier("1.3.14.3.2.26");
    }

    static boolean initialize() {
        // Constructs further identifiers without keeping them.
        new ObjectIdentifier("1.3.14.3.2.27");
        new ObjectIdentifier("1.3.14.3.2.29");
        new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}

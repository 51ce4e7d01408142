/*
 * Builds a tree of object identifiers when the interface is initialized. buildRegistry constructs
 * several roots and their branches and returns only the last root it creates, which becomes
 * registry. initialize then adds branches to registry and builds further roots and branch chains.
 * Static interface fields initialize in textual order, so registry is set before initialize reads
 * it.
 */
package app.crypto;

import app.asn1.ObjectIdentifier;
import app.util.StringBuilderUtils;

public interface ObjectIdentifiers {

    /**
     * Holds whatever buildRegistry returns, which is the final identifier constructed there.
     */
    static final ObjectIdentifier registry = buildRegistry();

    static ObjectIdentifier buildRegistry() {
        ObjectIdentifier oid = new ObjectIdentifier("2.16.840.1.113730.1");
        oid.branch("1");
        oid.branch("2");
        oid.branch("3");
        oid.branch("4");
        oid.branch("7");
        oid.branch("8");
        oid.branch("12");
        oid.branch("13");

        // Reassigning oid drops the local reference to the previous root, so only the last root
        // reaches the return.
        oid = new ObjectIdentifier("2.16.840.1.113733.1");
        oid.branch("6.3");
        oid.branch("6.9");
        oid.branch("6.11");
        oid.branch("6.13");
        oid.branch("6.15");
        oid.branch("8.1");

        oid = new ObjectIdentifier("2.16.840.1.113719");
        oid.branch("1.9.4.1");

        oid = new ObjectIdentifier("1.2.840.113533.7");

        return oid;
    }

    /**
     * Declared after registry so that registry is already assigned when initialize runs;
     * reordering these fields would leave registry null at that point.
     */
    static final boolean initialized = initialize();

    static boolean initialize() {
        registry.branch("65.0");
        registry.branch("66.10");

        new ObjectIdentifier("1.3.6.1.5.5.8.1.2");
        new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");

        // The ObjectIdentifier returned by branch becomes the parent for the four branches that
        // follow.
        ObjectIdentifier organization = new ObjectIdentifier("1.3.6.1.4.1.3029").branch("1");
        organization.branch("1.1");
        organization.branch("1.2");
        organization.branch("1.3");
        organization.branch("1.4");

        ObjectIdentifier netscape = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");
        netscape.branch("1.5");
        netscape.branch("1.8");
        // addBranches adds all four listed branches to netscape in one call.
        StringBuilderUtils.addBranches(netscape, "1.12", "1.16", "2.4", "2.5");
        netscape.branch("2.7");
        netscape.branch("2.8");
        // branch("8") is added to the result of branch("3"), not to netscape itself.
        netscape.branch("3").branch("8");

        new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");
        new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");
        new ObjectIdentifier("2.16.840.1.114027.80.4.1");
        new ObjectIdentifier("2.16.840.1.113894.746875.1.1");
        ObjectIdentifier digicert = new ObjectIdentifier("2.16.840.1.114027.80.8.1");

        StringBuilderUtils.addBranches(digicert, "21", "22", "23", "24");
        StringBuilderUtils.addBranches(digicert, "26", "27", "34", "35");
        StringBuilderUtils.addBranches(digicert, "28", "29", "30", "31");
        StringBuilderUtils.addBranches(digicert, "32", "33", "40", "41");
        StringBuilderUtils.addBranches(digicert, "42", "43", "44", "45");
        StringBuilderUtils.addBranches(digicert, "46", "47", "48", "49");
        StringBuilderUtils.addBranches(digicert, "50", "51", "52", "53");

        // Always true; the field only records that initialization ran.
        return true;
    }

}

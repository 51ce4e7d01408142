/*
 * Holds a one-element array of integer attribute resource identifiers.
 */
package app.ids;

public abstract class ResourceIds {

    public static final int[] attributeIds = {
            2130969962,
    };
}

/*
 * Holds a shared CompatConstants instance and one EdgeToEdgeCompat, both created once when the
 * class loads.
 */
package compat;

public final class CompatConstants
{
    public static final CompatConstants INSTANCE = new CompatConstants();

    public static final EdgeToEdgeCompat EDGE_TO_EDGE = new EdgeToEdgeCompat();
}

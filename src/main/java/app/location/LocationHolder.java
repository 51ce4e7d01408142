/*
 * Holds a mutable, untyped list and has no behaviour of its own.
 */
package app.location;

import java.util.ArrayList;

public final class LocationHolder {
    public ArrayList items;
}

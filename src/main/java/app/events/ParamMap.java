/*
 * Final reference to a raw HashMap; the field cannot be reassigned, but the map itself stays
 * mutable.
 */
package app.events;

import java.util.HashMap;

public final class ParamMap {
    public final HashMap params;

    public ParamMap(HashMap hashMap) {
        this.params = hashMap;
    }
}

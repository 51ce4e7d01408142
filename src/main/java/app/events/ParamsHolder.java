/*
 * Pairs a Long with a raw HashMap; only the map reference is final.
 */
package app.events;

import java.util.HashMap;

public final class ParamsHolder {
    public final Long value;
    public final HashMap params;
    public ParamsHolder(Long value, HashMap params) {
        this.value = value;
        this.params = params;
    }
}

/*
 * Immutable pair of a string key and a raw HashMap whose entries stay mutable.
 */
package app.events;

import java.util.HashMap;

public final class StringMapHolder {
    public final String key;
    public final HashMap map;

    public StringMapHolder(String key, HashMap map) {
        this.key = key;
        this.map = map;
    }
}

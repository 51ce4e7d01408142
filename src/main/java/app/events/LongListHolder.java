/*
 * Immutable pair of a primitive long id and a raw ArrayList whose contents stay mutable.
 */
package app.events;

import java.util.ArrayList;

public final class LongListHolder {
    public final long id;
    public final ArrayList items;

    public LongListHolder(long id, ArrayList items) {
        this.id = id;
        this.items = items;
    }
}

/*
 * Carries a Long id and a raw HashMap; the map is stored as given, not copied.
 */
package app.events;

import java.util.HashMap;

public final class IdParamsHolder {
    public final Long id;
    public final HashMap params;

    public IdParamsHolder(Long id, HashMap params) {
        this.id = id;
        this.params = params;
    }
}

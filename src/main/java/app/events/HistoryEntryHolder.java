/*
 * Immutable key of a boxed Integer id and a History.Type, taken as the source of
 * PagedResultLoaded.
 */
package app.events;

import br.com.dormerix.zonaazul.model.History;

public final class HistoryEntryHolder {
    public final Integer id;
    public final History.Type type;

    public HistoryEntryHolder(Integer id, History.Type type) {
        this.id = id;
        this.type = type;
    }
}

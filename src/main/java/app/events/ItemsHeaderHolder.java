/*
 * Immutable title, subtitle and item list; the constructor demands an ArrayList though the field
 * is a List.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class ItemsHeaderHolder {
    public final List items;
    public final String title;
    public final String subtitle;

    public ItemsHeaderHolder(String title, String subtitle, ArrayList items) {
        // The caller's list reference is kept, so later changes to it show through here.
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
    }
}

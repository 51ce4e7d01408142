/*
 * Pairs one track group, taken by index from a Tracks object at construction, with a position and
 * a display label.
 */
package app.ui;

import androidx.media3.common.Tracks;

public final class ItemSelection {
    public final Tracks.Group entry;
    public final int position;
    public final String label;

    public ItemSelection(Tracks holder, int index, int position, String label) {
        this.entry = holder.getGroups().get(index);
        this.position = position;
        this.label = label;
    }
}

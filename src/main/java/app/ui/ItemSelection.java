package app.ui;

import x4.e1_2;
import x4.f1_2;

/**
 * Holds the entry chosen from a holder's list together with its display position and label.
 */
public final class ItemSelection {
    public final e1_2 entry;
    public final int position;
    public final String label;

    public ItemSelection(f1_2 holder, int index, int position, String label) {
        this.entry = holder.a.get(index);
        this.position = position;
        this.label = label;
    }
}

/*
 * Holds a shared state built from three nulls, plus a mutable current state.
 */
package app.toolbar;

import androidx.appcompat.widget.j3_2;

public abstract class ToolbarState {

    public static final j3_2 emptyState = new j3_2(null, null, null);

    public static j3_2 current;

}

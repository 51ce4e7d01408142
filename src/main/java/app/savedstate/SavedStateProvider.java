/*
 * Supplies a Bundle of state each time the owning registry saves.
 */
package app.savedstate;

import android.os.Bundle;

public interface SavedStateProvider {

    Bundle saveState();
}

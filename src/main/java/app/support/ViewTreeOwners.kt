/*
 * Looks up a SavedStateRegistryOwner by walking from a view up through its ancestors and taking
 * the first one stored under the view_tree_saved_state_registry_owner tag; the setter stores the
 * owner under that tag. A null receiver yields null, and the walk ends at the first parent that is
 * not a View.
 */
package app.support

import android.view.View
import app.savedstate.SavedStateRegistryOwner
import com.adyen.threeds2.R

object ViewTreeOwners {
    @JvmStatic
    fun View?.findSavedStateRegistryOwner(): SavedStateRegistryOwner? =
        generateSequence(this) { view ->
            view.parent as? View
        }.firstNotNullOfOrNull { view ->
            view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }

    @JvmStatic
    fun View.setSavedStateRegistryOwner(f: SavedStateRegistryOwner?) {
        setTag(R.id.view_tree_saved_state_registry_owner, f)
    }
}

/*
 * Composable lookup that starts at the hosting view and follows parents through
 * ViewParentResolver, returning the first NavigationEventDispatcherOwner found under the
 * view_tree_navigation_event_dispatcher_owner tag.
 */
package app.navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import br.com.jalravo.bhz.R
import helpers.ViewParentResolver
import navigationevent.NavigationEventDispatcherOwner

// Walks up from the current view until a view carries the owner tag.
@Composable
public fun findViewTreeNavigationEventDispatcherOwner(): NavigationEventDispatcherOwner? {
    var view: View? = LocalView.current
    var navigationOwner: NavigationEventDispatcherOwner? = null
    while (view != null) {
        navigationOwner = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                as? NavigationEventDispatcherOwner
        if (navigationOwner != null) return navigationOwner
        view = ViewParentResolver.getParent(view) as? View
    }
    // Reached only after the walk runs out of parents without a match, so the value returned here
    // is null.
    return navigationOwner
}

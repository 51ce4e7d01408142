package overlay

import android.view.View

/**
 * An overlay view that removes itself from its parent when dismissed.
 */
class DetachableView(@JvmField val view: View)

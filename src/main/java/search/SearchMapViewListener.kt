package search

/**
 * Listener of the map search bar (SearchMapView.listener), implemented by SearchMapActivity. The
 * search bar's touch and editor-action handlers cast it back to the activity to drive the list,
 * the map controls and the search bar state, so the type itself declares no callbacks.
 */
interface SearchMapViewListener

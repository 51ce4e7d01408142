package app.sheet

/** Listener of InfoOverlayView; kept for the sheet's owner, the sheet calls nothing on it. */
interface DismissEventListener

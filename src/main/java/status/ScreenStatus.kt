package status

/** Load status of a screen (idle, loading ...), kept in a screen's view state. */
interface ScreenStatus

package app.sheet

/** Listener of BuyBlockedSheet; the sheet only keeps it for its owner, and calls nothing on it. */
interface BuyBlockedListener

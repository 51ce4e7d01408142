package app.util.messages

/**
 * Listener of AddressSearchView. When a city is picked, LocationCallbackTask casts it back to the
 * delegate that set it to reach the main screen, so it carries no calls of its own.
 */
interface AddressSearchListener

package app.util.messages

/**
 * Listener of CountDownTimeView. When the time runs out the view casts it back to the Pix
 * listener that set it (PixCountDownListener) to reach its screen, so it carries no calls of its
 * own.
 */
interface CountDownListener

package app.state

/**
 * Event of the tag checkout: the order reached a final or authentication status and its result is
 * in the view state's orderFinish.
 */
object TagScreenSuccess

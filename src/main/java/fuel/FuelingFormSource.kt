package fuel

/**
 * Tags failures found on the fueling code form itself (before any request), so the error handler
 * shows them through the full error screen rather than as a plain server message.
 */
class FuelingFormSource

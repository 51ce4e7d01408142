package sessions

/**
 * Callback of a camera session; owner is the camera controller that opened it.
 */
class SessionCallback(@JvmField val owner: Any)

package app.state

import app.status.LoadState

/**
 * The payment asked for card authentication, which runs before the order can finish.
 */
object AuthenticatingState : LoadState

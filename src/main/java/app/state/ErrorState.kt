package app.state

import app.status.LoadState

/**
 * The last request failed.
 */
object ErrorState : LoadState

package app.state

import app.status.LoadState

/**
 * A request is running; screens show their loading overlay until the status moves on.
 */
object LoadingState : LoadState

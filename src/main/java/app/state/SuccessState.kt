package app.state

import app.status.LoadState

/**
 * The last request finished and its data is ready; screens draw their content.
 */
object SuccessState : LoadState

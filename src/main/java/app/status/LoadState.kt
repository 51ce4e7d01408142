package app.status

/**
 * Request status that a screen's view state carries; screens test it with `is`, for example to
 * show the loading overlay while it is app.state.LoadingState.
 */
interface LoadState

package lottie

/**
 * Receives playback events from [DotLottieAnimation]. Every method does nothing by default, so a
 * listener overrides only the events it needs.
 */
interface DotLottieEventListener {

    /** The animation has played to its end (not called while it loops forever). */
    fun onComplete() {}

    /** The animation could not be read (missing or broken asset); nothing will be played. */
    fun onLoadError() {}
}

package screens

import br.com.dormerix.zonaazul.activity.SplashActivity
import lottie.DotLottieEventListener

/**
 * Hears the splash animation of [activity]. Once it has played to its end, or could not be loaded
 * at all, the splash stops waiting on it and checks again whether it can move on.
 */
class SplashLottieListener(private val activity: SplashActivity) : DotLottieEventListener {

    override fun onComplete() {
        onPlaybackEnded()
    }

    override fun onLoadError() {
        onPlaybackEnded()
    }

    private fun onPlaybackEnded() {
        activity.splashScreenIsPlaying.value = false
        activity.checkReady()
    }
}

package screens

import br.com.dormerix.zonaazul.activity.SplashActivity

/**
 * Delayed retry of the splash: runs [SplashActivity.checkReady] again. [mode] tells which of the
 * splash's delayed actions this is, as in the app's other multi-purpose runnables; the splash
 * posts only its readiness check (mode 3).
 */
class SplashReadyCheck(private val activity: SplashActivity, val mode: Int) : Runnable {

    override fun run() {
        activity.checkReady()
    }
}

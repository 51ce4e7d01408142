/*
 * Keeps the system splash screen up while it decides where the app starts. Logged-in users go to
 * the main screen, others go to WelcomeActivity with the loaded device accounts, and a non-http
 * "route" deep link is opened directly. onCreate installs the splash with a keep condition tied to
 * keepSplashScreen, resolves the deep link, and shows a Lottie animation whose listener receives
 * this activity. It then calls checkReady, which either schedules a SplashReadyCheck retry or does
 * the one-time setup. checkReady navigates only while splashScreenIsPlaying is false; in the "SAO"
 * region that flag starts true and nothing in this file clears it. The Compose state fields are
 * shared between the activity logic, the keep condition and the composition.
 */
package br.com.dormerix.zonaazul.activity

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import android.accounts.Account
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import animation.LottieSource
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import cache.SessionCache
import com.welverio.dlplayer.Mode
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import androidx.activity.compose.setContent
import config.AppConfig2
import session.SessionStore
import app.events.EmptyHolder
import app.intercom.AnalyticsLogger
import lottie.DotLottieAnimation
import app.ui2.BaseActivity
import screens.SplashLottieListener
import screens.SplashReadyCheck
import app.theme.AppColors

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Holds an http deep link until navigation, where it is forwarded only to the main screen.
     */
    private var schemeUrl: String? = null
    /**
     * Counts scheduled retries. Once it reaches 3, checkReady stops waiting for remote config.
     */
    private var tryCounter: Int = 0
    private var alreadyEnter: Boolean = false

    private val clarityInitialized = mutableStateOf(false)
    /**
     * Public so code outside this class can change it. Navigation in checkReady is skipped while
     * it is true.
     */
    val splashScreenIsPlaying = mutableStateOf(true)
    val keepSplashScreen = mutableStateOf(true)


    fun checkReady() {

        Log.i("LAUNCH>>>", "checkReady $user alreadyEnter:$alreadyEnter tryCounter:$tryCounter splashScreenIsPlaying: ${splashScreenIsPlaying.value}")

        user = SessionStore.getCurrentUser()
        // Since && binds tighter, this reads: user present, or alreadyEnter, or remote config
        // loaded and ready, or at least 3 retries. Example: with no user or config, calls with
        // tryCounter at 0, 1 and 2 reschedule; the call with tryCounter at 3 proceeds.
        val finish: Boolean = user != null || (alreadyEnter || AppUtils.remoteConfig != null && AppUtils.remoteConfigReady || tryCounter >= 3)

        if (finish) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The flag keeps Clarity from being initialized twice when checkReady runs again.
                // Clarity is used only on API 29 and above.
                if (!clarityInitialized.value) {
                    clarityInitialized.value = true
                    val clarityConfig = ClarityConfig(getString(R.string.microsoft_clarity_id))
                    var id : String? = null
                    if (user?.id != null) {
                        id = user?.id?.toString()
                        // The custom user id is set before initialize, and only when the user has
                        // an id.
                        Clarity.setCustomUserId(id)
                    }
                    Clarity.initialize(applicationContext, clarityConfig)
                }
            }
            AnalyticsLogger.login(user)
            val isE = user != null
            EventBus.getDefault().postSticky(EmptyHolder())
            // Throws if loginManager is null. The loaded accounts are what WelcomeActivity
            // receives below.
            items = loginManager!!.loadAccounts()
            Log.i("LAUNCH>>>", "STOP! ${splashScreenIsPlaying.value}")

            if (!splashScreenIsPlaying.value) {
                Log.i("LAUNCH>>>", "PASS!")
                val intent: Intent = if (isE) {
                    createMainIntent().apply {
                        schemeUrl?.let {
                            putExtra("SCHEME_LAUNCHER_URL", it)
                        }
                    }
                } else {
                    Intent(this@SplashActivity, WelcomeActivity::class.java)
                        .apply { putParcelableArrayListExtra("ACCOUNT_LIST", ArrayList(items as List<Account>)) }
                }
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                // Zero transition resources mean no animation when switching to the next screen.
                overridePendingTransition(0, 0)
                finishAfterTransition()
                Log.i("LAUNCH>>>", "READY!!")
                // Releasing the keep condition lets the system splash close once the next activity
                // is started.
                keepSplashScreen.value = false
            }

        } else {
            // Nothing to decide on yet: retry shortly, at most three times
            DelayUtils.runDelayed(this, SplashReadyCheck(this, 3), 600, false)
            // The counter is increased after scheduling, so each scheduled check sees the raised
            // value.
            tryCounter++
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library needs. The condition is
        // checked again until it returns false.
        installSplashScreen().setKeepOnScreenCondition { keepSplashScreen.value }

        super.onCreate(savedInstanceState)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.setAppearanceLightStatusBars(false)
        controller.setAppearanceLightNavigationBars(false)


        val deepLink: String? = intent.getStringExtra("route")
        val hasLink = (deepLink?.length ?: 0) > 0

        // A region matching "SAO" in any letter case turns on the animated splash. The line below
        // then releases the system splash so the animation is visible.
        splashScreenIsPlaying.value = AppConfig2.region.equals("SAO", ignoreCase = true)

        if (splashScreenIsPlaying.value) keepSplashScreen.value = false
        Log.i("LAUNCH>>>", "enter -> splashScreenIsPlaying:" + splashScreenIsPlaying.value + " - keepSplashScreen: " + keepSplashScreen.value)

        // A non-http route opens at once through ACTION_VIEW and returns, skipping the content,
        // checkReady and the cache clear.
        if (deepLink != null && hasLink) {
            if (deepLink.contains("http")) {
                schemeUrl = deepLink
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
                finishAfterTransition()
                keepSplashScreen.value = false
                return
            }
        }
        setContent {
            Scaffold(
                backgroundColor = AppColors.splashBackground,
                content = { paddingValues ->
                    DotLottieAnimation(
                        Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        LottieSource("loading/splash.lottie"),
                        true,
                        false,
                        false,
                        speed = 1f,
                        playMode = Mode.FORWARD,
                        eventListeners = listOf(SplashLottieListener(this@SplashActivity))
                    )
                }
            )

        }
        // When this preference is true, the first checkReady proceeds without waiting for a user
        // or remote config.
        alreadyEnter = AppUtils.getPreferences(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)
        checkReady()
        // Runs after the first readiness check on every creation that was not redirected by a deep
        // link.
        SessionCache.entries.clear()
    }

}

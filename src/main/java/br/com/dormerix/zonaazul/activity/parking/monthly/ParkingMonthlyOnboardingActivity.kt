/*
 * Shows a one-page introduction to monthly parking and, from its button, moves the user to the
 * monthly dashboard. onCreate sets the analytics tag, composes a toolbar with help, the title, the
 * description and the start button, and installs the back callback. startMonthlyParking records
 * the onboarding as seen, forwards the route bundle to the dashboard and finishes, so this screen
 * does not stay on the back stack. onResume reports the screen under the tag each time it comes
 * forward.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.parking.access.ActivityBackPressedCallback
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.RoundButton
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import session.SessionStore

/**
 * First visit to monthly parking: what the service is, and a button into the monthly dashboard.
 * Going on marks the onboarding as seen for the user ("PARKING_MONTHLY_ONBOARDING_<userId>"), so
 * the partner dashboard opens the monthly dashboard directly next time. The route bundle a deep
 * link brought ("routeNotification") is passed on.
 */
class ParkingMonthlyOnboardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content and before the first onResume, which passes it to trackScreen.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_parking_monthly_onboarding, this)

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_monthly_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            action = "HELP",
                            onActionClick = { openHelpCenter("MONTHLY_PARKING", null) },
                        )
                    },
                    backgroundColor = Color.Transparent,
                ) { padding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = "Seja mensalista",
                            color = AppTheme.colors.textTitle,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = "Contrate um plano mensal em um estacionamento parceiro, pague pelo app e entre na garagem com o seu cartão de acesso digital.",
                            color = AppTheme.colors.textBody,
                            fontSize = 16.sp,
                        )
                        // The weighted spacer takes all the free height, so the Center arrangement
                        // has none left to share: the texts sit at the top and the button at the
                        // bottom.
                        Spacer(Modifier.weight(1f))
                        RoundButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Começar",
                            style = "BRAND_SECONDARY",
                            size = "LARGE",
                            shadow = 0.dp,
                            click = { startMonthlyParking() },
                        )
                    }
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 10))
    }

    private fun startMonthlyParking() {
        // Uses the activity's user, else the session's; with neither, the key ends in null. For
        // example, id 42 gives PARKING_MONTHLY_ONBOARDING_42.
        val userId = (user ?: SessionStore.getUser())?.id
        // apply() writes the flag in the background, and the write is queued before the dashboard
        // is started.
        AppUtils.getPreferences(this, "PREFS_UTILS").edit()
            .putBoolean("PARKING_MONTHLY_ONBOARDING_$userId", true)
            .apply()
        val intent = Intent(this, ParkingMonthlyDashboardActivity::class.java)
        // getBundleExtra returns null when no route bundle was brought, and that null is passed on
        // as it is.
        intent.putExtra("routeNotification", getIntent().getBundleExtra("routeNotification"))
        startActivity(intent)
        transitionFromRight()
        // Finishing drops the onboarding from the back stack, so back from the dashboard does not
        // return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen is tracked again.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}

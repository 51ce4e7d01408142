package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsTracker
import app.parking.access.ActivityBackPressedCallback
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.ToolBar
import parking.monthly.ui.ParkingMonthlyMigrationSuccess

/**
 * Shown when a plan hired outside the app has been migrated (digitalized) into a monthly plan;
 * ParkingMonthlyCheckoutActivity opens it with CLEAR_TOP and NEW_TASK, without extras. Both the
 * button and back lead to the monthly dashboard, since the checkout screens behind it are gone.
 */
class ParkingMonthlyMigrationSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = "Vagapark Mensal",
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            action = "HELP",
                            onActionClick = { openHelpCenter("MONTHLY_PARKING", null) },
                        )
                    },
                    backgroundColor = AppTheme.colors.background,
                ) { padding ->
                    ParkingMonthlyMigrationSuccess(
                        modifier = Modifier.padding(padding),
                        onClickGoToPass = {
                            AnalyticsTracker.getInstance(this@ParkingMonthlyMigrationSuccessActivity).logEvent("go_to_access_ticket")
                            openDashboard()
                        },
                    )
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 9))
    }

    /** Brings the monthly dashboard forward and drops the screens above it. */
    private fun openDashboard() {
        val intent = Intent(this, ParkingMonthlyDashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        transitionFromLeft()
    }
}

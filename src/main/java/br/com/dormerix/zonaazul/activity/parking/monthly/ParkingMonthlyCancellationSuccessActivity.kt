/*
 * Shows the result screen after a monthly parking cancellation. It reads a CancellationStatus from
 * the intent extra "cancellationStatus" and passes its title and subtitle to the Compose screen.
 * The toolbar back, menu and home actions all just finish the activity. The analytics tag is set
 * once in onCreate and sent in onResume.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus
import br.com.jalravo.bhz.R
import app.ui3.ToolBar
import androidx.activity.compose.setContent
import app.parking.access.ActivityBackPressedCallback
import parking.monthly.ui.ParkingMonthlyCancellationSuccess
import app.theme.AppTheme

class ParkingMonthlyCancellationSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tag is assigned here, before onResume runs, so the tracking call there always has a
        // value; it uses the onboarding screen name resource.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_parking_monthly_onboarding, this)

        // This is null when the extra is missing; the content then shows empty title and subtitle
        // strings instead of failing.
        val cancellationStatus = intent.getParcelableExtra<CancellationStatus>("cancellationStatus")

        setContent {
            AppTheme {
                // The Scaffold's padding is applied to the content below, so the screen is laid
                // out clear of the toolbar.
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_parking_monthly_title),
                            onBackClick = {
                                finish()
                            }
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { padding ->
                    ParkingMonthlyCancellationSuccess(
                        modifier = Modifier.padding(padding),
                        title = cancellationStatus?.title ?: "",
                        subtitle = cancellationStatus?.subtitle ?: "",
                        onMenuClick = {
                            finish()
                        },
                        onHomeClick = {
                            finish()
                        }
                    )
                }
            }
        }

        // The back press is routed through this dispatcher callback, which the onBackPressed
        // override below hands it on to.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from another activity records a
        // new view with the same tag.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    /**
     * Hands the system back key on to the registered dispatcher callback.
     */
    override fun onBackPressed() {
        // System back goes through the dispatcher callback
        super.onBackPressed()
    }

}

package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.parking.access.ActivityBackPressedCallback
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.ToolBar
import br.com.jalravo.bhz.R
import parking.monthly.ui.ParkingMonthlyPaymentSuccess

/**
 * Shown once a monthly plan is paid (ParkingMonthlyCheckoutActivity opens it with CLEAR_TOP and
 * NEW_TASK, without extras). Its button leads to the monthly dashboard, where the access card is;
 * the toolbar offers back and the monthly parking help.
 */
class ParkingMonthlyPaymentSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
                    backgroundColor = AppTheme.colors.background,
                ) { padding ->
                    ParkingMonthlyPaymentSuccess(
                        modifier = Modifier.padding(padding),
                        title = "Eba, deu tudo certo!",
                        subtitle = "Pronto! A sua vaga est\u00e1 reservada. Voc\u00ea pode usar o estacionamento um dia antes do per\u00edodo contratado.",
                        onClickGoToPass = { openDashboard() },
                    )
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 12))
    }

    /** Brings the monthly dashboard forward and drops the screens above it. */
    private fun openDashboard() {
        val intent = Intent(this, ParkingMonthlyDashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        transitionFromLeft()
    }
}

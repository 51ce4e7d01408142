/*
 * Builds a fixed payment-confirmation screen. scaffoldContent hosts a Scaffold whose top bar comes
 * from toolbarContent and whose body comes from bodyContent, which passes hard-coded Portuguese
 * title and subtitle text to ParkingMonthlyPaymentSuccess.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ui3.ToolBar

import br.com.jalravo.bhz.R

object PaddingValuesHeader {
    @Composable
    fun scaffoldContent() {
        // The transparent background lets whatever lies behind the Scaffold show through.
        Scaffold(
            topBar = { toolbarContent() },
            backgroundColor = Color.Transparent,
            content = { innerPadding ->
                bodyContent(innerPadding)
            }
        )
    }

    @Composable
    fun toolbarContent() {
        // The title comes from string resources, and the back and HELP handlers passed here are
        // empty lambdas.
        ToolBar(stringResource(R.string.zul_parking_monthly_title), onBackClick = {}, action = "HELP", onActionClick = {})
    }

    @Composable
    private fun bodyContent(it: PaddingValues) {
        ParkingMonthlyPaymentSuccess(
            title = "Pagamento confirmado!",
            subtitle = "Acesse o estacionamento <highlight> aproximando o QR Code do cartão de acesso no leitor </highlight> junto à cancela."
        )
    }
}

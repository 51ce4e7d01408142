/*
 * Builds the cancellation success screen from three top-level composable lambdas: a transparent
 * Scaffold whose top bar is the monthly-parking toolbar with a HELP action, and whose body shows a
 * fixed payment-confirmed message with detail text.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import br.com.jalravo.bhz.R
import app.ui3.ToolBar

/**
 * toolbarLambda and contentLambda are read only when this lambda runs, not when it is created, so
 * declaring them further down is fine.
 */
val scaffoldLambda: @Composable () -> Unit = {
    Scaffold(
        topBar = toolbarLambda,
        content = contentLambda,
        backgroundColor = Color.Transparent,
    )
}

val toolbarLambda: @Composable () -> Unit = {
    ToolBar(
        title = stringResource(R.string.zul_parking_monthly_title),
        onBackClick = {},
        action = "HELP",
        onActionClick = {},
    )
}

/**
 * The PaddingValues passed in by Scaffold are not applied to the content.
 */
val contentLambda: @Composable (PaddingValues) -> Unit = {
    ParkingMonthlyCancellationSuccess(message = "Pagamento confirmado!", detail = "Dirija-se ao local escolhido e <highlight> acesse a garagem através do QR code </highlight> no seu cartão digital de acesso.")
}

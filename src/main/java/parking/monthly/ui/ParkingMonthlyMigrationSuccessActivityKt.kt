@file:JvmName("ParkingMonthlyMigrationSuccessActivityKt")

package parking.monthly.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Body of ParkingMonthlyMigrationSuccessActivity: the plan that was digitalized in the migration
 * flow is now a monthly plan of the app, reached through its access card. Same layout as the
 * payment success, with the migration message.
 */
@Composable
fun ParkingMonthlyMigrationSuccess(
    modifier: Modifier = Modifier,
    onClickGoToPass: (() -> Unit)? = null,
) {
    ParkingMonthlyPaymentSuccess(
        modifier = modifier,
        title = "Eba, deu tudo certo!",
        subtitle = "Pronto! O seu plano mensal foi digitalizado. Agora \u00e9 s\u00f3 usar o cart\u00e3o de acesso para entrar no estacionamento.",
        onClickGoToPass = onClickGoToPass,
    )
}

/*
 * Holds reusable Compose content lambdas for dialogs: two button labels drawn inside a RowScope
 * and a cancellation bottom sheet built on BottomSheetDelete with fixed Portuguese texts. Each is
 * a @JvmField val on an object, so it is exposed as a static field, and none of them shares state
 * with the others.
 */
package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R
import app.theme.AppTheme

object ComposeDialogContent {
    /**
     * Label for an outlined-style button; its text comes from a string resource, it is padded 15dp
     * horizontally and 8dp vertically, and its color is read from AppTheme so it follows the
     * current theme.
     */
    @JvmField
    val gotItButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 8.dp),
            text = stringResource(R.string.global_ok_got_it_button_title),
            color = AppTheme.colors.outlinedButtonText,
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * Larger label with no padding; no color is set, so it takes the default text color.
     */
    @JvmField
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.global_confirm),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * The confirm callback is wrapped in remember so that every recomposition passes the same
     * lambda instance.
     */
    @JvmField
    val cancelReservationSheet: @Composable () -> Unit = {
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
        BottomSheetDelete(
            "Confirmar cancelamento",
            "Tem certeza que deseja cancelar?",
            "O cancelamento é gratuito até\n24h antes do início da reserva. Após este prazo, serão seguidas as regras\ne procedimentos descritos nos Termos\ne Condições de Utilização do serviço.",
            // The preview's confirm does nothing.
            remember { { _: Boolean -> } }
        )
    }
}

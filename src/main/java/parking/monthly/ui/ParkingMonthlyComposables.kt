/*
 * Holds the fixed building blocks for three monthly parking screens: edition unavailable, the
 * vehicles card and the payment error. Each screen lambda fills a Scaffold with a transparent
 * background, passing a toolbar lambda as topBar and a content lambda that receives the Scaffold's
 * PaddingValues. Each toolbar shows a title string resource and a HELP action, and keeps its two
 * ClickAction objects in remember so they survive recomposition. The list-item and button lambdas
 * take LazyItemScope or RowScope receivers, so callers can use them only inside a lazy list item
 * or a row-scoped slot.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import pv.ClickAction
import app.ui.list.CardInfo
import app.theme.AppTheme
import app.ui3.TextAutoResize
import app.ui3.TextSizeRange
import app.ui3.ToolBar
import app.ui3.VehicleRaw

/**
 * As an object, it creates every lambda once, so callers reuse the same instances.
 */
object ParkingMonthlyComposables {

    // ── Edition not yet available ──────────────────────────────────────────

    val editionUnavailableToolBar: @Composable () -> Unit = {
        ToolBar(
            stringResource(R.string.zul_parking_monthly_title),
            onBackClick = remember { ClickAction(13) },
            action = "HELP",
            onActionClick = remember { ClickAction(14) },
        )
    }

    /**
     * The title, message and button label are fixed literals here; the shown code does not fill
     * them from state.
     */
    val editionUnavailableContent: @Composable (PaddingValues) -> Unit = {
        GenericStatusBottomSheet(
            "Edição ainda não disponível",
            "Como você editou seus veículos recentemente, a próxima edição estará disponível em 2 dia(s)",
            "Ok, entendi",
        )
    }

    /**
     * The toolbar and content are passed as references to the properties above, so a change to
     * either part applies to this screen too.
     */
    val editionUnavailableScreen: @Composable () -> Unit = {
        Scaffold(
            topBar = editionUnavailableToolBar,
            backgroundColor = Color.Transparent,
            content = editionUnavailableContent,
        )
    }

    // ── Vehicles card ──────────────────────────────────────────────────────

    val vehiclesToolBar: @Composable () -> Unit = {
        ToolBar(
            stringResource(R.string.zul_parking_monthly_title),
            onBackClick = remember { ClickAction(10) },
            action = "HELP",
            onActionClick = remember { ClickAction(11) },
        )
    }

    /**
     * Places the "Veículos" label and a VehicleRaw built from a fresh Vehicle() in the card, so
     * the same vehicle appears on every composition.
     */
    val vehiclesSection: @Composable () -> Unit = {
        Text(
            "Veículos",
            modifier = Modifier,
            color = AppTheme.colors.textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
        )
        VehicleRaw(vehicle = Vehicle())
    }

    /**
     * The ClickAction passed as onClick sits in remember so the card gets the same handler object
     * on each recomposition.
     */
    val vehiclesCardContent: @Composable (PaddingValues) -> Unit = {
        CardInfo(
            onClick = remember { ClickAction(12) },
            contentAlignment = Alignment.TopEnd,
            content = vehiclesSection,
        )
    }

    /**
     * Pairs with vehiclesToolBar in the same way as the other screens, using its own pair of
     * ClickAction numbers.
     */
    val vehiclesScreen: @Composable () -> Unit = {
        Scaffold(
            topBar = vehiclesToolBar,
            backgroundColor = Color.Transparent,
            content = vehiclesCardContent,
        )
    }

    // ── Payment error ──────────────────────────────────────────────────────

    val paymentErrorToolBar: @Composable () -> Unit = {
        ToolBar(
            stringResource(R.string.zul_parking_monthly_plan_and_payment),
            onBackClick = remember { ClickAction(15) },
            action = "HELP",
            onActionClick = remember { ClickAction(16) },
        )
    }

    /**
     * Passes only a title and a message, with no button label, unlike the generic status sheet
     * above.
     */
    val paymentErrorContent: @Composable (PaddingValues) -> Unit = {
        PaymentErrorBottomSheet(
            "Oops! Algo não saiu como planejado",
            "Estamos enfrentando um problema. Por favor, tente novamente. Se algum valor foi debitado, ele será estornado automaticamente.",
        )
    }

    /**
     * Uses the plan-and-payment title rather than the monthly title used by the other two screens.
     */
    val paymentErrorScreen: @Composable () -> Unit = {
        Scaffold(
            topBar = paymentErrorToolBar,
            backgroundColor = Color.Transparent,
            content = paymentErrorContent,
        )
    }

    // ── List items and buttons ─────────────────────────────────────────────

    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    /**
     * The trailing 16 dp spacer sits inside the item, so the gap stays attached to the header when
     * the list scrolls.
     */
    val reviewHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Confira antes de prosseguir:",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
    }

    /**
     * The start and end padding is 20 dp each, maxLines is 1 and overflow is Ellipsis, so a label
     * that cannot fit on one line is cut off with an ellipsis instead of wrapping.
     */
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        TextAutoResize(
            "Continuar",
            TextSizeRange(12.sp, 18.sp),
            Modifier.padding(start = 20.dp, end = 20.dp),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )
    }

    /**
     * Uses the same "Ok, entendi" wording as the edition-unavailable sheet, with a fixed 16 sp
     * bold font instead of auto-resizing.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "Ok, entendi",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

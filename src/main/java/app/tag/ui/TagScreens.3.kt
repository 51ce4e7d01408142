package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.preview.TagOrderPreviewProvider
import app.preview.ZalreLorDashboardPreviewProvider
import app.theme.AppTheme
import app.ui.form.FieldActionLambda
import app.ui2.ComposeShapeHelpers
import app.ui3.ButtonsCompose
import app.ui3.StateActionHandler
import app.util.BooleanStateFactory
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.jalravo.bhz.R

/** List item that reserves the height measured for the bottom button area. */
@Composable
internal fun LazyItemScope.BottomButtonSpacer(state: MutableState<IntSize>) {
    val density = LocalDensity.current
    // Zero width keeps the spacer invisible; only the measured height matters, and it is 0 until
    // the bar has been measured once.
    Spacer(Modifier.then(Modifier.size(0.dp, with(density) { state.value.height.toDp() })))
}

/**
 * uiMode 16 and 32 select night-mode off and on, giving light and dark renderings of each preview.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun TagDashboardScreenPreview(
    @PreviewParameter(ZalreLorDashboardPreviewProvider::class) dashboard: ZalreLorDashboard?,
)
{
    Box(modifier = Modifier.background(AppTheme.colors.background)) {
        // Preview data with tag status "MISSING" shows the missing-tag screen; every other status,
        // and a null dashboard, goes to the regular dashboard.
        if (dashboard?.tagStatus == "MISSING") {
            TagMissingScreen(dashboard)
        } else {
            TagDashboardScreen(dashboard = dashboard, function = remember { BooleanStateFactory(9) })
        }
    }
}

@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun TagDeliveryStatusScreen(
    @PreviewParameter(TagOrderPreviewProvider::class) order: TagOrder?,
    modifier: Modifier = Modifier,
    onPortabilityCallback: ((String) -> Unit)? = null,
)
{
    val isInspectionMode: Boolean = LocalInspectionMode.current
    val stateProductHeight: MutableState<IntSize> = remember{
        mutableStateOf<IntSize>(IntSize.Companion.Zero)
    }
    // Any status other than delivered or shipped, including null, falls back to the requested
    // illustration.
    val image: Int  = when(order?.trackingStatus) {
        "DELIVERED" -> R.drawable.tag_delivery_status_delivered_gfx
        "SHIPPED" -> R.drawable.tag_delivery_status_sent_gfx
        else -> R.drawable.tag_delivery_status_requested_gfx
    }

    // Unlike the image, an unknown or null status gives no local title or description.
    val statusTitle: String? = when (order?.trackingStatus) {
        "SHIPPED" -> "Tag a caminho"
        "DELIVERED" -> "Tag entregue"
        "PLACED" -> "Tag solicitada"
        else -> null
    }
    val statusDescription: String? = when (order?.trackingStatus) {
        "SHIPPED" -> "Seu pedido está em rota de entrega para o endereço:"
        "DELIVERED" -> "Seu pedido foi entregue no endereço abaixo. Ative a tag, faça uma recarga e comece a usar!"
        "PLACED" -> "Seu pedido está sendo preparado e, em até 7 dias, será entregue no endereço abaixo:"
        else -> null
    }
    // A non-empty server text replaces the status text; a missing one clears it
    val textTitle: String? = order?.trackingMessage?.ifEmpty { statusTitle }
    // The Elvis fallbacks only act when the server field is empty; a null field leaves the text
    // null instead of using the status text.
    val textDescription: String? = order?.trackingDescription?.ifEmpty { statusDescription }
    // A null order or vehicle list counts as zero vehicles, which selects the singular wording.
    val vehicleSize = order?.tagOrderVehicles?.size ?: 0x0000
    val vehicleLabel = if (vehicleSize > 1) "Veículos" else "Veículo"
    val portabilityMessage = if (vehicleSize > 1) {
        "Já existem tags vinculadas a algumas placas. Por isso, vamos solicitar a liberação desses veículos para as novas tags."
    } else {
        "Já existe uma tag vinculada à essa placa. Por isso, vamos solicitar a liberação do veículo para a nova tag."
    }
    Box(modifier = modifier) {
        // The list content is rebuilt only when one of these keys changes; any new value passed to
        // TagOrderDetailsBuilder must be added here or the list keeps showing stale data.
        LazyColumn(content = remember(
            image,
            textTitle,
            textDescription,
            order,
            vehicleLabel,
            portabilityMessage,
            isInspectionMode,
            onPortabilityCallback
        ) {
            TagOrderDetailsBuilder(
                textTitle,
                textDescription,
                order,
                image,
                vehicleLabel,
                portabilityMessage,
                isInspectionMode,
                onPortabilityCallback,
                stateProductHeight
            )
        }
        )
        // The measured height of this overlaid button bar feeds stateProductHeight, which the list
        // reads to reserve matching space at its end so the last items can scroll clear of the
        // bar.
        Box(modifier = Modifier.align(Alignment.BottomCenter).background(AppTheme.colors.background.copy(alpha = 0.9f)).onSizeChanged(remember { StateActionHandler(stateProductHeight, 18) })) {
            // Manual portability takes precedence over the delivery status when choosing the
            // button text.
            val btnText: String = if (order?.manualPortabilityNeeded == true) {
                "Liberar veículo"
            } else {
                if(order?.trackingStatus == "DELIVERED") {
                    "Ir para Tag de pedágio"
                }  else {
                    "Voltar para o início"
                }
            }
            // The bottom padding adds the navigation bar inset to 30 dp so the button stays above
            // the system bar.
            ButtonsCompose.RoundButton(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp + ComposeShapeHelpers.navigationBarBottomPadding(WindowInsets.Companion)), enabled = true, text = btnText, color = if (order?.trackingStatus == "DELIVERED") "BRAND_STROKE" else "BRAND", size = if (order?.manualPortabilityNeeded == true) "EXTRA_LARGE" else "LARGE", elevation = 0.dp, onClickLambda = remember(order, onPortabilityCallback) { FieldActionLambda(4, onPortabilityCallback, order) }
            )
        }
    }
}

/** List item showing the delivery status illustration. */
@Composable
internal fun LazyItemScope.DeliveryStatusImage(image: Int) {
    Image(
        painter = painterResource(image),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.FillWidth
    )
}

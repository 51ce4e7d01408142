/*
 * Renders the parking-access purchase screen in Compose, and also provides parts of it as separate
 * lazy-list items. ParkingAccessCheckout collects the order, vehicle type list and pre-checkout
 * flows of an optional CheckoutState. It lays them out as a scrolling list: an optional order
 * banner, the vehicle type choice and the quantity choice, with a payment footer pinned to the
 * bottom. User choices go back into CheckoutState through selectVehicleType and updateQuantity,
 * and a footer tap hands the current pre-checkout to the caller. The three item functions repeat
 * the list blocks with their state passed in as arguments, and the preview renders the screen with
 * no state at all.
 */
@file:JvmName("ParkingAccessCheckoutKt")

package app.parking.access

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.input.PaymentStatusNotification
import app.form.input.QuantitySelector
import app.form.input.VehicleTypeSelector
import app.theme.AppTheme
import app.ui3.FooterPayment
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import viewmodel.CheckoutState

/**
 * Every parameter defaults to null so the screen can render without a view model. With a null
 * checkoutState every collected state is null, no order banner appears, the selectors receive null
 * values and the footer shows no totals.
 */
@Composable
fun ParkingAccessCheckout(
    checkoutState: CheckoutState? = null,
    onPreCheckout: ((ParkingAccessPreCheckout) -> Unit)? = null,
    onOrderClick: ((ParkingAccessOrder) -> Unit)? = null
) {
    // Footer size in pixels, written by onSizeChanged on the footer and read by the last list
    // item. It starts at IntSize.Zero, so the list has no bottom space until the footer is first
    // measured and this state change recomposes the spacer.
    val footerHeight = remember { mutableStateOf(IntSize.Zero) }
    // collectAsState without an initial value is only defined for StateFlow, so these three
    // properties are StateFlows. Each collected State recomposes the screen when its flow emits,
    // and is null when checkoutState is null.
    val state = checkoutState?.vehicleTypes?.collectAsState()
    val preCheckoutState = checkoutState?.preCheckout?.collectAsState()
    val orderState = checkoutState?.order?.collectAsState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The banner item exists only while the order flow holds a non-null order, and it is
            // then the first entry of the list.
            orderState?.value?.let { order ->
                item {
                    PaymentStatusNotification(
                        Modifier.clickable {
                            // Focus is cleared before the callback, so no field stays focused when
                            // the order is handed to the caller.
                            focusManager.clearFocus()
                            onOrderClick?.invoke(order)
                        },
                        order.status,
                        order.message
                    )
                }
            }
            item {
                Spacer(Modifier.height(25.dp))
                Text(
                    text = "Quantos acessos deseja comprar?",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Tipo de acesso",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // The third argument is the current selection wrapped in a ParkingAccessBalance
                // that carries only the vehicle type, or null when no type is selected. It reads
                // checkoutState.vehicleType directly rather than through a collected state.
                VehicleTypeSelector(
                    state?.value,
                    { vehicleType ->
                        focusManager.clearFocus()
                        checkoutState?.selectVehicleType(vehicleType)
                    },
                    checkoutState?.vehicleType?.value?.let { ParkingAccessBalance(vehicleType = it) }
                )
            }
            item {
                Text(
                    text = "Quantidade",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // Quantity changes go to updateQuantity together with the Android context taken
                // from LocalContext. The selector also receives the focus manager.
                QuantitySelector(
                    checkoutState?.quantity?.intValue,
                    { quantity -> checkoutState?.updateQuantity(context, quantity) },
                    focusManager
                )
                // The small note under the quantity appears only when a pre-checkout is present
                // and its footerText is non-null.
                val footerText = preCheckoutState?.value?.footerText
                if (footerText != null) {
                    Text(
                        text = footerText,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
            item {
                // Reserves room so the last items are not hidden behind the footer
                val density = LocalDensity.current
                // Converts the measured pixel height to dp with the current density. For example,
                // a footer measured at 168 px on density 2.0 gives an 84 dp spacer, so the last
                // real item can scroll clear of the footer.
                Spacer(Modifier.size(1.dp, with(density) { footerHeight.value.height.toDp() }))
            }
        }
        // Read during composition for the displayed totals only. The click handler reads
        // preCheckoutState again, so it passes the value current at tap time rather than the one
        // captured here.
        val preCheckout = preCheckoutState?.value
        FooterPayment(
            modifier = Modifier.align(Alignment.BottomCenter).onSizeChanged { footerHeight.value = it },
            onClick = {
                val current = preCheckoutState?.value
                if (current != null) {
                    // The button is always enabled, but a tap before any pre-checkout exists does
                    // nothing.
                    onPreCheckout?.invoke(current)
                }
            },
            total = preCheckout?.total,
            discount = null,
            enabled = true,
            subtotal = preCheckout?.subtotal,
            showSubtotal = true
        )
    }
}

/**
 * Calls the screen with every argument null, so it shows the bare layout with no flow data and no
 * callbacks.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun ParkingAccessCheckoutPreview() {
    AppTheme {
        ParkingAccessCheckout()
    }
}

/**
 * The quantity item of the checkout list: the label, the quantity selector and the pre-checkout
 * footer note, as in ParkingAccessCheckout. The list-content lambda (LazyListItemLambda kind 10)
 * shows it; the scope comes last to match that caller.
 */
@Composable
fun ParkingAccessQuantityItem(
    checkoutState: CheckoutState?,
    context: Context?,
    focusManager: FocusManager,
    preCheckoutState: State<*>?,
    scope: LazyItemScope
) {
    Text(
        text = "Quantidade",
        modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
    // Same content as the quantity block inside ParkingAccessCheckout, except that a null context
    // skips the call to updateQuantity instead of passing a context.
    QuantitySelector(
        checkoutState?.quantity?.intValue,
        { quantity -> if (context != null) checkoutState?.updateQuantity(context, quantity) },
        focusManager
    )
    // The state is typed State<*>, so its value is cast to ParkingAccessPreCheckout?. The caller
    // must pass a state holding that type or null, or the cast fails at runtime.
    val footerText = (preCheckoutState?.value as ParkingAccessPreCheckout?)?.footerText
    if (footerText != null) {
        Text(
            text = footerText,
            modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The order banner of [ParkingAccessCheckout] as a lazy item for lists built outside it (a_2 kind
 * 8): tapping it clears focus and passes [order] to [onOrderClick].
 */
@Composable
fun PaymentStatusItem(
    onOrderClick: ((ParkingAccessOrder) -> Unit)?,
    order: ParkingAccessOrder,
    focusManager: FocusManager?,
    itemScope: LazyItemScope
) {
    // Unlike the inline banner, focusManager may be null here; in that case only the callback runs
    // on a tap.
    PaymentStatusNotification(
        Modifier.clickable {
            focusManager?.clearFocus()
            onOrderClick?.invoke(order)
        },
        order.status,
        order.message
    )
}

/**
 * The access-type block of [ParkingAccessCheckout] as a lazy item (a_2 kind 9): the question, the
 * label and the vehicle type chips; a tap clears focus and selects the type on [checkoutState].
 */
@Composable
fun VehicleTypeItem(
    state: State<List<ParkingAccessBalance>?>?,
    checkoutState: CheckoutState?,
    focusManager: FocusManager?,
    itemScope: LazyItemScope
) {
    Spacer(Modifier.height(25.dp))
    Text(
        text = "Quantos acessos deseja comprar?",
        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
    Text(
        text = "Tipo de acesso",
        modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
    // The list of choices comes from the passed state. A null focusManager only skips clearing
    // focus, and a null checkoutState leaves both the selection and the tap handling empty.
    VehicleTypeSelector(
        state?.value,
        { vehicleType ->
            focusManager?.clearFocus()
            checkoutState?.selectVehicleType(vehicleType)
        },
        checkoutState?.vehicleType?.value?.let { ParkingAccessBalance(vehicleType = it) }
    )
}

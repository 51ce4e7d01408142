/*
 * Compose pieces of the fueling flow: the keep-screen-on modifier, the help and cancel sheets, the
 * location prompt, the pump code entry, the session status, the receipt and the home screen. The
 * sheets share SheetColumn, and all text goes through BodyText. The pump code screen and the
 * cancel sheet reach the hosting FuelingCodeActivity through LocalContext and call its viewModel.
 * In any other host that cast gives null, so the code button does nothing and confirming a cancel
 * only dismisses the sheet. The other composables act only through the lambdas their callers pass
 * in.
 */
package fuelui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flows.CheckoutState
import br.com.dormerix.zonaazul.utils.PriceFormatter
import app.theme.AppTheme
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.jalravo.bhz.R
import session.SessionStore

/** Keeps the screen on while the modified element is shown. */
fun Modifier.keepScreenOn(): Modifier = composed {
    // LocalView is the host view, and keying the effect on it runs the setup again when the view
    // changes.
    val view = LocalView.current
    DisposableEffect(view) {
        // onDispose clears the flag when the element leaves composition, so the screen may turn
        // off again after the fueling screen goes away.
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    // Returns the receiver of composed unchanged; the modifier adds no layout or drawing, only the
    // effect above.
    this
}

/**
 * Common frame of both sheets: full width, theme background, 20dp padding and 12dp between
 * children.
 */
@Composable
private fun SheetColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content() }
}

/**
 * size is in sp; the defaults give 16sp, normal weight and the theme text color.
 */
@Composable
private fun BodyText(text: String, modifier: Modifier = Modifier, bold: Boolean = false, size: Int = 16) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.textColor,
        fontSize = size.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
    )
}

/** How the fueling works, step by step, with a button that closes the sheet. */
@Composable
fun FuelingHelpBottomSheet(onDismiss: () -> Unit) {
    SheetColumn {
        // Five title and text pairs shown in this order, each title bold at 16sp and its text at
        // 14sp; a new help step is one more pair here.
        listOf(
            R.string.fuel_shellbox_help_step1_title to R.string.fuel_shellbox_help_step1_text,
            R.string.fuel_shellbox_help_step2_title to R.string.fuel_shellbox_help_step2_text,
            R.string.fuel_shellbox_help_step3_title to R.string.fuel_shellbox_help_step3_text,
            R.string.fuel_shellbox_help_step4_title to R.string.fuel_shellbox_help_step4_text,
            R.string.fuel_shellbox_help_step5_title to R.string.fuel_shellbox_help_step5_text,
        ).forEach { (title, text) ->
            BodyText(stringResource(title), bold = true)
            BodyText(stringResource(text), size = 14)
        }
        // Only calls onDismiss; hiding the sheet is left to the caller.
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.global_ok)) }
    }
}

/** Asks whether to cancel the fueling; confirming cancels the session, both buttons close the sheet. */
@Composable
fun FuelingCancelBottomSheet(onDismiss: () -> Unit) {
    // Null when the sheet is not hosted by FuelingCodeActivity; the confirm button then only
    // dismisses.
    val activity = LocalContext.current as? FuelingCodeActivity
    SheetColumn {
        BodyText(stringResource(R.string.global_cancel), bold = true, size = 18)
        // cancelSession runs before onDismiss, so the request goes out even if dismissing takes
        // this sheet out of composition.
        Button(onClick = {
            activity?.viewModel?.cancelSession()
            onDismiss()
        }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.global_confirm)) }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.global_close)) }
    }
}

/** Shown while no location is known: fueling needs it; the button asks for it again. */
@Composable
fun FuelingLocationMissing(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.fueling_permission_required),
            color = AppTheme.colors.textColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Button(onClick = onClick, modifier = Modifier.padding(top = 20.dp)) { Text(stringResource(R.string.global_continue_button_title)) }
    }
}

/**
 * Pump code entry. The code is sent with the screen's location and the selected vehicle's plate
 * to start the fueling; an empty code is reported through [onError] (title, message) instead.
 */
@Composable
fun FuelingCodeScreen(modifier: Modifier = Modifier, onError: (String?, String?) -> Unit) {
    val activity = LocalContext.current as? FuelingCodeActivity
    // remember keeps the code across recompositions but not across a configuration change, which
    // starts it empty again.
    val code = remember { mutableStateOf("") }
    // Read during composition because stringResource is composable and cannot be called inside
    // onClick.
    val errorTitle = stringResource(R.string.fueling_error)
    val errorText = stringResource(R.string.fuel_shellbox_error_default_text)
    Column(modifier = modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.fuel_shellbox_pump_code_text),
            color = AppTheme.colors.textColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 30.dp),
        )
        // onValueChange keeps only digits: typing or pasting "12a 3" leaves "123".
        OutlinedTextField(
            value = code.value,
            onValueChange = { value -> code.value = value.filter { it.isDigit() } },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
        )
        // Since the field holds only digits, blank here means empty. Otherwise the code goes out
        // with the activity's current location value and the selected vehicle's plate, which is
        // null when no vehicle is selected. The call is skipped when there is no activity or
        // viewModel.
        Button(
            onClick = {
                if (code.value.isBlank()) onError(errorTitle, errorText)
                else activity?.viewModel?.startFueling(code.value, activity.location.value, SessionStore.getSelectedVehicle(activity)?.registrationPlate)
            },
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        ) { Text(stringResource(R.string.global_continue_button_title)) }
    }
}

/** The started session: waiting, filling up or complete, with its volume and total. */
@Composable
fun FuelingSessionScreen(state: CheckoutState, modifier: Modifier = Modifier) {
    val session = state.session
    // FUELED and FUELING pick their own titles; any other status, or no session at all, shows the
    // waiting title.
    val title = when (session?.status) {
        FuelSession.STATUS.FUELED -> R.string.fuel_shellbox_fueling_complete_title
        FuelSession.STATUS.FUELING -> R.string.fuel_shellbox_in_progress_filling_up_title
        else -> R.string.fuel_shellbox_in_progress_waiting_title
    }
    Column(
        modifier = modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(stringResource(title), bold = true, size = 20)
        // Each line appears only when its field is not null. The decimal separator comes from
        // PriceFormatter.locale, so 32.456 units prints with two decimals as "32.46 L" or "32,46
        // L".
        session?.code?.let { BodyText(it) }
        session?.units?.let { BodyText(String.format(PriceFormatter.locale, "%.2f L", it)) }
        session?.total?.let { BodyText(String.format(PriceFormatter.locale, "R$ %.2f", it), bold = true) }
    }
}

/** The receipt's lines; tapping one calls [onItemClick] with its label. */
@Composable
fun FuelingReceiptScreen(modifier: Modifier = Modifier, receipt: FuelingReceipt?, onItemClick: (String) -> Unit) {
    // listOfNotNull drops missing fields, so positions shift and a null receipt gives an empty
    // list. The date is reformatted to "dd/MM/yyyy HH:mm" and falls back to the raw string when it
    // cannot be parsed. A discount shows with a leading "- ". Totals use the same two-decimal "R$"
    // format as the session screen.
    val lines = listOfNotNull(
        receipt?.location,
        receipt?.date?.let { PriceFormatter.formatDateStringPattern(it, "dd/MM/yyyy HH:mm") ?: it },
        receipt?.fuelType,
        receipt?.liters,
        receipt?.total?.let { String.format(PriceFormatter.locale, "R$ %.2f", it) },
        receipt?.discount?.let { String.format(PriceFormatter.locale, "- R$ %.2f", it) },
        receipt?.payment?.detail,
        receipt?.referenceCode,
        receipt?.promotionText,
    )
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        items(lines.size) { index ->
            Row(modifier = Modifier.fillMaxWidth().clickable { onItemClick(lines[index]) }.padding(vertical = 10.dp)) {
                BodyText(lines[index])
            }
        }
    }
}

/** Fueling home: how the fueling works, and the button that starts it ([onStart]). */
@Composable
fun FuelingHomeScreen(home: FuelingHome?, modifier: Modifier = Modifier, onStart: () -> Unit) {
    val info = home?.info
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        // The title row is added only when the home info has one.
        info?.title?.let { title -> item { BodyText(title, Modifier.padding(vertical = 16.dp), bold = true, size = 20) } }
        // Missing info or items give an empty list, so a null home still shows the start button
        // below.
        val items = info?.items ?: emptyList()
        items(items.size) { index -> BodyText(items[index], Modifier.padding(vertical = 6.dp)) }
        // The start button is always the last item and scrolls with the list.
        item {
            Button(onClick = onStart, modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp)) {
                Text(stringResource(R.string.global_continue_button_title))
            }
        }
    }
}

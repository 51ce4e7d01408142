package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import br.com.jalravo.bhz.R
import vehicle.edit.FileTabState
import vehicle.edit.RegisterStep
import vehicle.form.FormData
import vehicle.form.VehicleFormViewModel

/** Confirmation dialog with a [title], a [text] and confirm / cancel buttons. */
@Composable
fun AlertDialogCustom(title: String, text: String? = null, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = if (text != null) { { Text(text) } } else null,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.global_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.global_cancel)) } },
    )
}

/** The vehicle form's two tabs; tapping one reports it through [onSelect]. */
@Composable
fun FileTabs(modifier: Modifier, selected: FileTabState, onSelect: (FileTabState) -> Unit) {
    TabRow(selectedTabIndex = selected.ordinal, modifier = modifier, backgroundColor = AppTheme.colors.surface) {
        FileTabState.values().forEach { tab ->
            val label = if (tab == FileTabState.ModelInfo) R.string.vehicles_edit_tab_model else R.string.vehicles_edit_tab_details
            Tab(selected = tab == selected, onClick = { onSelect(tab) }, text = { Text(stringResource(label)) })
        }
    }
}

/** The plate input, upper-cased as typed; [onFocused] runs when it takes the focus. */
@Composable
fun VehiclePlateField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, onFocused: () -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.uppercase()) },
        label = { Text(stringResource(R.string.vehicles_edit_plate_label)) },
        singleLine = true,
        modifier = modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocused() },
    )
}

/** A read-only form row: a label and its value; a tap opens the matching sheet. */
@Composable
private fun FormSelectRow(label: String, value: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(label, color = AppTheme.colors.textSecondary)
        Text(value)
    }
    Divider()
}

/**
 * The model tab: type, model, year and version. Each row opens its step through [onStep];
 * [bottomPadding] (px) leaves room under the screen's overlaid bottom bar.
 */
@Composable
fun FormRegisterEditVehicleModel(viewModel: VehicleFormViewModel, bottomPadding: Int, onStep: (RegisterStep) -> Unit) {
    val state = viewModel.uiState.collectAsState().value
    val form = state.formData
    // The form keeps the type's code (sent to the server); the row shows its loaded description.
    val typeName = state.vehicleTypes?.firstOrNull { it.vehicleType == form.type }?.description ?: form.type
    Column(Modifier.fillMaxWidth()) {
        FormSelectRow(stringResource(R.string.vehicles_edit_type_label), typeName) { onStep(RegisterStep.TYPE) }
        FormSelectRow(stringResource(R.string.vehicles_edit_model_label), form.modelName) { onStep(RegisterStep.MODEL) }
        FormSelectRow(stringResource(R.string.vehicle_year_title), form.year) { onStep(RegisterStep.YEAR) }
        FormSelectRow(stringResource(R.string.vehicles_detail_version_sheet_title), form.version) { onStep(RegisterStep.VERSION) }
        Spacer(Modifier.height(with(LocalDensity.current) { bottomPadding.toDp() }))
    }
}

/**
 * The details tab: state (UF) and fuels open their sheets through [onStep]; RENAVAM and the
 * owner's document are typed in place, and [onFocused] runs when one of them takes the focus.
 */
@Composable
fun FormRegisterEditVehicleDetail(
    viewModel: VehicleFormViewModel,
    bottomPadding: Int,
    onStep: (RegisterStep) -> Unit,
    onFocused: () -> Unit,
) {
    val form = viewModel.uiState.collectAsState().value.formData
    Column(Modifier.fillMaxWidth()) {
        FormSelectRow(stringResource(R.string.vehicles_edit_state_label), form.state) { onStep(RegisterStep.UF) }
        FormSelectRow(
            stringResource(R.string.vehicles_detail_fuel_type_title),
            form.fuelTypes?.joinToString { it.title ?: it.type ?: "" } ?: "",
        ) { onStep(RegisterStep.FUEL) }
        Row(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
            OutlinedTextField(
                value = form.renavam,
                onValueChange = { viewModel.updateField(it, FormData::renavam) },
                label = { Text(stringResource(R.string.global_renavam)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocused() },
            )
        }
        Row(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
            OutlinedTextField(
                value = form.ownersDocument,
                onValueChange = { viewModel.updateField(it, FormData::ownersDocument) },
                label = { Text(stringResource(R.string.global_form_document_owner_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocused() },
            )
        }
        Spacer(Modifier.height(with(LocalDensity.current) { bottomPadding.toDp() }))
    }
}

/*
 * Contents of the sheets of a plan cancellation: a reason picker with a radio list and a button, a
 * sheet for free text about the reason, and a final sheet confirmed by sliding. Each sheet keeps
 * at most its own local state, the picked reason or the typed text, and passes results back only
 * through its callbacks. None of them calls another, so the caller chooses which sheet is shown
 * after which.
 */
package parking.monthly.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import app.ui3.SlideToUnlock
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

/**
 * The reasons a plan can be cancelled for: a tap picks one (onOptionSelected), the button at the
 * end asks for the cancellation (onCancel). Answering a reason is optional.
 */
@Composable
fun CancellationOptions(
    modifier: Modifier = Modifier,
    options: List<CancellationReason?>,
    onOptionSelected: (CancellationReason?) -> Unit,
    title: String = "Cancelar plano",
    subtitle: String = "Poderia nos dizer o motivo do cancelamento (opcional)?",
    cta: String = "Seguir com cancelamento",
    onCancel: () -> Unit,
) {
    // No reason is picked at first. The pick survives recomposition, but a new options list does
    // not reset it.
    val selected = remember { mutableStateOf<CancellationReason?>(null) }
    Column(modifier = modifier.padding(16.dp)) {
        Text(text = title, color = AppTheme.colors.textTitle, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(text = subtitle, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(16.dp))
        // weight(1f) gives the list only the height left after the texts and the button, so the
        // list scrolls and the button stays below it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // No keys are given, so every entry gets a row, null entries included.
            items(options) { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the row and tapping its radio button run the same two steps,
                            // so both give the same result. Tapping the picked option again
                            // reports it again.
                            selected.value = option
                            onOptionSelected(option)
                        }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The check compares by equality. Because the pick starts as null, a null
                    // entry in options shows as checked before any tap.
                    RadioButton(
                        selected = selected.value == option,
                        onClick = {
                            selected.value = option
                            onOptionSelected(option)
                        },
                    )
                    // A null option, or one with null text, shows an empty label.
                    Text(
                        text = option?.text ?: "",
                        color = AppTheme.colors.textTitle,
                        fontSize = 16.sp,
                    )
                }
                // A divider follows every row, the last one included.
                Divider(color = AppTheme.colors.divider)
            }
        }
        // onCancel takes no argument; the picked reason reaches the caller only through
        // onOptionSelected. The button is shown whether or not a reason was picked.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = cta,
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = onCancel,
        )
    }
}

/** Sheet where the user may add a few words to the reason picked; the text goes to onOptionSelected. */
@Composable
fun ComplementBottomSheet(
    onOptionSelected: (String) -> Unit,
) {
    // The text starts empty and lives only in this sheet until the button hands it over.
    val complement = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        Text(
            text = "Conte um pouco mais (opcional)",
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(16.dp))
        // Each keystroke replaces the whole text; nothing is filtered or limited here.
        OutlinedTextField(
            value = complement.value,
            onValueChange = { complement.value = it },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(24.dp))
        // The current text is handed over as it stands, so a sheet left blank reports an empty
        // string.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Continuar",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = { onOptionSelected(complement.value) },
        )
    }
}

/** Last step of a cancellation: what it means, and a slide (buttonText) that confirms it. */
@Composable
fun ConfirmCancellationBottomSheet(
    title: String,
    buttonText: String,
    firstText: String,
    secondText: String,
    onConfirm: () -> Unit,
) {
    // Keeps no state: all texts and the confirm action come from the caller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        Text(text = title, color = AppTheme.colors.textTitle, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(text = firstText, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(8.dp))
        Text(text = secondText, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(24.dp))
        // onConfirm runs as soon as SlideToUnlock asks to unlock; the sheet adds no check of its
        // own.
        SlideToUnlock(
            modifier = Modifier.fillMaxWidth(),
            label = buttonText,
            onUnlockRequested = onConfirm,
        )
    }
}

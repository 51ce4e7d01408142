/*
 * Two composable bodies for confirming a device or a contact. Each shows optional text above one
 * full-width button and hands the press to its callback, doing nothing else. Neither keeps state.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.jalravo.bhz.R

/**
 * Body of the trusted-device check: the sheet's title and text and its action, which starts the
 * validation ([onClick]).
 */
@Composable
fun ValidateDeviceType(
    trustedDeviceSheet: TrustedDeviceSheet?,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The title and the text are each skipped when the sheet, or that field, is null.
        trustedDeviceSheet?.title?.let {
            Text(text = it, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        trustedDeviceSheet?.text?.let {
            Text(text = it, fontSize = 14.sp)
        }
        // The column fills the whole height, so this weighted spacer pushes the button to the
        // bottom however short the texts are.
        Spacer(modifier = Modifier.weight(1f))
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            // With no action label, or no sheet at all, the button falls back to the shared OK
            // text.
            Text(text = trustedDeviceSheet?.actionLabel ?: stringResource(R.string.global_ok))
        }
    }
}

/**
 * Bottom sheet that asks whether the contact ([contactInformation], masked) is still valid;
 * [onConfirm] sends the validation to it.
 */
@Composable
fun BottomSheetConfirmation(
    header: String,
    contactInformation: String?,
    onConfirm: () -> Unit,
) {
    // This column fills only the width, so it is as tall as its content, which suits a bottom
    // sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = header, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // A null contact leaves only the header and the OK button.
        contactInformation?.let {
            Text(text = it, fontSize = 16.sp)
        }
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.global_ok))
        }
    }
}

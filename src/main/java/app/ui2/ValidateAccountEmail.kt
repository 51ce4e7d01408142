package app.ui2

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
 * Body of the e-mail validation step of a trusted-device check: the sheet's title and text, the
 * (masked) address the validation was sent to, and its action, which closes the step.
 */
@Composable
fun ValidateAccountEmail(
    modifier: Modifier = Modifier,
    trustedDeviceSheet: TrustedDeviceSheet?,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        trustedDeviceSheet?.title?.let {
            Text(text = it, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        trustedDeviceSheet?.text?.let {
            Text(text = it, fontSize = 14.sp)
        }
        // The masked address is shown when the server sent one; the plain one otherwise.
        (trustedDeviceSheet?.maskedEmail ?: trustedDeviceSheet?.email)?.let {
            Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.weight(1f))
        Button(onClick = onBackClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = trustedDeviceSheet?.actionLabel ?: stringResource(R.string.global_ok))
        }
    }
}

/*
 * Shows the confirmation screen after a change request, with title, message and button text chosen
 * by changeEmailType, plus light and dark previews. The content is a centered column: check icon,
 * title, message, a flexible gap, then a large brand button near the bottom. The button only calls
 * onClick when one is passed.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.jalravo.bhz.R

@Composable
fun ChangeEmailSuccess(
    changeEmailType: String,
    onClick: (()-> Unit)? = null
) {
    // Only the exact value "celular" selects the first message; anything else, including other
    // casings, falls to the default.
    val message = when (changeEmailType) {
        "celular" -> "Em até 1 dia útil, você receberá um e-mail confirmando a troca."
        else -> "Em até 1 dia útil, você receberá um e-mail para confirmar a alteração do cadastro."
    }

    // Same split as the message: "celular" gives ENTRAR, every other value gives VOLTAR AO INÍCIO.
    val buttonText = when (changeEmailType) {
        "celular" -> "ENTRAR"
        else -> "VOLTAR AO INÍCIO"
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Image(painterResource(id = R.drawable.ic_check_status_ok_big), contentDescription = null)

        Spacer(modifier = Modifier.height(30.dp))

        // The raw type string is inserted in the title, so for "celular" it reads "Troca de
        // celular solicitada!".
        Text(
            text = "Troca de $changeEmailType solicitada!",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 27.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(15.dp))

        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // The weighted spacer takes all leftover height, pushing the button and the 40 dp bottom
        // gap to the foot of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // With onClick null the button still renders, but a tap does nothing.
        RoundButton(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
            text = buttonText,
            style = "BRAND",
            size = "LARGE",
            click = { onClick?.invoke() }
        )

        Spacer(modifier = Modifier.height(40.dp))
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun ChangeEmailSuccessPreview() {
    // Previews the "celular" variant with a no-op click.
    AppTheme(darkTheme = false) {
        ChangeEmailSuccess(
            changeEmailType = "celular",
            onClick = {},
        )
    }
}

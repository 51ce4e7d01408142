/*
 * Compose form that collects an e-mail for tag portability and passes it on. The address lives in
 * remembered state inside the composable, so it survives recomposition but starts over when the
 * form leaves composition. The button's enabled flag is recomputed from that state on each change.
 * Its click passes whatever the state holds, which only an enabled button can do, so the callback
 * gets an address ValidationUtils accepted.
 */
package screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tag.ui.TagUiSingletons
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import androidx.compose.ui.res.stringResource

/**
 * The tag portability form: the user gives the e-mail that receives the portability documents,
 * and the button hands it to [tagNavigationAction] once it is a valid address. [modifier] is the
 * scaffold's padding.
 */
@Composable
fun FormPortabilityTag(
    modifier: PaddingValues,
    tagNavigationAction: (String?) -> Unit,
) {
    // Starts empty, so the button stays disabled until a valid address is typed.
    var email by remember { mutableStateOf("") }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(modifier),
    ) {
        // The image item reuses a content lambda held by TagUiSingletons instead of building one
        // here.
        item(content = TagUiSingletons.tagPortabilityImage)
        item {
            Text(
                text = stringResource(R.string.zul_tag_portability),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        item {
            OutlinedTextField(
                value = email,
                onValueChange = { email = it.trim() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                label = { Text(text = "E-mail") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
        }
        item {
            // enabled is bound to the validator on the current state, and the click reads that
            // same state; the callback is typed String? but always gets a non-null string from
            // here.
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                enabled = ValidationUtils.isValidEmail(email),
                text = stringResource(R.string.global_continue_button_title),
                style = "BRAND",
                size = "LARGE",
                click = { tagNavigationAction(email) },
            )
        }
    }
}

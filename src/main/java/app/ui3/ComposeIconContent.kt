/*
 * Composable building blocks for a login screen: a themed close icon, a one-line placeholder hint,
 * and a form that stacks an e-mail field, a password field, a search bar and a continue button in
 * a top-aligned, start-aligned column. Each input and the button get their own handler object,
 * built from a distinct numeric argument.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import actions.ClickLambda
import app.debits.ui.CallbackFunction
import app.theme.AppTheme

@Composable
fun renderCloseIcon() {
    // The string is the icon's content description for accessibility, and the tint comes from
    // AppTheme, so the icon follows the theme's colors.
    Icon(Icons.Default.Close, "Close Button", tint = AppTheme.colors.stateD)
}

@Composable
fun renderPlaceholderText() {
    // With maxLines = 1 and Ellipsis, a hint too long for the field is cut to one line ending in
    // an ellipsis.
    Text(
        text = "Digite...",
        color = AppTheme.colors.stateE,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun renderLoginForm() {

    // Both text fields use this same drawable as their leading icon.
    val userIcon = R.drawable.ic_user

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicComposeTextField(
            modifier = Modifier.padding(bottom = 5.dp),
            cornerRadius = 20f,
            placeholderValue = "E-mail",
            maxLength = 140,
            leadIconId = userIcon,
            onChangeTextHandler = CallbackFunction(20)
        )

        // Differs from the e-mail field only in placeholder, handler and the two password flags.
        BasicComposeTextField(
            modifier = Modifier.padding(bottom = 5.dp),
            cornerRadius = 20f,
            placeholderValue = "Senha",
            maxLength = 140,
            leadIconId = userIcon,
            isPasswordForm = true,
            onChangeTextHandler = CallbackFunction(21),
            showPasswordToggle = true
        )

        CustomSearchBar(onTextChange = CallbackFunction(22))

        // color takes a color resource id (an Int from R.color), not a Compose Color.
        NewFormButton(
            modifier = Modifier,
            text = "CONTINUAR",
            color = R.color.success,
            isLoading = false,
            onClick = ClickLambda(28),
        )
    }
}

/*
 * Provides a Compose settings row with an optional tinted info icon, an HTML-rendered label that
 * fills the free width, and a Material switch coloured from the app palette. The switch shows a
 * remembered local value that is changed on toggle and then copied again from the checked argument
 * on every recomposition. As a result, the caller owns the real state. Two @Preview annotations
 * render the row in light and dark mode with its default arguments.
 */
@file:JvmName("LabsComponents")

package labs

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import br.com.jalravo.bhz.R

@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES)
/**
 * With the defaults the preview shows an empty label, an unchecked switch and no info icon, and
 * toggling notifies nobody because onCheckedChange is null.
 */
fun LabsSwitchMinimal(
    modifier: Modifier = Modifier,
    label: String = "",
    checked: Boolean = false,
    onInfoClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    var checkedState by remember { mutableStateOf(checked) }

    // Atualiza quando novo valor chega por props
    checkedState = checked

    // The caller's modifier comes first and fillMaxWidth and the padding are appended, so the row
    // always spans its parent with 20dp on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 5.dp, end = 20.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and its 15dp spacer are emitted only when a click handler exists, so rows
        // without one start directly with the label.
        if (onInfoClick != null) {
            Image(
                painter = painterResource(id = br.com.jalravo.bhz.R.drawable.ic_info_stroke),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .clickable { onInfoClick?.invoke() },
                colorFilter = ColorFilter.tint(AppColors.paletteColorUpperV0, blendMode = BlendMode.SrcIn)

            )
            Spacer(modifier = Modifier.width(15.dp))
        }

        // weight(1f) gives the label all the width left after the icon and switch, which keeps the
        // switch at the row's end however long the label is.
        HtmlText(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(end = 20.dp),
            textAlign = TextAlign.Start,
            fontSize = 14.sp,
            color = AppTheme.colors.textColor
        )

        // Writing checkedState triggers a recomposition, which copies checked back in, so the
        // switch keeps its new position only if the caller passes the new value back as checked.
        Switch(
            checked = checkedState,
            onCheckedChange = { newValue ->
                checkedState = newValue
                onCheckedChange?.invoke(newValue)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppColors.paletteColorUpperV0,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = AppColors.paletteColorUpperT0
            )
        )
    }
}

@Composable
fun PackageInstalledInfoDebug() {

    val context = LocalContext.current
}

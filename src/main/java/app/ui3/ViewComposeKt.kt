/*
 * Renders a balance header row: a wallet icon, a title, a chevron toggle, then the balance text
 * and an arrow. Whether the amount is visible is held in BalanceRepo.showValue, which
 * BalanceView's button inverts and which both the chevron and the header text read when composed.
 * A preview function shows BalanceView under the app theme in light and dark modes.
 */
package app.ui3

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.theme.MainTheme

import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

/**
 * Full-width row 55 dp tall; BalanceView takes the width left over, and the text and arrow keep
 * their natural widths.
 */
@Composable
fun BalanceHeaderView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 makes Row measure the text and arrow first and give the remaining width to
        // BalanceView.
        BalanceView(modifier = Modifier
            .weight(1f)
            .padding(start = 18.dp)
        )
        // Shows the fixed text "R$ 0,00" while the flag is true and five asterisks while it is
        // false.
        Text(text = if (BalanceRepo.showValue.value) "R$ 0,00" else "*****", color = colorResource(id = R.color.textColorPrimary))
        // ContentScale.None keeps the arrow at its intrinsic size in the 14 dp box; the SrcIn tint
        // repaints only its opaque pixels.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_stroke_white),
            contentDescription = "arrow icon",
            modifier = Modifier
                .wrapContentWidth()
                .height(14.dp)
                .padding(start = 20.dp, end = 20.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.textColorPrimary), BlendMode.SrcIn)
        )
    }
}

/**
 * The caller's modifier is applied first, so a weight or padding passed in combines with the fixed
 * 55 dp height.
 */
@Composable
fun BalanceView(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .height(55.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_balance_wallet),
            contentDescription = "balance icon",
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically)
                .padding(end = 15.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.textColorPrimary), BlendMode.SrcIn)
        )
        // Weight 1 on the title pushes the toggle button to the row's end.
        Text(text = stringResource(id = R.string.home_balance_title), modifier = Modifier.weight(1f), color = colorResource(id = R.color.textColorPrimary))
        IconButton(
            onClick = {
                BalanceRepo.showValue.value = !BalanceRepo.showValue.value
            }
        ) {
            // Up chevron while the amount is shown, down while it is masked.
            Icon(
                painter = if (BalanceRepo.showValue.value)
                    painterResource(id = R.drawable.ic_keyboard_arrow_up_white_24dp)
                else
                    painterResource(id = R.drawable.ic_keyboard_arrow_down_white_24dp),
                contentDescription = "Button chevron",
                tint = colorResource(R.color.textColorPrimary)
            )
        }
    }
}

@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ViewComposePreview() {
    MainTheme {
        BalanceView()
    }
}

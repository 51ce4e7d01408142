/*
 * The shared full-width pill button of the quotation screens, with white content on a flat
 * background.
 */
package app.insurer.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Full-width rounded action button of the quotation screens: an optional leading icon, the title
 * in bold, and the primary color unless [backgroundColor] is given. A null [onClick] does nothing.
 */
@Composable
fun QuoteButton(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int? = null,
    backgroundColor: Color? = null,
    onClick: (() -> Unit)? = null,
) {
    // The 70dp height includes the 10dp vertical padding, which lies outside the button's surface,
    // so the drawn pill is 50dp tall. The 100dp corner radius is more than half of that height,
    // which makes the ends fully round.
    Button(
        onClick = { onClick?.invoke() },
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(vertical = 10.dp),
        shape = RoundedCornerShape(100.dp),
        elevation = ButtonDefaults.elevation(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor ?: AppColors.primary,
            contentColor = Color.White,
        ),
    ) {
        // iconRes must be a drawable resource id for painterResource. The 10dp spacer is added
        // only when there is an icon.
        if (iconRes != null) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(10.dp))
        }
        // maxLines = 1 keeps a long title on one line instead of letting the button grow.
        Text(text = text, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

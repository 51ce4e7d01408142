/*
 * Builds a 90dp-high header row for a driver license, with an optional image loaded from the
 * license's imageUrl on the left and the license number on the right. A null license or null
 * fields give no image and an empty number instead of failing.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import br.com.dormerix.zonaazul.model.form.DriverLicense
import br.com.jalravo.bhz.R
import app.theme.AppFonts

@Composable
fun HeaderDriverLicence(modifier: Modifier = Modifier, license: DriverLicense?) {
    val licenseImageUrl = license?.imageUrl
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no URL the image slot is skipped entirely, so the spacer and the text then share
        // the whole row width.
        if (licenseImageUrl != null) {
            // Coil shows the transparent placeholder both while the image loads and if loading
            // fails. The 105x90dp box, minus 20dp of start padding and 10dp of top and bottom
            // padding, leaves 85x70dp for the fitted image.
            Image(
                painter = rememberAsyncImagePainter(
                    licenseImageUrl,
                    painterResource(R.drawable.transparent_placeholder_image),
                    painterResource(R.drawable.transparent_placeholder_image)
                ),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .width(105.dp)
                    .height(90.dp)
                    .padding(start = 20.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
            )
        }
        // Weights 0.1 and 1 split the leftover width 1:10. For example, if 275dp are left after
        // the image, the spacer gets 25dp and the text gets 250dp.
        Spacer(modifier = Modifier.weight(0.1f))
        // The number stays on one line and is aligned to the end. It is drawn in ShareTechMono,
        // receives 15sp and 25sp as size bounds, and ends in an ellipsis when it overflows.
        TextAutoResize(
            text = license?.number ?: "",
            sizeRange = TextSizeRange(15.sp, 25.sp),
            modifier = Modifier
                .weight(1f)
                .padding(end = 20.dp),
            color = colorResource(R.color.textColorPrimary),
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.ShareTechMonoFamily,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}

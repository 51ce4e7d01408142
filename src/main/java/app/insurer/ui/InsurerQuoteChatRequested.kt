/*
 * Draws one full-height column: an optional image at the top, a weighted spacer, then an optional
 * disclaimer and a pill-shaped button at the bottom. Every piece of content comes from the
 * optional InsuranceChatRequested. When requested is null, only the spacers and the button show,
 * and the button carries the fallback label.
 */
package app.insurer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.utils.AppUtils
import coil.compose.rememberAsyncImagePainter

/**
 * Body of the "chat requested" screen: the image for the screen density, the disclaimer (escaped
 * line breaks made real) at the bottom, and the call-to-action button, which runs onContinue.
 */
@Composable
fun InsurerQuoteChatRequested(
    modifier: Modifier = Modifier,
    requested: InsuranceChatRequested? = null,
    onContinue: (() -> Unit)? = null,
) {
    // The density suffix is the key used to pick one image out of requested.image, so only the
    // image for the current screen density is loaded.
    val density = AppUtils.getDensitySuffix()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        requested?.image?.let { images ->
            Image(
                painter = rememberAsyncImagePainter(model = images[density]),
                contentDescription = "image",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
        // This spacer has weight 1, so it takes all free height and pushes the disclaimer and
        // button to the bottom whatever the image height is; it depends on the column's
        // fillMaxSize giving a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        // The disclaimer text holds literal backslash-n pairs, so "a\\nb" is drawn as two lines;
        // without the replace the backslashes would show.
        requested?.disclaimer?.let { disclaimer ->
            Text(
                text = disclaimer.replace("\\n", "\n"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The button is always shown and enabled; when onContinue is null, a tap does nothing.
        Button(
            onClick = { onContinue?.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            shape = RoundedCornerShape(100.dp),
            elevation = ButtonDefaults.elevation(0.dp),
        ) {
            // The title is kept to one line inside the 70 dp button. "Continuar" is used when
            // either requested or its call-to-action title is null.
            Text(
                text = requested?.callToAction?.title ?: "Continuar",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/*
 * Builds one tile of a video list that holds no state. A filled box crops the thumbnail to its
 * size and draws a translucent round play mark over its center. A tap hands the video address to
 * whatever installed app can view video.
 */
package components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * A video's thumbnail ([imageURL], over [backgroundColor] while it loads or when there is none)
 * with a play mark; a tap plays [videoURL] in the device's video player.
 */
@Composable
fun VideoListItem(
    imageURL: String?,
    videoURL: String?,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because the click lambda runs outside it and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    // The tile can only be clicked when videoURL is non-null, so Uri.parse inside the lambda only
    // sees a real address.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clickable(enabled = videoURL != null) {
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoURL), "video/*")
                // resolveActivity returns null when nothing matches; checking first keeps
                // startActivity from throwing ActivityNotFoundException, and the tap then does
                // nothing.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Without a thumbnail only the background color shows, but the play mark is still drawn.
        if (imageURL != null) {
            AsyncImage(
                model = imageURL,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The play mark is drawn after the image, so it sits on top; the 50% black circle keeps
        // the white glyph readable over any thumbnail.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            // The mark is a text glyph, so its size follows the 24 sp font size.
            Text(text = "▶", color = Color.White, fontSize = 24.sp)
        }
    }
}

package app.booking.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import coil.compose.AsyncImage

/** How the way from the garage to the place goes, as a fare's distanceType names it. */
enum class DistanceType(val value: String) {
    /** A shuttle (van) takes the driver from an off-site garage. */
    CAR("CAR"),
    WALKING("WALKING"),
}

/**
 * The garage's map: the static map image the server renders for it (urlMapImage), 150dp tall with
 * rounded corners on a neutral background while it loads. [fullHeight] lets the image take its
 * own height instead; [rounded] false draws square corners. [onClick] makes the map tappable;
 * without it [onRouteClick] gets the garage's route URL on a tap; with neither the map is not
 * tappable.
 */
@Composable
fun BookingMap(
    modifier: Modifier = Modifier,
    garage: BookingGarage?,
    fullHeight: Boolean = false,
    rounded: Boolean = true,
    onClick: (() -> Unit)? = null,
    onRouteClick: ((String) -> Unit)? = null,
) {
    val shape = RoundedCornerShape(if (rounded) 15.dp else 0.dp)
    val route = garage?.urlGarageRoute
    AsyncImage(
        model = garage?.urlMapImage,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .then(if (fullHeight) Modifier else Modifier.height(150.dp))
            .clip(shape)
            .background(AppColors.neutral, shape)
            .then(
                when {
                    onClick != null -> Modifier.clickable { onClick() }
                    onRouteClick != null && route != null -> Modifier.clickable { onRouteClick(route) }
                    else -> Modifier
                }
            ),
        contentScale = ContentScale.Crop,
    )
}

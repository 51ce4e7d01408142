/*
 * Shows a list of places inside a classic Android view, collapsed to the first entry by default,
 * with an optional spinner and a tappable bar that expands or collapses the list. Callers supply
 * data by writing to the places and loading state holders, and because both are Compose state,
 * each write recomposes the view. Whether the list is expanded or collapsed is kept in remembered
 * local state, separate from the data. Entries are rendered with toString, so any object type can
 * be passed.
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.jalravo.bhz.R
import app.theme.paletteColorUpperS0 as DividerColor

class ParkingPlacesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Null and an empty list both render no rows, and a new list must be assigned for the view to
     * update.
     */
    val places = mutableStateOf<List<Any>?>(null)

    /**
     * While true, a rotating bullet icon is drawn below the list.
     */
    val loading = mutableStateOf(false)

    @Composable
    override fun Content() {
        // The list height is capped at a quarter of the screen, so on an 800dp tall screen it
        // grows to at most 200dp and scrolls beyond that.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp/4
        // Number of places shown in the list
        val style = remember { mutableIntStateOf(1) }
        // Counts all loaded places, not only the visible ones, so collapsing the list does not
        // change whether the arrow is shown.
        val itemsCount = places.value?.size ?: 0
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .heightIn(
                        max = screenHeight,
                        min = 0.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With the limit at 1, only the first place is listed, and take does not fail when
                // the limit exceeds the list size.
                items(places.value.orEmpty().take(style.intValue)) { place ->
                    Text(text = place.toString())
                }
            }
            if (loading.value) {
                // Spins a full turn every 600 ms at constant speed and repeats indefinitely, but
                // only while the loading branch is composed.
                val rotation by rememberInfiniteTransition(label = "").animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(tween(durationMillis = 600, easing = LinearEasing)),
                    label = "",
                )
                Spacer(modifier = Modifier.height(20.dp))
                Image(
                    painter = painterResource(R.drawable.bullet_loading),
                    contentDescription = null,
                    modifier = Modifier
                        .width(22.dp)
                        .height(22.dp)
                        .rotate(rotation),
                )
            }
            // The whole bar is clickable, so the toggle works even when the arrow is hidden.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(colorResource(R.color.background_item_business_card))
                    .clickable {
                        // Toggles between showing one place and showing all; the expanded limit has
                        // no upper bound, so places loaded later are shown as well.
                        style.intValue = if (style.intValue == 1) Int.MAX_VALUE else 1
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both dividers have weight 1 and split the leftover width evenly, so the arrow
                // sits in the middle when it is present.
                Divider(
                    modifier = Modifier
                        .weight(1f)
                        .height(2.dp)
                        .background(DividerColor)
                        .align(Alignment.CenterVertically)
                )
                // The arrow appears only when three or more places are loaded, and it is turned
                // 180 degrees while the list is collapsed.
                if (itemsCount > 2) {
                    Image(
                        painter = painterResource(R.drawable.combo_arrow_down),
                        contentDescription = "icon",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 20.dp)
                            .rotate(if (style.intValue == 1) 180f else 0f),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }
                Divider(
                    modifier = Modifier
                        .weight(1f)
                        .height(2.dp)
                        .background(DividerColor)
                        .align(Alignment.CenterVertically)
                )
            }
        }

    }
}

package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A vertical gap of [height] (the Dp form of layout.SpacerHelper.spacer). */
@Composable
fun spacer(height: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.height(height))
}

package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.ui3.LoadingViewCompose

/** Loading state of the screen that shows LoadingView(); true shows the overlay. */
val visibleState = mutableStateOf(false)

/** Full-screen loading overlay, shown while visibleState is true. */
@Composable
fun LoadingView() {
    LoadingViewCompose(visibleState)
}

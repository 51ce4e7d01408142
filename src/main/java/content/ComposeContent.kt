package content

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Sets [content] as the Compose content of [activity], with no parent composition.
 */
fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
    activity.setContent(null, content)
}

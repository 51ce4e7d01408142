package formui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTheme
import app.ui3.SharedVisibilityState
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.view.LoadingView

/**
 * Frame of the Compose form screens: a top bar whose back arrow runs [onBackPressed], the
 * screen's [content] below it, and the form's loading view over both, shown while
 * [SharedVisibilityState.visible] is on.
 */
@Composable
fun ZulFormScreen(content: @Composable () -> Unit, onBackPressed: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Column(modifier = Modifier.fillMaxSize()) {
            ToolBar(title = null, onBackClick = onBackPressed, action = null)
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                content()
            }
        }
        val visible = SharedVisibilityState.visible.value
        AndroidView(
            factory = { context -> LoadingView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> if (visible) view.show() else view.hide() },
        )
    }
}

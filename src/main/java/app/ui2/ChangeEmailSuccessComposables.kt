/*
 * Builds a Scaffold screen with a titled toolbar on top and the success content below. Both slots
 * are top-level composable lambdas handed straight to the Scaffold.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.database.ClickAction
import app.ui3.ToolBar

val toolbarContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ToolBar(
            title = "Validar conta",
            action = null,
            onBackClick = remember {
                // remember keeps one ClickAction instance across recompositions of the toolbar.
                ClickAction(15)
            }
        )
    }
}

val contentFunction: @Composable (PaddingValues) -> Unit = {
    ChangeEmailSuccess(
        "celular",
        remember {
            ClickAction(16)
        }
    )
}

/**
 * Returns a composable lambda rather than being composable itself, so callers must invoke the
 * result inside a composition.
 */
fun ComposableScreen(
) : @Composable () -> Unit = {

    Scaffold(
        contentWindowInsets = WindowInsets.Companion.navigationBars,
        topBar = toolbarContent,
        backgroundColor = Color.Transparent,
        content = contentFunction
    )
}

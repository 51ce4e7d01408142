/*
 * Holds preview composables and stores them as composable lambdas so they can be passed into slot
 * parameters. ScaffoldPreview builds a Scaffold whose top bar is a toolbar with placeholder text
 * and whose body is the dashboard screen filled from BookingRepo.getList().
 */
package booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.BookingRepo

object ActionContent {

    @JvmField
    val emptyLambda: @Composable () -> Unit = { }
    val toolBarPreviewLambda: @Composable () -> Unit =  { ToolBarPreview() }
    val contentPreviewLambda: @Composable (scaffoldPadding: PaddingValues) -> Unit = { ContentPreview(it) }
    val scaffoldPreviewLambda: @Composable () -> Unit = { ScaffoldPreview() }

    @Composable
    fun ToolBarPreview() {

        ToolBar(
            title = "Preview text",
            onBackClick = {},
        )

    }
    @Composable
    fun ContentPreview(it: PaddingValues) {

        MVPBookingDashboardScreen(
            {},
            {},
            BookingRepo.getList(),
        )

    }
    @Composable
    fun ScaffoldPreview() {

        // A transparent background lets whatever is behind the preview show through, and insets
        // come only from the navigation bars.
        Scaffold(
            topBar = toolBarPreviewLambda ,
            contentWindowInsets = WindowInsets.navigationBars,
            backgroundColor = Color.Transparent,
            content = contentPreviewLambda,
        )

    }

}

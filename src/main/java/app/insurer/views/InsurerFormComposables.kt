/*
 * Lays out a quote-form screen as three composable lambdas: scaffoldLambda places toolBarLambda in
 * a Scaffold's top bar and bodyLambda in its content, passing the inner padding along. Every value
 * shown is hard-coded.
 */
package app.insurer.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.ProgressBar
import app.ui3.ToolBar

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.jalravo.bhz.R

object InsurerFormComposables {

    /**
     * Stacks the title bar above a progress indicator so both sit in the Scaffold's single top bar
     * slot.
     */
    val toolBarLambda: @Composable () -> Unit = {
        Column {
            ToolBar(title = "Cotação", onBackClick = {}, onActionClick = {})
            ProgressBar(0, 10)
        }
    }

    /**
     * innerPadding is the Scaffold's reserved space for the top bar and the navigation-bar insets,
     * and the Column applies it.
     */
    val bodyLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // Arguments are positional, so what each one means depends on the InsurerAddress
            // constructor's parameter order.
            InsurerCardAddress(
                InsurerAddress(
                    "Vila Mariana",
                    null,
                    "de 1197 até 1772",
                    null,
                    "São Paulo",
                    "R. João Moura",
                    null,
                    "SP"
                )
            )

            // Only the plate is supplied; every other Vehicle field takes its constructor default.
            SelectedVehicle(
                vehicle = Vehicle(
                    registrationPlate = "DDD-0000"
                )
            )

            // Renders the string resource as HTML in the theme's highlight color; fillMaxWidth
            // lets the start alignment span the column, and the vertical padding separates it from
            // the vehicle above.
            HtmlText(
                text = stringResource(id = R.string.where_find_information),
                color = AppTheme.colors.highlight,
                highlightStyle = "HIGHLIGHT",
                textAlign = TextAlign.Start,
                fontSize = 14.sp,
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 15.dp, bottom = 15.dp)
                    .clickable {

                }
            )
        }
    }


    /**
     * contentWindowInsets makes the Scaffold reserve navigation-bar space in the padding it passes
     * to bodyLambda, and the transparent background lets whatever is behind the Scaffold show
     * through.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            backgroundColor = Color.Transparent,
            topBar = toolBarLambda,
            content = bodyLambda,
        )
    }

}

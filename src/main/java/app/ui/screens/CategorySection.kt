/*
 * Provides the header and bottom spacer items for a lazy list whose title asks which insurer to
 * choose. It also keeps two stored composable lambdas built from ItemContentFactory that sit
 * beside these item functions.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vehicle.selection.ItemContentFactory
import app.ui2.ComposeShapeHelpers
import app.theme.AppTheme

object CategorySection {
    val titleLambda = composableLambdaInstance(-1951691217, false, ItemContentFactory(7))
    val spacerLambda = composableLambdaInstance(289607576, false, ItemContentFactory(8))

    @Composable
    fun LazyItemScope.spacerItem() {
        // The helper's return value is used as a dp count for the Spacer's height, so this gap
        // follows whatever bottom padding that helper reports for the navigation bar.
        Spacer(Modifier.height(ComposeShapeHelpers.navigationBarBottomPadding(WindowInsets.Companion, currentComposer, 6, currentComposer, 0).dp))
    }

    @Composable
    fun LazyItemScope.titleItem() {
        // Filling the width with centred alignment keeps the title centred on screen. The 20dp
        // padding applies on every side, and the 26sp line height spaces lines that wrap at 18sp.
        Text(
            text = "Qual a seguradora?",
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            color = AppTheme.colors.titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
    }
}

/*
 * Keeps two lazy-list item bodies as stored lambdas that are passed directly to
 * LazyListScope.item. The first is a fixed 15 dp gap. The second is a centered row with a small
 * spinner and a "Processando..." label, followed by the same gap.
 */
package app.debits.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui3.LoadingCircularCompose

object LicensingComposables {

    val emptyLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(15.dp))
    }

    /**
     * The trailing spacer sits outside the Row, so the 15 dp gap falls below the row rather than
     * beside it.
     */
    val processingLambda: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LoadingCircularCompose(Modifier.size(25.dp), 3.dp, trackColor = null)
            // The 10 dp start padding keeps the label apart from the spinner inside the
            // horizontally centered row.
            Text(
                text = "Processando...",
                modifier = Modifier.padding(start = 10.dp),
                color = AppColors.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.height(15.dp))
    }
}

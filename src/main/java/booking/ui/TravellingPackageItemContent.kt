/*
 * Draws one row of a lazy list of travelling packages, picked by index from the list given to the
 * constructor. The composable body is kept as a lambda field. invoke casts that lambda to the
 * four-parameter form and passes on the scope, index, composer and changed flags, so the caller's
 * composer runs the body.
 */
package booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.booking.BookingTravellingPackage
import br.com.dormerix.zonaazul.utils.PriceFormatter

/**
 * Row [index] of an availability's travelling packages: title and description on the left, the
 * package price on the right (no price when the package has none).
 *
 * Implements the (scope, index, composer, changed) form that composableLambdaInstance invokes.
 */
class TravellingPackageItemContent(
    private val packages: List<BookingTravellingPackage>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Each call reads packages[index], so an index outside 0 until packages.size throws
     * IndexOutOfBoundsException.
     */
    private val body: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val travellingPackage = packages[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, RoundedCornerShape(15.dp))
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width the price leaves free, so a long title
            // wraps instead of pushing the price off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = travellingPackage.title ?: "",
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                // The description is shown only when text is non-null; otherwise the title stands
                // alone in the column.
                travellingPackage.text?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
            // With a null value, neither the 10dp spacer nor the price is composed, so the text
            // column takes the whole row.
            travellingPackage.value?.let { value ->
                Spacer(Modifier.width(10.dp))
                // formatPrice is called with false, and a null result shows as empty text.
                Text(
                    text = PriceFormatter.formatPrice(value, false) ?: "",
                    color = AppColors.brandSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            }
        }
        Spacer(Modifier.height(10.dp))
    }

    /**
     * At run time the composable lambda takes the composer and changed flags as two extra trailing
     * parameters, which is why this cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (body as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }
}

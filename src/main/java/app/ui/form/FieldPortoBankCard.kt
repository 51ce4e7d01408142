/*
 * A display-only form entry that shows a full-width card image, which Coil loads from
 * properties.imageUrl. A bundled placeholder drawable is used while the image loads and when
 * loading fails. The entry starts disabled, and the caller sets its id and properties after
 * construction.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormFieldProperties
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage

class FieldPortoBankCard : BaseFormField() {

    /**
     * id is lateinit, so it must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var id: String

    override var enabled: Boolean = false

    var properties: FormFieldProperties? = null

    @Composable
    override fun Content() {
        super.Content()

        fieldType = "PORTO_BANK_CARD"

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // FillHeight scales the image to the fixed 125 dp height and keeps its aspect ratio.
            // Centre alignment decides which part stays visible when the scaled image is wider
            // than the row.
            AsyncImage(
                model = properties?.imageUrl ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(125.dp),
                contentScale = ContentScale.FillHeight,
                alignment = Alignment.Center,
                placeholder = painterResource(id = R.drawable.placeholder_porto_card),
                error = painterResource(id = R.drawable.placeholder_porto_card),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

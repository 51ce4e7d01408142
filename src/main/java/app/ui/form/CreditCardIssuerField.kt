/*
 * Previews a form holding one card-issuer choice field, and draws each option as a row with a
 * remotely loaded image, a label and a radio indicator. The preview builds a FormField with two
 * options, copies its title and options into a FieldCreditCardIssuer, and hands that to Form with
 * an empty FormState inside AppTheme. RadioImageButton keeps no selection state of its own. The
 * caller decides which row is selected and adds click handling through the modifier.
 */
package app.ui.form

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import coil.compose.AsyncImage
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.jalravo.bhz.R

/**
 * The two Preview annotations render the same composable twice, once with night mode off and once
 * with it on.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun FieldCreditCardIssuerPreview() {
    // remember keeps one FormState across recompositions of the preview, and nothing here writes
    // to it.
    val formState = remember {
        mutableStateOf(
            FormState(),
        )
    }

    // This FormField only supplies data. Its title falls back to an empty string when null, and
    // FieldCreditCardIssuer gets the fixed id "id" rather than this field's id.
    val field = FormField(
        id = "eb338aa8-c8af-11ed-afa1-0242ac120002",
        type = "CREDIT_CARD_ISSUER",
        title = "Qual a bandeira desejada?",
        options = listOf(
            FormOption(
                id = "MASTERCARD",
                text = "MasterCard",
                imageUrl = "https://static.cdn.example/payment-method/master@3x.png",
            ),
            FormOption(
                id = "VISA",
                text = "Visa",
                imageUrl = "https://static.cdn.example/payment-method/visa@3x.png"
            )
        )
    )

    AppTheme {
        Form(
            formValues = formState.value,
            fields = listOf(
                FieldCreditCardIssuer(
                    id = "id",
                    title = field.title ?: "",
                    validators = emptyList(),
                    options = field.options
                )
            )
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so a clickable passed in covers the whole
 * full-width row, including its 15dp bottom padding.
 */
@Composable
fun RadioImageButton(
    modifier: Modifier,
    option: FormOption,
    selected: Boolean = false
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder drawable is shown while the image loads and when loading fails, so
        // the 35dp slot keeps its size either way.
        AsyncImage(
            model = option.imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.card_placeholder),
            error = painterResource(R.drawable.card_placeholder),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(35.dp)
                .height(35.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the label all the width left after the fixed image, the spacers and the
        // radio, which pushes the radio to the row's end. A null text shows as empty.
        Text(
            modifier = Modifier
                .weight(1f),
            text = option.text ?: "",
            color = AppTheme.colors.text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.width(20.dp))
        // selected only chooses which drawable is drawn, and it defaults to unselected.
        Image(
            painter = painterResource(if (selected) R.drawable.radio_selected else R.drawable.radio_unselected),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
        )
    }
}

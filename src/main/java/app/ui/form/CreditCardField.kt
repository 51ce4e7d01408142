/*
 * Shows a credit card entry field as a live card preview, a strip of accepted brand images and
 * three text inputs. Each input's onChange writes into its own mutable state holder for the name,
 * number or expiry. Content reads those holders, so every keystroke recomposes the preview with
 * the new text. The nested Form and FormRow are both given formState.value, which is the same
 * FormValues object that getFormState returns to callers.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTheme

/**
 * The id and validators override BaseFormField members. options drives the brand strip, and when
 * it is null the row shows only its label.
 */
class CreditCardField(
    override val id:String,
    title:String?,
    override val validators: List<Any?>,
    private val options: List<FormOption>?,
) : BaseFormField() {
    /**
     * This is a function rather than a stored value, so it can read formState even though that
     * property is declared below it.
     */
    override fun getFormState(): FormValues {
        return formState.value
    }


    private val modifier: Modifier = Modifier
    /**
     * This is a plain property, not a remembered value, so the same FormValues lives as long as
     * this field object and is not recreated when Content recomposes.
     */
    private val formState = mutableStateOf(FormValues())
    /**
     * Null means nothing has been typed yet. The preview then shows gray placeholder text until
     * onChange stores a value.
     */
    private val cardholderName = mutableStateOf<String?>(null)
    private val cardNumber = mutableStateOf<String?>(null)
    private val expiry = mutableStateOf<String?>(null)
    private val brandImageUrl = mutableStateOf<String?>(null)

    private val renderedOptions: MutableList<FormOption?> = ArrayList<FormOption?>()

    @Composable
    override fun Content() {
        super.Content()
        // This is assigned on every composition, after the base content has been emitted.
        fieldType = "CREDIT_CARD"

        // The card preview is fully opaque only when all card fields are filled
        val cardholderNameValue = cardholderName.value
        // Copying the state into locals lets Kotlin smart-cast the later null checks. cardNumber
        // is read through the property each time, so it needs !! instead.
        val expiryValue = expiry.value
        // For example, a filled name and number with expiry "" give false, because the empty
        // expiry fails isNotEmpty, so the card background is drawn at alpha 0.5.
        val isModelValid = cardholderNameValue!=null && cardholderNameValue.isNotEmpty() && cardNumber.value!=null && cardNumber.value!!.isNotEmpty() && expiryValue!=null && expiryValue.isNotEmpty()

        Column(modifier = modifier.wrapContentHeight(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(40.dp))

            // The card is a fixed 333 by 190 dp box. The name and number column sits at top-start,
            // the expiry at bottom-start and the brand image at bottom-end.
            Box(
                modifier = Modifier.width(333.dp).height(190.dp)
                    .background(AppColors.cardBackground.copy(alpha = if (isModelValid) 1f else 0.5f), RoundedCornerShape(25.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 30.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // The placeholder replaces only null. An empty string renders as empty text,
                    // but it is still drawn in gray200 because the color check uses isNullOrEmpty.
                    Text(
                        cardholderNameValue ?: "Nome do titular",
                        fontFamily = AppFonts.ShareTechMonoRegularFamily,
                        color = if (!cardholderNameValue.isNullOrEmpty()) AppTheme.colors.secondary else AppTheme.colors.gray200,
                        fontWeight = FontWeight.Normal,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    Text(
                        cardNumber.value ?: "0000 0000 0000 0000",
                        fontFamily = AppFonts.ShareTechMonoRegularFamily,
                        color = if (!cardNumber.value.isNullOrEmpty()) AppTheme.colors.secondary else AppTheme.colors.gray200,
                        fontWeight = FontWeight.Normal,
                        fontSize = 25.sp,
                        textAlign = TextAlign.Start
                    )
                }
                // As with the name, "0000" appears only while expiry is null. An empty expiry
                // shows nothing, in gray.
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 20.dp, bottom = 30.dp),
                    color = if (!expiry.value.isNullOrEmpty()) AppTheme.colors.secondary else AppTheme.colors.gray200,
                    fontWeight = FontWeight.Normal,
                    fontSize = 25.sp,
                    text = (expiry.value ?: "0000"),
                    fontFamily = AppFonts.ShareTechMonoRegularFamily,
                    textAlign = TextAlign.Start
                )
                // Brand Image
                AsyncImage(
                    brandImageUrl.value,
                    null,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 20.dp, bottom = 20.dp)
                        .width(70.dp)
                        .height(48.dp),
                    painterResource(id = R.drawable.credit_card_flag_placeholder),
                    painterResource(id = R.drawable.credit_card_flag_placeholder),
                    contentScale = ContentScale.FillHeight,
                    alignment = Alignment.Center
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            // Brand flags
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
            ) {
                Text("Bandeiras aceitas",
                    color = AppTheme.colors.label,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.weight(1f) // Use weight to push subsequent content to the end
                )

                // Each option gets an 8 dp gap and a 24 dp tall image scaled to fill that height.
                // The placeholder drawable is shown while the image loads and if loading fails.
                options?.forEach { brand: FormOption ->
                    // Each brand is horizontally separated
                    Spacer(modifier = Modifier.width(8.dp))
                    renderedOptions.add(brand)
                    AsyncImage(
                        brand.imageUrl,
                        null,
                        Modifier.wrapContentWidth().height(24.dp),
                        painterResource(id = R.drawable.credit_card_flag_placeholder),
                        painterResource(id = R.drawable.credit_card_flag_placeholder),
                        contentScale = ContentScale.FillHeight,
                        alignment = Alignment.Center)
                }
            }

            // Card Details Form
            Spacer(modifier = Modifier.height(20.dp))
            // The name input has a single Required validator and length bounds of 5 to 144. Its
            // onChange mirrors the text into cardholderName so the preview follows it.
            Form(
                formValues = formState.value,
                fields =
                    listOf<BaseFormField>(
                        FormFieldConfig(
                            id = "cardholderName",
                            label = "Nome do titular",
                            keyboardType = KeyboardType.Text,
                            minLength = 5,
                            maxLength = 144,
                            validators = listOf<Validator>(
                                RequiredValidator()
                            ),
                            onChange = {
                                cardholderName.value = it
                            }
                        )
                    ))

            // The field list is rebuilt on every recomposition. The number mask has 19 digit
            // slots, matching its maxLength of 19. The expiry mask "##/##" has 4 slots, matching
            // its maxLength of 4. Only digits are accepted in either field.
            FormRow(
                formState.value,
                fields = listOf(
                    FormFieldConfig(
                        modifier = Modifier.fillMaxWidth(0.75f).padding(end = 20.dp),
                        id = "cardNumber",
                        label = "Número",
                        keyboardType = KeyboardType.Number,
                        validators = listOf<Validator>(
                            RequiredValidator(),
                            CardNumberValidator().apply { message = "this field is required" }
                        ),
                        minLength = 14,
                        maxLength = 19,
                        mask = "#### #### #### #### ###",
                        validChars = "0123456789",
                        onChange = {
                            cardNumber.value = it
                        }
                    ),
                    FormFieldConfig(
                        modifier = Modifier.fillMaxWidth(1f),
                        id = "valid",
                        label = "Validade",
                        validChars = "0123456789",
                        mask = "##/##",
                        keyboardType = KeyboardType.Number,
                        minLength = 0,
                        maxLength = 4,
                        validators = listOf<Validator>(
                            RequiredValidator(),
                            ExpiryValidator().apply { message = "this field is required" }
                        ),
                        onChange = {
                            expiry.value = it
                        }
                    )
                )
            )
        }
    }
}

/*
 * Renders an assistance offer screen in Compose. A scrolling list shows the icon, the title, the
 * segment and type tags, a price card, the assistance items and the terms text, and a payment
 * footer is pinned over the bottom of it. The footer's measured size is written to footerHeight,
 * and a trailing spacer in the list reads it so the last rows can scroll clear of the footer.
 * showTerms is set once by onAssistanceLoadEffect and is handed to the footer as its dialog state.
 */
package app.insurer.assistance

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import preview.AssistancePreviewProvider
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.FooterPayment

/**
 * Each preview draws the screen in light and dark mode with Assistance values supplied by
 * AssistancePreviewProvider.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AssistanceScreen(
    @PreviewParameter(AssistancePreviewProvider::class) assistance: Assistance?,
    onPrimaryBtnClick: (() -> Unit)? = null
) {

    val context = LocalContext.current
    // This is kept with remember rather than rememberSaveable, so it survives recomposition but
    // resets if the activity is recreated.
    val showTerms = remember { mutableStateOf(false) }
    // The value starts at zero, so the reserved spacer has no height on the first frame until
    // onSizeChanged reports the footer's real size.
    val footerHeight = remember { mutableStateOf(IntSize.Zero) }

    // The Unit key runs this once each time the screen enters composition, so a later change to
    // assistance does not re-evaluate showTerms.
    LaunchedEffect(Unit) { showTerms.value = onAssistanceLoadEffect(assistance) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // The 20dp padding wraps the whole list, including the trailing footer spacer.
        LazyColumn(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The whole header is one lazy item, and each part of it is skipped when its data is
            // null.
            item {
                // Ícone do carro
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .background(AppTheme.colors.stateNeutralUltraLight, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.assistance_car_icon),
                        contentDescription = "Car Icon",
                        modifier = Modifier.size(60.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.stateNeutralDark)
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Título
                (assistance?.assistance?.title)?.let { title ->
                    Text(
                        text = title,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.stateNeutralDark,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }

                // The 8dp spacer and the tag row depend only on info being present. If both
                // segment and type are null, an empty row still follows the spacer.
                assistance?.assistance?.let { info ->
                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.Top
                    ) {
                        info.segment?.let { InsuranceTag(it) }
                        info.type?.let { InsuranceTag(it) }
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                // The card is omitted entirely when there is no main payment option, and the 15dp
                // spacer above it stays.
                assistance?.mainPaymentOption?.let { PriceCard(it) }
            }

            // The section title item is always added because the string is not nullable.
            InsuranceStrings.assistance.let { title ->
                item {
                    Text(
                        text = title,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppTheme.colors.stateNeutralDark,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 25.dp),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    )
                }
            }

            // The flag is true only for the last item and only when hasTerms is true. For example,
            // with 3 items and hasTerms true, only index 2 gets true. An empty list produces no
            // rows, so the size minus one of -1 is never matched.
            itemsIndexed(
                assistance?.items
                    ?: listOf()
            ) { index, item ->
                InsuranceListItem(item, index == ((assistance?.items?.size
                    ?: 0) - 1) && (assistance?.hasTerms == true))
            }

            // The terms item exists only when termsText is non-null, and it is padded by 24dp on
            // each side.
            assistance?.termsText
                ?.let { message ->
                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = message,
                            fontSize = 12.sp,
                            color = AppTheme.colors.stateNeutralMedium,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

            // Espaço reservado para o rodapé fixo
            item {
                val density = LocalDensity.current

                // Converts the footer's pixel height to dp with the current density. For example,
                // 240px at density 2.0 gives a 120dp spacer. The width is zero, so the spacer only
                // pushes content upward.
                Spacer(modifier = Modifier.then(Modifier.size(0.dp, density.run { footerHeight.value.height.toDp() })))
            }

        }

        val total: Float? = assistance?.total

        // The footer label is resolved through AppUtils with a null argument.
        val totalFooterTitle: String = stringResource(AppUtils.getTotalLabelRes(null))

        val totalFooterText: String? = assistance?.totalFooterText

        // Swaps anchor tags for underline tags in the terms text, so "Read <a>terms</a>" becomes
        // "Read <u>terms</u>". The result is null when terms or its text is null.
        val totalFooterMessage = assistance?.terms?.text?.replace("<a>", "<u>")?.replace("</a>", "</u>")


        // onSizeChanged sits before align, so every new footer size is written to footerHeight and
        // recomposes the spacer. The button click does nothing when no callback is given, and a
        // terms click passes the current assistance and context on.
        FooterPayment(
            modifier = Modifier
                .onSizeChanged { size -> footerHeight.value = size }
                .align(Alignment.BottomCenter),
            total = total,
            totalTitle = totalFooterTitle,
            buttonText = null,
            onClick = { onPrimaryBtnClick?.invoke() },
            footerText = totalFooterText,
            termsText = totalFooterMessage,
            termsEnabled = true,
            onTermsClick = { onAssistanceTermsNavigate(assistance, context) },
            termsDialogState = showTerms
        )
    }
}

/**
 * Draws a small rounded label used for the segment and type values in the header row.
 */
@Composable
fun InsuranceTag(
    text: String
) {
    var modifier: Modifier = Modifier
    // The background is applied before the padding, so the grey rounded fill covers the padded
    // area around the text.
    modifier = modifier.background(AppTheme.colors.stateNeutralLight, RoundedCornerShape(4.dp))

    Text(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        text = text,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        color = AppTheme.colors.stateNeutralDark,
        lineHeight = 18.sp,
    )
}

/**
 * Shows the payment option's strikethrough price, current price and subtitle. Each part is
 * optional, and a null option leaves only an empty bordered box.
 */
@Composable
fun PriceCard(
    option: InsurerPaymentOption? = null
) {
    var modifier: Modifier = Modifier
    modifier = modifier.fillMaxWidth()
    // Clip and border use the same 20dp shape, so the outline follows the rounded corners.
    modifier = modifier.clip(RoundedCornerShape(20.dp))

    modifier = modifier.border(
        width = 2.dp,
        color = AppTheme.colors.stateNeutralMediumLight,
        shape = RoundedCornerShape(20.dp)
    )

    // Padding is added after the border, so the content is inset inside the outline.
    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Preço riscado + preço atual
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center
        ) {
            // Preço original riscado
            option?.strikethroughTitle?.let { strike ->
                Text(
                    text = strike,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.LineThrough,
                    color = AppTheme.colors.stateNeutralMedium,
                    lineHeight = 32.sp,
                )

                // This gap exists only when a strikethrough price is shown, so a lone current
                // price stays centered.
                Spacer(modifier = Modifier.width(12.dp))
            }

            // Preço atual
            option?.title?.let { price ->
                Text(
                    text = price,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.stateNeutralDark,
                    lineHeight = 32.sp
                )
            }
        }


        // Descrição
        option?.subtitle?.let { subtitle ->
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle and the 4dp spacer above it appear together and only when subtitle is
            // non-null.
            Text(
                text = subtitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.subtitleColor,
                lineHeight = 24.sp,
            )
        }
    }
}

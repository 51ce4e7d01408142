package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import app.parking.access.ActionCallbackLambda
import app.theme.AppTheme
import app.ui3.CustomCardColumnComponent
import app.ui3.CustomCardRowComponent
import app.ui3.HtmlText
import app.ui3.VehicleRaw
import app.vehicle.toVehicle

/**
 * Shared list items and card contents for the tag order screens; the item functions are
 * LazyItemScope extensions and are meant to be called from inside a lazy list.
 */
abstract class TagScreens {

    @Composable
    private fun LazyItemScope.deliveryStatusTitleItem(text: String) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    @Composable
    private fun LazyItemScope.deliveryStatusSubtitleItem(text: String) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 30.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Normal,
        )
    }

    @Composable
    private fun LazyItemScope.manualPortabilityCardItem(
        tagOrder: TagOrder,
        manualPortabilitySubtitle: String,
        manualPortabilityText: String,
        tagOrderVehicles: List<TagOrderVehicle>,
        obfuscatePlates: Boolean,
    ) = CustomCardColumnComponent(
        outerPadding = PaddingValues(
            start = 20.dp,
            end = 20.dp,
            bottom = 15.dp,
        ),
        cardColor = when (tagOrder.manualPortabilityNeeded == true) {
            true -> AppTheme.colors.attention
            false -> AppTheme.colors.cardBackground
        },
        content = {
            manualPortabilityCardContent(
                manualPortabilitySubtitle = manualPortabilitySubtitle,
                tagOrder = tagOrder,
                manualPortabilityText = manualPortabilityText,
                tagOrderVehicles = tagOrderVehicles,
                obfuscatePlates = obfuscatePlates,
            )
        }
    )

    @Composable
    private fun ColumnScope.manualPortabilityCardContent(
        manualPortabilitySubtitle: String,
        tagOrder: TagOrder,
        manualPortabilityText: String,
        tagOrderVehicles: List<TagOrderVehicle>,
        obfuscatePlates: Boolean,
    ) {
        Text(
            text = manualPortabilitySubtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        // The explanatory HTML text appears only when the order itself needs manual portability;
        // the vehicle rows below are shown either way.
        if (tagOrder.manualPortabilityNeeded == true) {
            HtmlText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                text = manualPortabilityText,
                textAlign = TextAlign.Start,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                0,
                textColor = AppTheme.colors.textSecondary,
            )
        }

        tagOrderVehicles.forEach { tagOrderVehicle ->
            val processedVehicle =
                remember {
                    val registrationPlate = tagOrderVehicle.registrationPlate
                    when (obfuscatePlates) {
                        true -> Vehicle(registrationPlate = registrationPlate)
                        false -> registrationPlate.toVehicle()
                    }
                }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the vehicle take the remaining width, so the 20.dp status icon
                // stays at the row's end.
                VehicleRaw(
                    modifier = Modifier.weight(1f),
                    vehicle = processedVehicle,
                    showVehicleName = true,
                )

                // Per-vehicle flag, separate from the order-level one; null counts as false and
                // shows the check mark.
                val manualPortabilityNeeded =
                    tagOrderVehicle.manualPortabilityNeeded == true
                Image(
                    painter = painterResource(
                        id = when (manualPortabilityNeeded) {
                            true -> R.drawable.ic_atention
                            false -> R.drawable.bullet_check_mark
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp),
                    alignment = Alignment.BottomEnd,
                    contentScale = ContentScale.Fit,
                    colorFilter = when (manualPortabilityNeeded) {
                        // SrcIn keeps the icon's shape but paints it fully in the attention color;
                        // the check mark keeps its own colors.
                        true -> ColorFilter.tint(
                            color = AppTheme.colors.attention,
                            blendMode = BlendMode.SrcIn
                        )

                        false -> null
                    },
                )
            }
        }
    }

    @Composable
    private fun LazyItemScope.addressCardItem(address: UserAddress) =
        CustomCardColumnComponent(
            outerPadding = PaddingValues(
                start = 20.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 20.dp,
            ),
            content = {
                addressCardContent(address)
            }
        )

    @Composable
    private fun ColumnScope.addressCardContent(address: UserAddress) {
        Text(
            text = "${address.street}, ${address.number}",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        // District is optional; when null the line is omitted rather than rendered empty.
        address.district?.let { district ->
            Text(
                text = district,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Text(
            text = "${address.city}/${address.state} - CEP: ${address.zipCode}",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    @Composable
    private fun LazyItemScope.notNowCardItem(
        onClick: (Any?) -> Unit,
    ) = CustomCardRowComponent(
        outerPadding = PaddingValues(
            start = 20.dp,
            top = 0.dp,
            end = 20.dp,
            bottom = 20.dp,
        ),
        onClick = remember(onClick) { ActionCallbackLambda(onClick, 25) },
        content = TagUiSingletons.notNowText,
    )

    @Composable
    private fun LazyItemScope.stateSpacerItem(footerSize: MutableState<IntSize>) {
        Spacer(
            modifier = Modifier.then(
                Modifier.size(
                    width = 0.dp,
                    height = with(LocalDensity.current) {
                        // The spacer is the footer's measured height plus 20.dp, so the last list
                        // item can scroll clear of the footer; for example a 150 px footer at
                        // density 2.0 gives 75.dp + 20.dp = 95.dp. Reading footerSize.value here
                        // recomposes the spacer whenever the footer is remeasured.
                        20.dp + footerSize.value.height.toDp()
                    }
                )
            )
        )
    }

}

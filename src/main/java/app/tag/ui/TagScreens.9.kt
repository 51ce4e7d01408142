package app.tag.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.state.UploadStatus2
import app.theme.AppColors
import app.theme.AppTheme
import app.ui2.roundedBackground
import app.ui3.RoundButton
import app.ui3.VehicleRaw
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

@Composable
private fun LazyItemScope.requestedStringFirstItem(requestedString: String) {
    Text(
        text = requestedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 30.dp,
                bottom = 15.dp,
            ),
        color = AppTheme.colors.getStateD(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    )
}

@Composable
private fun LazyItemScope.requestedStringSecondItem(requestedString: String) {
    Text(
        text = requestedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(
                top = 30.dp,
            ),
        color = AppTheme.colors.getStateE(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/**
 * Reserves vertical space equal to a measured box height plus 20dp; the height arrives in pixels
 * and is converted with the current density, e.g. 120px at density 2.0 gives 60dp, so the spacer
 * is 80dp tall.
 */
@Composable
private fun LazyItemScope.requestedStateItem(requestBoxSize: MutableState<IntSize>){
    val localDensity = LocalDensity.current
    val requestHeightDp = with(localDensity){
        requestBoxSize.value.height.toDp()
    }

    // Zero width keeps the spacer from taking horizontal space; only its height matters.
    Spacer(
        modifier = Modifier
            .size(
                width = 0.dp,
                height = 20.dp + requestHeightDp,
            ),
    )
}

@Composable
fun TagUploadPortabilityScreen(
    modifier : Modifier = Modifier,
    viewModel : TagCheckoutViewModel,
    vehicle : TagOrderVehicle? = null,
    onClick : ((String) -> Unit)? = null
) {
    // Mapeia o estado do view model
    val publicState = viewModel.publicState.collectAsState()
    val isLoading = remember { mutableStateOf(false) }
    // Reassigned on every recomposition so the flag always mirrors the latest collected state;
    // remember only keeps the same holder across recompositions.
    isLoading.value = (publicState.value.state is LoadingState)

    val publicRechargeState = viewModel.publicRechargeState.collectAsState()
    val isValid = remember { mutableStateOf(false) }
    // When the recharge state equals UploadStatus2 the confirm button below is disabled, since
    // isEnabled1 is the negation of this flag.
    isValid.value = (publicRechargeState.value.state == UploadStatus2)

    // The key Unit runs this once per entry into the composition, not on recomposition; with no
    // plate it returns before calling loadDetails, so nothing is requested.
    LaunchedEffect(Unit) {
        viewModel.loadDetails(vehicle?.registrationPlate ?: return@LaunchedEffect)
    }

    Log.i("FORM>", "TagUploadPortabilityScreen: " + publicRechargeState.value.maxFileSizeMB + ", " + publicState.value.upload?.maxFileSizeMB + "\nuploadState.hasAttachment ${publicRechargeState.value.hasAttachment}")

    Box(
        modifier = modifier
            .background(
                color = AppTheme.colors.getStateF(),
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            )
        .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, the column is made fully transparent instead of removed, so it keeps its
        // measured size and the box does not change height when the spinner appears over it.
        Column(
            modifier = Modifier
                .alpha(if (isLoading.value) 0f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Anexe o CRLV do veículo",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 30.dp,
                        bottom = 20.dp,
                    ),
                color = AppTheme.colors.getStateD(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )

            // Clipping and the rounded background both use radius 20f, so content and background
            // share the same corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .clip(
                        RoundedCornerShape(
                            corner = CornerSize(20f),
                        )
                    )
                    .roundedBackground(
                        radius = 20f,
                        BackgroundColor = AppTheme.colors.getStateH(),
                    )
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f lets the vehicle row fill the remaining width after the horizontal
                // padding.
                VehicleRaw(
                    modifier = Modifier
                        .weight(1f)
                    ,
                    vehicle = Vehicle(
                        registrationPlate = vehicle?.registrationPlate,
                    ),
                    displayIcon = true
                )

            }
            Spacer(modifier = Modifier.height(20.dp))

            // The size limit comes from publicState while the upload state comes from
            // publicRechargeState; if upload is null the limit passed is null.
            UploadArea(
                state = publicRechargeState.value,
                maxFileSizeMB = publicState.value.upload?.maxFileSizeMB,
                onFileSelected = { onClick?.invoke(it) }
            )

            val isEnabled1 = !isValid.value
            val title1 = stringResource(id = R.string.crlv_document_format_button)
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 20.dp,
                        bottom = 30.dp,
                    ),
                isEnabled = isEnabled1,
                title = title1,
                onClick = {
                    onClick?.invoke(UploadExtensions.actionDoneUpload)
                },
                btnStyle = "BRAND",
                btnSize = "EXTRA_LARGE",
                elevation = 0.dp,
            )
        }

        // Drawn after the column inside the same Box, so it is centered on top of the hidden
        // content.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = AppColors.paletteColorUpperV0,
                strokeWidth = 4.dp,
            )
        }
    }
}

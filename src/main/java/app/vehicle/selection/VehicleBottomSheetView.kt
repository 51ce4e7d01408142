/*
 * Builds the bottom-sheet contents for editing a vehicle. There is a tag-cancellation
 * confirmation, a plain title and message panel, a multi-select fuel picker, single-choice lists
 * for state, version and year, and a horizontal vehicle-type picker. Each sheet takes its options
 * and current choice as nullable parameters and treats a null list as empty. It reports the user's
 * pick only through an optional callback, so dismissal and persistence stay with the caller. The
 * list sheets hand each row to an item composable that draws a radio mark from a selected flag the
 * sheet computes. Only the fuel sheet keeps an editable selection, and it passes a snapshot of it
 * when saved.
 */
package app.vehicle.selection

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle

import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.VehicleItemsUI.HeaderVehicle
import app.ui3.HtmlText
import app.ui3.RoundButton
import app.ui3.SlideToUnlock
import app.ui3.BrazilianState as VehicleState
import units.nonScaledSp
import vehicle.form.VehicleFormViewModel

/**
 * Confirmation sheet for cancelling a vehicle's tag. It shows the vehicle header, a tag card with
 * a remove badge, a warning text and a slide control. onCancel runs only when the slide completes,
 * never on a plain tap. If onCancel is null, the slide still flips the local flag and nothing else
 * happens.
 */
@Composable
fun BottomSheetCancelTag(vehicle: Vehicle? = null, onCancel: (() -> Unit)? = null) {
    // Flag that is set once the slide completes. It is read below as reverseDirection, so after
    // the first unlock the slider recomposes with its direction reversed. Because it lives in
    // remember, it resets only when this sheet leaves composition.
    val isSliding = remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.tag_title_cancel_options),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.stateD,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(15.dp))
        // This prompt is a literal string, not a string resource like the title above, so it does
        // not change with the app's locale.
        Text(
            text = "Confirma o cancelamento da tag associada ao ve\u00edculo abaixo?",
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.stateD,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))
        // The rounded background shape only paints the fill behind the header and the tag card; it
        // does not clip those children.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .background(AppTheme.colors.stateH, RoundedCornerShape(20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passes the sheet's possibly null vehicle straight through; the two boolean flags are
            // positional, and their meaning is defined by HeaderVehicle.
            HeaderVehicle(Modifier, vehicle, false, true)
            // A Box stacks its children in order, so the badge declared after the card is drawn on
            // top of it at the top-end corner, shifted 12dp left and 2dp down.
            Box {
                // The tag is null here, so the card shows only its icon and status row, without
                // formatted digits.
                ItemComboTag(
                    Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp), null)
                Image(
                    painter = painterResource(id = R.drawable.ic_badge_remove),
                    contentDescription = "icon",
                    modifier = Modifier
                        .height(25.dp)
                        .align(Alignment.TopEnd)
                        .offset(x = (-12).dp, y = 2.dp),
                    contentScale = ContentScale.Fit
                )

            }
        }
        Spacer(Modifier.height(20.dp))
        Text(
            text = "Aten\u00e7\u00e3o: esta a\u00e7\u00e3o \u00e9 irrevers\u00edvel.",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.stateD,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))
        // Resolved during composition so the slider label follows the current string resources;
        // the literal CANCEL is passed positionally exactly as written.
        val message = stringResource(id = R.string.global_slide_to_cancel)
        val slidingValue = isSliding.value
        // On unlock, the flag is set before onCancel is invoked, so the recomposition that
        // reverses the slider is already scheduled when the caller reacts.
        SlideToUnlock(
            Modifier.padding(horizontal = 20.dp),
            "CANCEL",
            label = message,
            reverseDirection = slidingValue,
            onUnlockRequested = {
                isSliding.value = true
                onCancel?.invoke()
            },
        )
    }
}

/**
 * Title and message panel. Each part is omitted when null, and the 10dp gap exists only after a
 * title, so a message-only sheet starts right at the top padding. With both null, only the padded
 * empty column remains.
 */
@Composable
fun BottomSheetInformation(title: String? = null, message: String? = null) {
    Column(
        Modifier
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = AppTheme.colors.stateD,
                fontSize = 16.0.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))
        }
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.stateE,
                fontSize = 16.0.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Multi-select fuel sheet. Chips toggle membership in a local list keyed by FuelType.type rather
 * than by object identity. Nothing is reported until Salvar is pressed, and saving with nothing
 * chosen sends an empty list.
 */
@Composable
fun BottomSheetSelectVehicleFuel(
    selected: List<FuelType>? = null,
    fuels: List<FuelType>? = null,
    onSelect: ((List<FuelType>) -> Unit)? = null
) {
    // Selection owned by this sheet. It is a snapshot state list, so every add or remove
    // recomposes the chips that read it.
    val selectedState = remember { mutableStateListOf<FuelType>() }
    // Re-seeds the selection from selected whenever selected or fuels changes, which discards
    // unsaved toggles; a null selected leaves it empty. The effect runs after composition, so the
    // very first composition reads an empty list.
    LaunchedEffect(selected, fuels) {
        selectedState.clear()
        selected?.let { selectedState.addAll(it) }
    }

    LazyColumn(
        Modifier
            .padding(top = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            FlowRow(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A null fuels list renders no chips, which leaves only the save button in the
                // sheet.
                fuels?.toList()?.forEach {
                    // Matches by type, so a selected entry highlights a chip even when it is a
                    // different FuelType object of the same type. Example: if selected holds one
                    // entry of type A, the chip of type A is highlighted and the chip of type B is
                    // not.
                    val containsFuelType = selectedState.toList().filter {  selected-> selected.type == it.type }.isNotEmpty()
                    // The padding comes before clip and clickable, so the 10dp gap around each
                    // chip is not tappable and the ripple stays inside the pill shape.
                    VehicleFuelChip(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .clickable {
                                // Toggles the fuel type in the current selection
                                if (selectedState.any { selected -> selected.type == it.type }) {
                                    // removeAll drops every entry of this type. A tap therefore
                                    // clears all duplicates of one type coming from selected, and
                                    // the next tap adds back only this chip's object.
                                    selectedState.removeAll { selected -> selected.type == it.type }
                                } else {
                                    selectedState.add(it)
                                }
                            },
                        type = it,
                        selected = containsFuelType
                    )
                }
            }
        }

        item{
            Spacer(Modifier.height(30.dp))
            // toList gives the callback a separate list, so later toggles in this sheet do not
            // change what was already handed over.
            RoundButton(Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                text = "Salvar",
                style = "BRAND",
                size = "LARGE",
                click = { onSelect?.invoke(selectedState.toList()) })
            Spacer(Modifier.height(30.dp))
        }
    }
}

/**
 * Single-choice state list matched by name. A tap reports that state's name at once; there is no
 * save step.
 */
@Composable
fun BottomSheetSelectVehicleState(
    selectedState: String? = null,
    states: List<VehicleState>? = null,
    onSelect: ((String) -> Unit)? = null
) {
    // The initial name is captured on first composition only. Rows never write to it, so the radio
    // mark stays where it started, and a new selectedState argument does not move it while this
    // sheet stays composed.
    val state = remember { mutableStateOf(selectedState) }

    // fillMaxHeight(0.55f) caps the list at 55% of the height offered to it, so a long list
    // scrolls inside that area.
    LazyColumn(
        Modifier
            .padding(top = 15.dp)
            .fillMaxHeight(0.55f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null states list shows no rows; each row's selected flag compares the remembered name
        // with that row's name.
        items(states?.toList() ?: listOf<VehicleState>()) {
            VehicleStateItem(item = it,
                onSelect = { onSelect?.invoke(it) },
                selected = state.value == it?.name
            )
        }
    }
}

/**
 * Version list built the same way as the state list. Rows are compared on VehicleVersion.version,
 * and a tap passes the whole VehicleVersion object to onSelect.
 */
@Composable
fun BottomSheetSelectVehicleVersion(
    selectedVersion: String? = null,
    versions: List<VehicleVersion>? = null,
    onSelect: ((VehicleVersion) -> Unit)? = null
) {
    // Remembered initial version string used for the radio marks; like the other lists, taps only
    // call back and never change it.
    val state = remember { mutableStateOf(selectedVersion) }

    LazyColumn(
        Modifier
            .padding(top = 15.dp)
            .fillMaxHeight(0.55f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(versions?.toList() ?: listOf<VehicleVersion>()) {
            VehicleVersionItem(item = it,
                onSelect = { onSelect?.invoke(it) },
                selected = state.value == it.version
            )
        }
    }
}

/**
 * Year list compared by Int value. A null selectedYear leaves every row unselected, because no Int
 * equals null.
 */
@Composable
fun BottomSheetSelectVehicleYear(
    selectedYear: Int? = null,
    years: List<Int>? = null,
    onSelect: ((Int) -> Unit)? = null
) {
    val state = remember { mutableStateOf(selectedYear) }

    LazyColumn(
        Modifier
            .padding(top = 15.dp)
            .fillMaxHeight(0.55f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(years?.toList() ?: listOf<Int>()) {
            VehicleYearItem(item = it,
                onSelect = { onSelect?.invoke(it) },
                selected = state.value == it
            )
        }
    }
}

/**
 * Titled, horizontally scrolling row of type cards. Each card is compared on its vehicleType
 * string, and onSelect is passed through unchanged, so a tap hands the VehicleType itself to the
 * caller.
 */
@Composable
fun BottomSheetVehicleType(
    types: List<VehicleType>? = null,
    selectedType: String? = null,
    onSelect: ((VehicleType) -> Unit)? = null
) {
    // Initial type string captured once; cards never update it, so the highlight follows this
    // first value.
    val state = remember { mutableStateOf(selectedType) }


    Column(
        Modifier
            .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.vehicles_add_vehicle_type_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.stateD,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))
        LazyRow(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The leading spacer is an item of the row, so it scrolls away with the cards; when
            // everything fits, it is centered together with them.
            item {
                Spacer(Modifier.width(15.dp))
            }
            // A null types list leaves only the leading spacer.
            items(types ?: listOf<VehicleType>()) {
                VehicleTypeItem(item = it,
                    onSelect = onSelect,
                    selected = state.value == it.vehicleType
                )
            }
        }
    }
}

/**
 * Fixed 70dp tag card. A white-tinted tag icon sits at the start, and a right-aligned column at
 * the end holds the status row and, optionally, the tag digits.
 */
@Composable
fun ItemComboTag(modifier: Modifier = Modifier, tag: String? = null) {
    Box(
        modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.tagBackground),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_zul_plus_tag),
                contentDescription = "icon",
                modifier = Modifier.height(25.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )
            // The weighted spacer takes all leftover width, which pushes the status column to the
            // end edge whatever the icon's width.
            Spacer(Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The status label's size goes through nonScaledSp, unlike the plain 12sp
                    // digits below.
                    HtmlText(
                        Modifier.padding(vertical = 6.dp),
                        "ATIVA",
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp.nonScaledSp,
                        minLines = 1,
                        maxLines = 2,
                        color = Color.White
                    )
                    Spacer(Modifier.width(5.dp))
                    Box(
                        Modifier
                            .size(13.dp)
                            .background(AppTheme.colors.activeIndicator, CircleShape)
                    )
                }
                // When the tag is null, the column holds only the status row, which is how the
                // cancel sheet uses this card.
                tag?.let {
                    Text(
                        text = PriceFormatter.formatTagDigits(it),
                        modifier = Modifier.wrapContentWidth(),
                        color = AppTheme.colors.stateD,
                        fontSize = 12.0.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}

/**
 * Preview entry rendered in light and dark modes. It constructs a VehicleFormViewModel directly,
 * which the lint suppression permits, and shows a transparent Scaffold with empty slots.
 */
@SuppressLint("ViewModelConstructorInComposable")
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun VehicleBottomSheetScreen() {
    val viewModel = VehicleFormViewModel(SavedStateHandle())
    Scaffold(
        topBar = {

        },
        backgroundColor = Color.Transparent,
        content = {

        }
    )
}

/**
 * Pill-shaped chip for one fuel. When the type or its title is null, nothing is drawn, and the
 * caller's clickable modifier goes with it. The selected flag switches both the border colour and
 * the text colour.
 */
@Composable
fun VehicleFuelChip(modifier: Modifier, type: FuelType?, selected: Boolean = false) {
    type?.title?.let {
        // The border is applied before the inner padding, so the 2dp outline hugs the pill edge
        // and the 20dp by 10dp padding sits inside it.
        Text(
            text = it,
            modifier = modifier
                .background(Color.Transparent, RoundedCornerShape(100.dp))
                .clip(RoundedCornerShape(100.dp))
                .border(
                    width = 2.dp,
                    color = if (selected) AppColors.highlight else AppTheme.colors.stateP,
                    shape = RoundedCornerShape(100.dp)
                )
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            color = if(selected) AppTheme.colors.secondary else AppTheme.colors.tertiary,
            fontSize = 14.0.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            letterSpacing = 0.1.sp
        )
    }
}

/**
 * Radio row for one state. A null item shows blank text and, when tapped, reports an empty string
 * instead of null.
 */
@Composable
fun VehicleStateItem(
    item: VehicleState? = null,
    onSelect: ((String) -> Unit)? = null,
    selected: Boolean = false
) {
    // The clip comes before clickable, so the ripple keeps the 10dp rounded corners.
    Row(
        Modifier
            .fillMaxWidth()
            .height(65.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
            onSelect?.invoke(item?.name ?: "")
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(20.dp))
        Text(
            text = item?.name ?: "",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.stateD,
            textAlign = TextAlign.Start,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(20.dp))
        // The radio drawable is the only visual sign of selection; the text style is the same
        // either way.
        Image(
            painter = painterResource(id =  if(selected) R.drawable.radio_selected else R.drawable.radio_unselected),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(20.dp))
    }
}

/**
 * Radio row for one version. The text falls back to blank for a null item, but a tap passes the
 * item with !!, so clicking requires a non-null item.
 */
@Composable
fun VehicleVersionItem(
    item: VehicleVersion? = null,
    onSelect: ((VehicleVersion) -> Unit)? = null,
    selected: Boolean = false
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(65.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                onSelect?.invoke(item!!)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(20.dp))
        Text(
            text = item?.version ?: "",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.stateD,
            textAlign = TextAlign.Start,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(20.dp))
        Image(
            painter = painterResource(id =  if(selected) R.drawable.radio_selected else R.drawable.radio_unselected),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(20.dp))
    }
}

/**
 * Radio row for one year, shown with toString. Like the version row, a tap passes the item with
 * !!, so clicking requires a non-null item.
 */
@Composable
fun VehicleYearItem(
    item: Int? = null,
    onSelect: ((Int)-> Unit)? = null,
    selected: Boolean = false
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(65.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                onSelect?.invoke(item!!)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(20.dp))
        Text(
            text = item?.toString() ?: "",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.stateD,
            textAlign = TextAlign.Start,
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(20.dp))
        Image(
            painter = painterResource(id =  if(selected) R.drawable.radio_selected else R.drawable.radio_unselected),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(20.dp))
    }
}

/**
 * 100dp square card for one vehicle type. The same colour drives both the border and the icon
 * tint, so selection recolours them together.
 */
@Composable
fun VehicleTypeItem(
    item: VehicleType? = null,
    onSelect: ((VehicleType) -> Unit)? = null,
    selected: Boolean = false
) {
    // Picks the icon from the vehicleType string. Example: MOTORCYCLE_COURIER reuses the
    // motorcycle drawable, while a null item or any unlisted string falls back to the car
    // drawable.
    val icon = when (item?.vehicleType) {
        "CAR" -> R.drawable.vehicle_type_car
        "MOTORCYCLE" -> R.drawable.vehicle_type_motorcycle
        "TRUCK" -> R.drawable.vehicle_type_truck
        "MOTORCYCLE_COURIER" -> R.drawable.vehicle_type_motorcycle
        else -> R.drawable.vehicle_type_car
    }
    val color = if(selected) AppColors.highlight else AppTheme.colors.secondary
    // The border is drawn before clip and clickable, so the ripple stays inside it. Clickable
    // passes the item with !!, so a tappable card needs a non-null item.
    Column(
        Modifier.size(100.dp).border(
            width = 2.dp,
            color = color,
            shape = RoundedCornerShape(20.dp)
        ).clip(RoundedCornerShape(20.dp)).clickable { onSelect?.invoke(item!!) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // BlendMode.SrcIn keeps the drawable's shape and fills it with the card colour, matching
        // the border.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "icon",
            modifier = Modifier
                .wrapContentSize()
                .height(25.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(color = color, blendMode = BlendMode.SrcIn)
        )
        // The description and its 3dp gap appear only when a description is present. Its colour
        // uses secondary when selected, whereas the border uses highlight.
        item?.description?.let {
            Spacer(Modifier.height(3.dp))
            Text(
                text = it,
                modifier = Modifier.wrapContentWidth(),
                color = if (selected) AppTheme.colors.secondary else AppTheme.colors.tertiary,
                fontSize = 14.0.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

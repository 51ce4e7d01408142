/*
 * Builds the Compose screens of a tag checkout flow, all driven by one TagCheckoutViewModel:
 * delivery address (saved list or entry form), name and phone, recharge values, an early-recharge
 * choice and vehicle selection. Each screen collects viewModel.state and starts its data load in a
 * LaunchedEffect on first composition. Input goes back through view-model calls instead of being
 * held locally. Moving on is reported through mNavigate, with null meaning continue and a string
 * such as "NEW_ADDRESS" naming another step. Where a bottom button overlays a list, the button
 * reports its size into calculatedSize, and a trailing Spacer reserves that height so the last
 * rows can scroll clear of it.
 */
package app.tag.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.SavedStateHandle
import app.fuel.api.ClientWrapper
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOption
import br.com.jalravo.bhz.R
import kotlinx.coroutines.launch
import app.state.CheckoutStep
import app.state.FormState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.theme.AppTheme
import app.theme.BorderGray
import app.theme.BrandColor
import app.ui.form.FieldSelectComponent
import app.ui3.AddressSelectItem
import app.ui3.BasicComposeTextField
import app.ui3.KeyboardState
import app.ui3.LoadingViewCompose
import app.ui3.NewFormButton
import app.ui3.ProgressBarLabel
import app.ui3.RechargeOptionItem
import app.ui3.RoundButton
import app.ui3.VehicleSelectItem
import app.ui3.keyboardAsState
import app.ui3.SelectedVehicleState
import br.com.dormerix.zonaazul.model.RechargeOption
import app.util.clickableNoRipple

/**
 * Chooses between the saved-address list and the new-address form from state.addressesDelivered,
 * and asks the view model to load addresses once when first composed. The choice is re-read on
 * every state emission, so the screen switches from the form to the list as soon as a load returns
 * a non-empty list. A null list and an empty list both lead to the form.
 */
@Composable
fun AddressTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    index: Int = 0,
    mNavigate: ((String?) -> Unit)? = null
) {
    // Reading .value of collectAsState subscribes this composable, so it recomposes whenever the
    // published view-model state changes.
    val user = viewModel.state.collectAsState().value.addressesDelivered

    // Keyed on Unit, so loadAddresses runs once each time this composable enters composition, not
    // on each recomposition; leaving the screen and coming back loads again.
    LaunchedEffect(Unit) {
        viewModel.loadAddresses()
    }

    // index is forwarded only to the list. For the form, mNavigate is wrapped in a non-null
    // lambda, so the form's callbacks can always run; when no navigator was passed, the wrapper
    // does nothing.
    if (!user.isNullOrEmpty())
        SelectAddressTagUser(viewModel, viewPadding, index, mNavigate)
    else
        FormAddressTagUser(viewModel, viewPadding, mNavigate = { mNavigate?.invoke(it) })
}

/**
 * Entry form for a delivery address, shown inline or, with showPicked, as a dimmed sheet with its
 * own header. The fields after the zip code appear only once the form holds an eight-character zip
 * code and a city. Each keystroke goes straight to viewModel.setFieldValue together with the
 * FormState property to update. The bottom button saves state.form and then calls mNavigate(null),
 * while isDummy keeps that button disabled whatever the form holds.
 */
@Composable
fun FormAddressTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    showPicked: Boolean = false,
    isDummy: Boolean = false,
    mNavigate: ((String?) -> Unit)? = null,
) {
    // fieldSpacing is both the gap below each field and the spacing passed into each
    // BasicComposeTextField. horizontalPadding is 0.dp, so the paddings built from it add nothing;
    // the LazyColumn's 20.dp supplies the side margins.
    val fieldSpacing = 16.dp
    val horizontalPadding = 0.dp
    val state by viewModel.state.collectAsState()

    // Seven requesters, one per text field in order: 0 zip code, 1 street, 2 number, 3 complement,
    // 4 district, 5 city, 6 instructions. The UF picker has none. Only the zip code's onDone and
    // the mount effect at the end request focus.
    val focusRequesters = remember { List(7) { FocusRequester() } }
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // expanded opens and closes the UF dropdown. calculatedSize holds the bottom button's size in
    // pixels and stays IntSize.Zero until the button is first laid out.
    var expanded by remember { mutableStateOf(false) }
    var calculatedSize by remember { mutableStateOf(IntSize.Zero) }
    val keyboardState by keyboardAsState()
    // Kept as a MutableState because LoadingViewCompose takes the state object itself. It is
    // rewritten from the view-model state during each composition below.
    val isLoading = remember { mutableStateOf(false) }

    // Keyed on showPicked, so the view model is put on the Address step at first composition and
    // again whenever the form switches between inline and sheet mode.
    LaunchedEffect(showPicked) {
        viewModel.setScreen(CheckoutStep.Address)
    }

    // Navigation bar space is only needed while the keyboard is closed and the form is not shown as a sheet
    val bottomPadding = if (keyboardState != KeyboardState.Opened && !showPicked) {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    } else 0.dp

    // Modifier order matters here. The dim, rounded background is drawn before any padding, so it
    // covers the whole area. The 10.dp top padding in sheet mode then insets the inner Column,
    // leaving a strip of the dim layer visible above the rounded sheet. bottomPadding is zero
    // while the keyboard is open, so the navigation-bar inset and imePadding are never stacked.
    Box(
        modifier = Modifier
            .background(
                if (showPicked) Color.Black.copy(alpha = 0.4f) else Color.Transparent,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(viewPadding)
            .padding(top = if (showPicked) 10.dp else 0.dp, bottom = bottomPadding)
            .imePadding()
            .fillMaxSize()
    ) {
        // The sheet body has a background only in sheet mode; inline, the form sits directly on
        // whatever is behind it.
        Column(
            modifier = Modifier
                .background(
                    if (showPicked) AppTheme.colors.background else Color.Transparent,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .fillMaxSize()
        ) {
            // This header is shown only in sheet mode. Tapping the down arrow calls
            // mNavigate(null) without calling saveAddress. Values already typed remain in the
            // view-model form state, because each keystroke was written there.
            if (showPicked) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
                        .height(50.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "ArrowDown",
                        modifier = Modifier
                            .size(35.dp)
                            .clip(CircleShape)
                            .clickableNoRipple(onClick = { mNavigate?.invoke(null) }),
                        tint = AppTheme.colors.textPrimary
                    )
                    Text(
                        text = "Novo endere\u00e7o",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 35.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The list has exactly two items: the zip code at index 0 and the block of all other
            // fields at index 1. animateScrollToItem(1) in the zip code's onDone therefore scrolls
            // to the whole block.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxSize(),
                state = scrollState
            ) {
                // --- Zip code
                item {
                    // A min and max length of 8 match the eight # slots in the mask and the length
                    // test that reveals the other fields. On done, the scroll is launched in the
                    // composition's scope and is not awaited, so the street field's focus request
                    // runs before the scroll animation ends. runCatching keeps a failed request
                    // from throwing out of the key action.
                    BasicComposeTextField(
                        modifier = Modifier
                            .padding(horizontal = horizontalPadding)
                            .padding(bottom = fieldSpacing)
                            .semantics { }
                            .focusRequester(focusRequesters[0]),
                        spacing = fieldSpacing,
                        hint = stringResource(R.string.global_form_zipcode_hint),
                        mask = "#####-###",
                        value = state.form.zipcode,
                        keyboardType = KeyboardType.Number,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                coroutineScope.launch { scrollState.animateScrollToItem(1) }
                                runCatching { focusRequesters[1].requestFocus() }
                            }
                        ),
                        minLength = 8,
                        maxLength = 8,
                        onValueChange = { viewModel.setFieldValue(it, FormState::zipcode) },
                        readOnly = false
                    )
                }

                // --- Remaining address fields
                item {
                    // Every field after the zip code stays hidden until state.isAddressFound is
                    // true. Their focus requesters are not attached until then, so the zip code's
                    // onDone, which asks focusRequesters[1] for focus, targets a field that may
                    // not be on screen yet; that request is then dropped.
                    this@Column.AnimatedVisibility(
                        visible = state.form.zipcode.length == 8 && state.form.city.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(400)),
                        exit = fadeOut(animationSpec = tween(400))
                    ) {
                        // Composed only while the form's zip code has exactly 8 characters and its
                        // city is non-empty, and it fades in or out over 400 ms. Deleting a zip
                        // digit or clearing the city hides all six fields, but their values stay
                        // in state.form because nothing here clears them.
                        Column {
                            // Street field, the focus target of the zip code's onDone. Every
                            // free-text field in this form is capped at 144 characters.
                            BasicComposeTextField(
                                modifier = Modifier
                                    .padding(horizontal = horizontalPadding)
                                    .padding(bottom = fieldSpacing)
                                    .semantics { }
                                    .focusRequester(focusRequesters[1]),
                                spacing = fieldSpacing,
                                hint = stringResource(R.string.global_form_street_hint),
                                value = state.form.street,
                                keyboardType = KeyboardType.Text,
                                maxLength = 144,
                                onValueChange = { viewModel.setFieldValue(it, FormState::street) },
                                readOnly = false
                            )
                            // Weights 0.6 and 0.5 split the row 6 to 5, so the number field gets
                            // about 55% of the width and the complement about 45%. Each share
                            // includes that field's own 10.dp end padding, because weight applies
                            // to the whole modified element.
                            Row(modifier = Modifier.padding(bottom = fieldSpacing)) {
                                BasicComposeTextField(
                                    modifier = Modifier
                                        .padding(start = horizontalPadding, end = 10.dp)
                                        .weight(0.6f)
                                        .focusRequester(focusRequesters[2]),
                                    spacing = fieldSpacing,
                                    hint = stringResource(R.string.global_form_number_hint),
                                    value = state.form.number,
                                    keyboardType = KeyboardType.Number,
                                    maxLength = 144,
                                    onValueChange = { viewModel.setFieldValue(it, FormState::number) },
                                    readOnly = false
                                )
                                BasicComposeTextField(
                                    modifier = Modifier
                                        .padding(end = 10.dp)
                                        .weight(0.5f)
                                        .semantics { }
                                        .focusRequester(focusRequesters[3]),
                                    spacing = fieldSpacing,
                                    hint = stringResource(R.string.global_form_complement_hint),
                                    value = state.form.complement,
                                    keyboardType = KeyboardType.Text,
                                    onFocusChanged = { },
                                    maxLength = 144,
                                    onValueChange = { viewModel.setFieldValue(it, FormState::complement) },
                                    readOnly = false
                                )
                            }
                            BasicComposeTextField(
                                modifier = Modifier
                                    .padding(horizontal = horizontalPadding)
                                    .padding(bottom = fieldSpacing)
                                    .semantics { }
                                    .focusRequester(focusRequesters[4]),
                                spacing = fieldSpacing,
                                hint = stringResource(R.string.global_form_district_hint),
                                value = state.form.district,
                                keyboardType = KeyboardType.Text,
                                maxLength = 144,
                                onValueChange = { viewModel.setFieldValue(it, FormState::district) },
                                readOnly = false
                            )
                            // City weight 1 and UF weight 0.5 split the row 2 to 1. On a 320.dp
                            // row, the city field takes about 213.dp, including its 10.dp end
                            // padding, and the UF picker about 107.dp.
                            Row(modifier = Modifier.padding(bottom = fieldSpacing)) {
                                BasicComposeTextField(
                                    modifier = Modifier
                                        .padding(horizontal = horizontalPadding)
                                        .padding(end = 10.dp)
                                        .weight(1f)
                                        .semantics { }
                                        .focusRequester(focusRequesters[5]),
                                    spacing = fieldSpacing,
                                    hint = stringResource(R.string.global_form_city_hint),
                                    value = state.form.city,
                                    keyboardType = KeyboardType.Text,
                                    maxLength = 144,
                                    onValueChange = { viewModel.setFieldValue(it, FormState::city) },
                                    readOnly = false
                                )
                                // The Box anchors the DropdownMenu to the UF field, so the menu
                                // opens at that field rather than at the start of the row.
                                Box(modifier = Modifier.weight(0.5f)) {
                                    FieldSelectComponent(
                                        label = stringResource(R.string.global_form_uf_title),
                                        value = state.form.uf,
                                        onClick = { expanded = true }
                                    )
                                    // Tapping FieldSelectComponent opens the menu, and it closes
                                    // on dismiss or when a state is picked. maxHeight of 250.dp
                                    // caps the popup, so a long list scrolls inside it. focusable
                                    // = false keeps the popup from taking focus from the form.
                                    DropdownMenu(
                                        expanded = expanded,
                                        onDismissRequest = { expanded = false },
                                        modifier = Modifier
                                            .background(Color(0xFF2C2C2E))
                                            .requiredSizeIn(maxHeight = 250.dp),
                                        properties = PopupProperties(
                                            focusable = false,
                                            dismissOnBackPress = true,
                                            dismissOnClickOutside = true
                                        )
                                    ) {
                                        // One entry per item in
                                        // SelectedVehicleState.brazilianStates. Picking one writes
                                        // its uf string into the form's uf field and closes the
                                        // menu in the same click.
                                        SelectedVehicleState.brazilianStates.forEach { uf ->
                                            DropdownMenuItem(
                                                text = {
                                                    Text(text = uf.uf, color = AppTheme.colors.textPrimary)
                                                },
                                                onClick = {
                                                    viewModel.setFieldValue(uf.uf, FormState::uf)
                                                    expanded = false
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                            // Like every field after the zip code, this one sets no keyboard
                            // action, so pressing done here does not move focus anywhere.
                            BasicComposeTextField(
                                modifier = Modifier
                                    .padding(horizontal = horizontalPadding)
                                    .focusRequester(focusRequesters[6]),
                                spacing = fieldSpacing,
                                hint = stringResource(R.string.global_form_instructions_hint),
                                value = state.form.instructions,
                                keyboardType = KeyboardType.Text,
                                maxLength = 144,
                                onValueChange = { viewModel.setFieldValue(it, FormState::instructions) },
                                readOnly = false
                            )
                            // Leaves room for the button overlaid at the bottom
                            val density = LocalDensity.current
                            // Height is 20.dp plus the bottom of viewPadding plus the button's
                            // measured height. For example, a 168 px button at density 2.0 is
                            // 84.dp, so with no bottom padding the Spacer is 104.dp. On the first
                            // frame calculatedSize is zero, so the Spacer stays short until
                            // onSizeChanged writes the size and triggers recomposition.
                            Spacer(
                                modifier = Modifier.fillMaxWidth().then(
                                    Modifier.size(
                                        50.dp,
                                        20.dp + (viewPadding.calculateBottomPadding() +
                                                with(density) { calculatedSize.height.toDp() })
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

        // Placed after the list in the Box, so it is drawn over the list's bottom, and
        // onSizeChanged feeds calculatedSize for the Spacer. keyboardOpened is true while the
        // keyboard is up and otherwise follows LocalInspectionMode, so previews always render the
        // keyboard-open look. The button needs both state.screenComplete and a false isDummy. A
        // press saves state.form before calling mNavigate(null).
        NewFormButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { calculatedSize = it },
            text = state.currentScreen.buttonTitle,
            color = R.color.brand_color,
            keyboardOpened = if (keyboardState == KeyboardState.Opened) true else LocalInspectionMode.current,
            enabled = state.screenComplete && !isDummy,
            onClick = {
                viewModel.saveAddress(state.form)
                mNavigate?.invoke(null)
            }
        )

        // Set during composition from state.state, so the loading overlay follows every state
        // emission. LoadingViewCompose is the last child of the Box, so it sits above both the
        // list and the button.
        isLoading.value = state.state is LoadingState
        LoadingViewCompose(isLoading)
    }

    // Auto-focus first field on mount
    LaunchedEffect(Unit) {
        // runCatching swallows the exception requestFocus throws if the zip field's requester is
        // not yet attached when the effect runs. The screen then opens without a focused field
        // instead of failing.
        runCatching { focusRequesters.firstOrNull()?.requestFocus() }
    }
}

/**
 * Preview rendered in dark and light modes, showing a ProgressBarLabel at step 1 of 3.
 * SuppressLint silences the lint check on constructing a ViewModel inside a composable.
 */
@SuppressLint("ViewModelConstructorInComposable")
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun FormRegisterPreview() {
    TagCheckoutViewModel(ClientWrapper(null, 21), SavedStateHandle())
    Column {
        ProgressBarLabel(
            progress = 1,
            total = 3,
            color = BrandColor,
            backgroundColor = AppTheme.colors.textSecondary,
            label = "Dados pessoais"
        )
    }
}

/**
 * Name and cellphone form. Each keystroke goes to the view model through setFieldValue. The bottom
 * button is enabled by state.screenComplete and does not save anything itself; it only calls
 * onNext.
 */
@Composable
fun FormRegisterTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    onNext: (() -> Unit)? = null
) {
    // itemSpacing is the 30.dp gap between the name and phone fields, added by a Spacer inside the
    // first item.
    val itemSpacing = 30.dp
    val horizontalPadding = 0.dp
    val state by viewModel.state.collectAsState()
    // Two requesters: index 0 for the name field and index 1 for the cellphone field.
    val focusRequesters = remember { List(2) { FocusRequester() } }
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val keyboardState by keyboardAsState()
    var calculatedSize by remember { mutableStateOf(IntSize.Zero) }

    // There is no sheet mode here, so only the keyboard decides the bottom padding. The
    // navigation-bar space is dropped while the keyboard is open, and imePadding below lifts the
    // content above it instead.
    val bottomPadding = if (keyboardState == KeyboardState.Opened) {
        0.dp
    } else {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(viewPadding)
            .padding(bottom = bottomPadding)
            .imePadding()
    ) {
        // Three items: the name at index 0, the phone at index 1 and the bottom Spacer at index 2.
        // The name field's onDone scrolls to index 1 and moves focus to the phone field in the
        // same callback, without awaiting the scroll.
        LazyColumn(
            modifier = Modifier.padding(horizontal = 20.dp),
            state = scrollState
        ) {
            // --- Name
            item {
                BasicComposeTextField(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .semantics { }
                        .focusRequester(focusRequesters[0]),
                    spacing = 16.dp,
                    hint = stringResource(R.string.global_form_complete_name_hint),
                    value = state.form.name,
                    keyboardType = KeyboardType.Text,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            coroutineScope.launch { scrollState.animateScrollToItem(1) }
                            focusRequesters[1].requestFocus()
                        }
                    ),
                    onFocusChanged = { },
                    maxLength = 144,
                    onValueChange = { viewModel.setFieldValue(it, FormState::name) },
                    readOnly = false
                )
                Spacer(modifier = Modifier.height(itemSpacing))
            }

            // --- Cellphone
            item {
                // A "+55" in the stored telephone is removed for display only, and replace removes
                // every occurrence, not just a leading one. For "+55" followed by 11 digits, the
                // field shows those 11 digits, matching maxLength 11 and the 11 # slots of the
                // mask. onValueChange passes the field's value straight to setFieldValue.
                BasicComposeTextField(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .semantics { }
                        .focusRequester(focusRequesters[1]),
                    spacing = 16.dp,
                    hint = stringResource(R.string.global_form_ddd_cellphone_title),
                    mask = "(##) #####-####",
                    value = state.form.telephone.replace("+55", ""),
                    keyboardType = KeyboardType.Number,
                    onFocusChanged = { },
                    maxLength = 11,
                    onValueChange = { viewModel.setFieldValue(it, FormState::telephone) },
                    readOnly = false
                )
            }

            item {
                // Same reserve as in the address form but without the extra 20.dp: the bottom of
                // viewPadding plus the button's measured height, which is zero until the button is
                // first laid out.
                val density = LocalDensity.current
                Spacer(
                    modifier = Modifier.fillMaxWidth().then(
                        Modifier.size(
                            50.dp,
                            viewPadding.calculateBottomPadding() + with(density) { calculatedSize.height.toDp() }
                        )
                    )
                )
            }
        }

        // Drawn over the list's bottom and measured into calculatedSize. As in the address form,
        // keyboardOpened is forced true in inspection mode.
        NewFormButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { calculatedSize = it },
            text = state.currentScreen.buttonTitle,
            color = R.color.brand_color,
            keyboardOpened = if (keyboardState == KeyboardState.Opened) true else LocalInspectionMode.current,
            enabled = state.screenComplete,
            onClick = { onNext?.invoke() }
        )
    }

    // Auto-focus first field on mount
    LaunchedEffect(Unit) {
        focusRequesters.firstOrNull()?.requestFocus()
    }
}

/**
 * Lists recharge values loaded on entry. Without debt, a tap selects the value at once through
 * selectRechargeValue. With hasDebt, the tap only remembers the value and opens a warning dialog,
 * and the view-model call waits for one of the dialog's two buttons.
 */
@Composable
fun RechargeOptionsTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    hasDebt: Boolean = false
) {
    val state by viewModel.state.collectAsState()
    val scrollState = rememberLazyListState()
    // Holds the option tapped while hasDebt is set, so the dialog's buttons know which value to
    // act on. It is not cleared on dismiss, and the next tap overwrites it.
    val selectedValue = remember { mutableStateOf<RechargeOption?>(null) }
    var showDialog by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        viewModel.loadRechargeOptions()
    }

    Box(modifier = Modifier) {
        LazyColumn(
            modifier = Modifier.padding(viewPadding),
            state = scrollState
        ) {
            // A null rechargeOptions and a null options list both render as an empty list until
            // the load fills state.
            items(state.rechargeOptions?.options.orEmpty()) { value ->
                RechargeOptionItem(
                    value = value,
                    onClick = {
                        if (hasDebt) {
                            selectedValue.value = value
                            showDialog = true
                        } else {
                            viewModel.selectRechargeValue(value)
                        }
                    }
                )
            }
        }

        // Dismissing by back press or an outside tap only hides the dialog. Neither
        // selectRechargeValue nor payPendingBalance is called, and the tapped value stays in
        // selectedValue.
        if (showDialog) {
            Dialog(onDismissRequest = { showDialog = false }) {
                Card(
                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = AppTheme.colors.surface
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.global_dialog_warning_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            color = AppTheme.colors.textPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )
                        Text(
                            text = stringResource(R.string.toll_tag_regularize_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            color = AppTheme.colors.textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                        // Closes the dialog first, then passes the tapped value to
                        // selectRechargeValue, the same call a tap makes when there is no debt.
                        RoundButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Recarregar",
                            style = "BRAND",
                            size = "SMALL",
                            click = { showDialog = false; viewModel.selectRechargeValue(selectedValue.value) }
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Sends the same tapped value to payPendingBalance instead of
                        // selectRechargeValue, again after hiding the dialog.
                        RoundButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Quitar apenas saldo em aberto",
                            style = "PRIMARY_STROKE",
                            size = "SMALL",
                            click = {
                                showDialog = false
                                viewModel.payPendingBalance(selectedValue.value)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * List of saved delivery addresses with a link to add a new one. A tap marks the row locally
 * through selectedIndex and tells the view model through selectAddress. The continue button is
 * enabled by state.screenComplete and calls mNavigate(null), while the link calls
 * mNavigate("NEW_ADDRESS").
 */
@Composable
fun SelectAddressTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    index: Int = 0,
    mNavigate: ((String?) -> Unit)? = null
) {
    val state by viewModel.state.collectAsState()
    val scrollState = rememberLazyListState()
    var selectedIndex by remember { mutableIntStateOf(0) }
    selectedIndex = index

    // Reads state when the effect starts and loads only if there are no addresses yet. When
    // reached through AddressTagUser, the list is already non-empty at that moment, so only that
    // caller's load runs.
    LaunchedEffect(Unit) {
        if (state.addressesDelivered.isNullOrEmpty()) viewModel.loadAddresses()
    }

    var calculatedSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(viewPadding)
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 20.dp),
            state = scrollState
        ) {
            // The highlight is decided by position: the row whose index equals selectedIndex is
            // shown as selected.
            itemsIndexed(state.addressesDelivered.orEmpty()) { position, address ->
                AddressSelectItem(
                    address = address,
                    selected = selectedIndex == position,
                    onClick = {
                        selectedIndex = position
                        viewModel.selectAddress(address)
                    }
                )
            }

            // The add-address link is the item after the rows, so it scrolls with the list rather
            // than staying fixed at the bottom.
            item {
                TextButton(
                    onClick = { mNavigate?.invoke("NEW_ADDRESS") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = AppTheme.colors.textPrimary,
                        disabledBackgroundColor = Color.Transparent,
                        disabledContentColor = AppTheme.colors.textSecondary
                    )
                ) {
                    Text(text = "Adicionar novo endere\u00e7o")
                }
            }

            // Reserves the bottom of viewPadding plus the overlay box's height. That height
            // already includes the navigation-bar inset from the button's bottom padding, so the
            // inset is not added again here.
            item {
                val density = LocalDensity.current
                Spacer(
                    modifier = Modifier.fillMaxWidth().then(
                        Modifier.size(
                            50.dp,
                            viewPadding.calculateBottomPadding() + with(density) { calculatedSize.height.toDp() }
                        )
                    )
                )
            }
        }

        // The 90%-opaque background lets rows show faintly under the button. onSizeChanged
        // measures the whole box, including the button's padding.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(AppTheme.colors.background.copy(alpha = 0.9f))
                .onSizeChanged { calculatedSize = it }
        ) {
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    ),
                enabled = state.screenComplete,
                text = state.currentScreen.buttonTitle,
                style = "BRAND",
                size = "EXTRA_LARGE",
                click = { mNavigate?.invoke(null) }
            )
        }
    }
}

/**
 * Lets the user choose between up to two early-recharge options loaded on entry, shown under an
 * optional title and subtitle. The choice is kept locally as the picked option's nextStep. The
 * continue button passes that string to mNavigate, so the chosen option decides which step
 * follows.
 */
@Composable
fun SelectPromoTag(
    viewModel: TagCheckoutViewModel,
    mNavigate: ((String?) -> Unit)? = null,
) {
    val state by viewModel.state.collectAsState()
    val scrollState = rememberLazyListState()

    LaunchedEffect(Unit) {
        viewModel.loadEarlyRechargeOptions()
    }

    // null means nothing has been picked yet, which keeps the continue button disabled.
    var selectedStep by remember { mutableStateOf<String?>(null) }
    var calculatedSize by remember { mutableStateOf(IntSize.Zero) }

    // Same sheet look as the address form in sheet mode: a 40% black layer with rounded top
    // corners, plus a 10.dp strip above the list's own rounded background.
    Box(
        modifier = Modifier
            .background(
                Color.Black.copy(alpha = 0.4f),
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(top = 10.dp)
    ) {
        LazyColumn(
            modifier = Modifier.background(
                AppTheme.colors.background,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
            state = scrollState
        ) {
            // The title and subtitle items are added only when present, so the options row can be
            // the first item of the list.
            state.earlyRechargeOptions?.title?.let { title ->
                item {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                }
            }

            state.earlyRechargeOptions?.subtitle?.let { subtitle ->
                item {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                }
            }

            // Selection is compared by nextStep, so two options with the same nextStep would both
            // show as selected. The 8.dp gap is added together with the withoutRecharge option, so
            // a lone withRecharge card fills the row with no gap after it.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 20.dp)
                ) {
                    state.earlyRechargeOptions?.withRecharge?.let { option ->
                        TagSelectPromo(
                            modifier = Modifier.weight(1f),
                            option = option,
                            selected = selectedStep == option.nextStep,
                            onSelect = { selectedStep = it }
                        )
                    }
                    state.earlyRechargeOptions?.withoutRecharge?.let { option ->
                        Spacer(modifier = Modifier.width(8.dp))
                        TagSelectPromo(
                            modifier = Modifier.weight(1f),
                            option = option,
                            selected = selectedStep == option.nextStep,
                            onSelect = { selectedStep = it }
                        )
                    }
                }
            }

            // Height is 40.dp plus the measured height of the button box, which is zero until its
            // first layout. Width is 0.dp because only the height is needed.
            item {
                val density = LocalDensity.current
                Spacer(
                    modifier = Modifier.then(
                        Modifier.size(0.dp, 40.dp + with(density) { calculatedSize.height.toDp() })
                    )
                )
            }
        }

        // Drawn over the list's bottom with an 80%-opaque background. Its measured size feeds the
        // Spacer above.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.background.copy(alpha = 0.8f))
                .align(Alignment.BottomCenter)
                .onSizeChanged { calculatedSize = it }
        ) {
            // Enabled only once an option has been picked; a tap passes the picked nextStep to
            // mNavigate.
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
                enabled = selectedStep != null,
                text = "Continuar",
                style = "BRAND",
                size = "EXTRA_LARGE",
                click = { mNavigate?.invoke(selectedStep) }
            )
        }
    }
}

/**
 * Vehicle list loaded on entry, with a default picked by the view model each time the vehicles
 * list changes. Selection lives in state.selectedVehicles, so several rows can show as selected,
 * and a tap calls toggleVehicle. The bottom column holds the continue button, which calls
 * mNavigate(null), and a link that calls mNavigate("NEW_VEHICLE").
 */
@Composable
fun SelectVehicleTagUser(
    viewModel: TagCheckoutViewModel,
    viewPadding: PaddingValues = PaddingValues(0.dp),
    mNavigate: ((String?) -> Unit)? = null
) {
    val state by viewModel.state.collectAsState()
    val scrollState = rememberLazyListState()

    LaunchedEffect(Unit) {
        viewModel.loadVehicles(null)
    }

    // Keyed on state.vehicles, so it runs again whenever a different list is published, including
    // when the load finishes. A null list is passed through unchanged.
    LaunchedEffect(state.vehicles) {
        viewModel.selectDefaultVehicle(state.vehicles)
    }

    var calculatedSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(viewPadding)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            state = scrollState
        ) {
            // A row counts as selected when any entry in selectedVehicles has the same id, so
            // matching is by id rather than by object.
            items(state.vehicles.orEmpty()) { vehicle ->
                VehicleSelectItem(
                    vehicle = vehicle,
                    selected = state.selectedVehicles.any { it.id == vehicle.id },
                    onClick = { viewModel.toggleVehicle(vehicle, true) }
                )
            }

            item {
                val density = LocalDensity.current
                Spacer(
                    modifier = Modifier.fillMaxWidth().then(
                        Modifier.size(
                            50.dp,
                            viewPadding.calculateBottomPadding() + with(density) { calculatedSize.height.toDp() }
                        )
                    )
                )
            }
        }

        // The column's measured height covers both the button and the link, including the link's
        // navigation-bar padding. That total is what the list's last Spacer reserves.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(AppTheme.colors.background.copy(alpha = 0.9f))
                .onSizeChanged { calculatedSize = it }
        ) {
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                enabled = state.screenComplete,
                text = state.currentScreen.buttonTitle,
                style = "BRAND",
                size = "EXTRA_LARGE",
                click = { mNavigate?.invoke(null) }
            )
            TextButton(
                onClick = { mNavigate?.invoke("NEW_VEHICLE") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = AppTheme.colors.textPrimary,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.textSecondary
                )
            ) {
                Text(text = "Adicionar novo ve\u00edculo")
            }
        }
    }
}

/**
 * Card for one early-recharge option. The border and the radio button follow selected, and a tap
 * on the card's clickable area reports option.nextStep through onSelect. With the default null
 * option, as in the previews, the card shows an empty title and no value or subtitle, and onSelect
 * receives null.
 */
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun TagSelectPromo(
    modifier: Modifier = Modifier,
    option: TagEarlyRechargeOption? = null,
    selected: Boolean = false,
    onSelect: ((String?) -> Unit)? = null,
) {
    val borderColor = if (selected) BrandColor else BorderGray
    Column(
        modifier = modifier
            .border(1.5.dp, borderColor, RoundedCornerShape(20.dp))
            .heightIn(min = 147.dp)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
            .clickableNoRipple(onClick = { onSelect?.invoke(option?.nextStep) })
    ) {
        Row(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = option?.title ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
            // onClick = null makes the radio display-only, so taps are handled by the card's click
            // modifier. RadioButtonColors takes the selected, unselected, disabled-selected and
            // disabled-unselected colours in that order; both disabled slots use BorderGray at
            // half alpha.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonColors(
                    BrandColor,
                    BorderGray,
                    BorderGray.copy(alpha = 0.5f),
                    BorderGray.copy(alpha = 0.5f)
                )
            )
        }
        // The value and subtitle lines are composed only when present, so card heights vary, while
        // heightIn keeps each card at least 147.dp tall.
        option?.value?.let { value ->
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp
            )
        }
        option?.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * The early-recharge options row of [SelectPromoTag] as one lazy item, for lists built outside it
 * (ComposeSlotFunction kind 10); [selectedStep] holds the nextStep of the picked option.
 */
@Composable
internal fun earlyRechargeOptionsItem(
    state: androidx.compose.runtime.State<app.state.ZalreLorViewState>,
    selectedStep: androidx.compose.runtime.MutableState<String?>,
    itemScope: androidx.compose.foundation.lazy.LazyItemScope
) {
    // Same row as in SelectPromoTag, but the state and the selection come in as State objects
    // owned by the caller. Reading state.value subscribes this composable to it, and a pick writes
    // selectedStep.value directly, so the caller sees the change.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
    ) {
        state.value.earlyRechargeOptions?.withRecharge?.let { option ->
            TagSelectPromo(
                modifier = Modifier.weight(1f),
                option = option,
                selected = selectedStep.value == option.nextStep,
                onSelect = { selectedStep.value = it }
            )
        }
        // The 8.dp gap comes only with the withoutRecharge card. Equal weights give two cards the
        // same width, and a single card takes the whole row.
        state.value.earlyRechargeOptions?.withoutRecharge?.let { option ->
            Spacer(modifier = Modifier.width(8.dp))
            TagSelectPromo(
                modifier = Modifier.weight(1f),
                option = option,
                selected = selectedStep.value == option.nextStep,
                onSelect = { selectedStep.value = it }
            )
        }
    }
}

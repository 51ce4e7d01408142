/*
 * Builds the Compose contents of modal bottom sheets: confirmation, information, option lists,
 * text entry, help and warning panels. Each composable lays out a Column or LazyColumn of texts,
 * inputs and buttons and reports user actions through optional callback lambdas. The help and
 * warning sheets instead hide the sheet themselves by launching the suspend
 * `ModalBottomSheetState.hide` in the caller's `CoroutineScope`. The two text-entry sheets attach
 * a remembered `FocusRequester` to their field and request focus from a `LaunchedEffect` after
 * composition. `BottomSheetTextField` also keeps the typed text and error flag itself and clears
 * them when the sheet hides.
 */
package app.ui3

import android.content.res.Configuration
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.booking.BookingConfirmationInfo
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws a dimmed full-screen backdrop with a panel pinned to its bottom edge. The panel holds a
 * 160dp slot hosting a classic `LinearLayout` above a full-width 65dp brand-coloured button. It
 * takes no parameters and reports nothing back.
 */
@Composable
fun BottomSheetBalanceValue() {
    // The backdrop fills the whole screen with a translucent colour. The `TopStart` alignment here
    // does not place the panel, because the panel sets its own `align(BottomCenter)`.
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.black_60_percent)),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        // Only the top corners are rounded (30dp) and the bottom ones are square, so the panel
        // sits flush with the bottom of the screen. `wrapContentHeight` makes its height follow
        // the content: 160dp + 65dp = 225dp.
        Box(
            modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .align(alignment = Alignment.BottomCenter)
                    .background(
                        color = colorResource(id = R.color.default_background_dialog),
                        shape =
                            RoundedCornerShape(
                                topStart = 30.dp,
                                topEnd = 30.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                    ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            Column {
                // A fixed 160dp box, so the hosted view always gets the same vertical space
                // whatever it contains.
                Box(
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = false
                ) {
                    // The factory creates the `LinearLayout` once, when the view enters
                    // composition. The update block is empty, so recomposition never changes the
                    // view.
                    AndroidView(
                        factory = { context -> LinearLayout(context) },
                        modifier = Modifier.fillMaxSize().wrapContentHeight(),
                        update = {}
                    )
                }
                // The disabled colour is derived in two steps. `copy(alpha = 0.2f)` replaces the
                // resource's own alpha, and `compositeOver` then blends the result onto the theme
                // background to give an opaque colour. For an opaque background that is 20% brand
                // tint and 80% background.
                Button(
                    onClick = {},
                    modifier = Modifier.fillMaxWidth().height(65.dp),
                    shape = RectangleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.brand_color),
                            contentColor = Color.White,
                            disabledBackgroundColor =
                                colorResource(id = R.color.brand_color_50_percent)
                                    .copy(alpha = 0.2f)
                                    .compositeOver(MaterialTheme.colors.background)
                        ),
                    content = {}
                )
            }
        }
    }
}

/**
 * Registers two previews, light and dark, through `uiMode`. Both render `AppTheme` with nothing
 * inside it.
 */
@Composable
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun BottomSheetComposePreview() {
    AppTheme {}
}

/**
 * A confirmation sheet that is confirmed with a slide gesture instead of a tap. Each text is
 * composed only when non-null, and they appear in the order title, message, `boldText`, which is
 * not the parameter order. `onConfirm` is only ever called with `true`, and only from the slider.
 */
@Composable
fun BottomSheetDelete(
    title: String? = null,
    boldText: String? = null,
    message: String? = null,
    onConfirm: ((Boolean) -> Unit)? = null
) {
    // An empty `detectTapGestures` receives taps anywhere on the column and does nothing with
    // them.
    Column(
        modifier =
            Modifier.padding(top = 15.dp).pointerInput(Unit) {
                detectTapGestures { }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's end padding (30dp) is larger than its start padding (20dp), so the centred
        // text sits slightly left of true centre.
        if (title != null) {
            Text(
                text = title,
                modifier =
                    Modifier.wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 30.dp, bottom = 10.dp),
                color = AppTheme.colors.stateD,
                fontSize = 21.sp,
                fontStyle = null,
                fontWeight = FontWeight.Bold,
                fontFamily = null,
                textAlign = TextAlign.Center
            )
        }
        if (message != null) {
            Text(
                text = message,
                modifier =
                    Modifier.wrapContentHeight().fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                color = AppTheme.colors.stateE,
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = FontWeight.Normal,
                fontFamily = null,
                textAlign = TextAlign.Center
            )
        }
        // `boldText` goes below the message and gets 20dp of extra top spacing to set it apart.
        if (boldText != null) {
            Text(
                text = boldText,
                modifier =
                    Modifier.wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                color = AppTheme.colors.stateD,
                fontSize = 18.sp,
                fontStyle = null,
                fontWeight = FontWeight.Bold,
                fontFamily = null,
                textAlign = TextAlign.Center
            )
        }

        // Sliding to the end forwards `true` to `onConfirm`. If `onConfirm` is null, the gesture
        // completes with no effect. The 40dp bottom padding keeps the slider clear of the sheet's
        // bottom edge.
        SlideToUnlock(
            modifier =
                Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 40.dp),
            onUnlockRequested = { onConfirm?.invoke(true) }
        )
    }
}

/**
 * A list sheet for any element type. A header comes first, then one clickable text row per
 * element, labelled with the element's `toString()`. Tapping a row only calls `function` with that
 * element; the `scope` and sheet state are not used to hide the sheet here.
 */
@Composable
fun <T> BottomSheetGeneric(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    title: String? = null,
    list: List<T>? = null,
    function: ((T) -> Unit)? = null
) {
    // The header is the first lazy item and the elements follow it. `list.orEmpty()` turns a null
    // list into an empty one, so the sheet then shows only the header.
    LazyColumn(
        modifier = Modifier.padding(top = 15.dp),
        content = {
            item {
                // A null title falls back to a fixed literal, so the header row is always present.
                Text(
                    text = title ?: "Titulo do modal",
                    modifier =
                        Modifier.wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 20.dp),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = 21.sp,
                    fontStyle = null,
                    fontWeight = FontWeight.Bold,
                    fontFamily = null,
                    textAlign = TextAlign.Center
                )
            }
            items(list.orEmpty()) { element ->
                Text(
                    text = element.toString(),
                    modifier = Modifier.fillMaxWidth().clickable { function?.invoke(element) }
                )
            }
        }
    )
}

/**
 * A help sheet with an icon, a title and an explanatory paragraph, all from resources, plus an
 * acknowledge button that hides the sheet.
 */
@Composable
fun BottomSheetHelpBalance(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 60dp height is applied before the padding, so the 10dp top and 5dp bottom padding
        // leave 45dp for the drawing. `FillHeight` scales the icon to that 45dp. The `SrcIn` tint
        // repaints the drawable's visible pixels in the primary text colour while keeping its
        // transparency.
        Image(
            painter = painterResource(id = R.drawable.ic_balance_wallet),
            contentDescription = "balance icon",
            modifier =
                Modifier.height(60.dp)
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 5.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
            alpha = 1.0f,
            colorFilter =
                ColorFilter.tint(
                    color = colorResource(id = R.color.textColorPrimary),
                    blendMode = BlendMode.SrcIn
                )
        )
        Text(
            text = stringResource(id = R.string.home_balance_title),
            modifier =
                Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 20.dp),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = 20.sp,
            fontStyle = null,
            fontWeight = FontWeight.Bold,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        // With `fontWeight` null, the text falls back to the weight of the current text style.
        Text(
            text = stringResource(id = R.string.balance_help_sheet_text),
            modifier =
                Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 20.dp),
            color = colorResource(id = R.color.textColorSecondary),
            fontSize = 18.sp,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        // `ModalBottomSheetState.hide` is a suspend function, so the click launches it in the
        // caller's scope. That scope must still be active when the button is pressed.
        FormButton(
            label = stringResource(id = R.string.global_ok_got_it_button_title),
            colorRes = R.color.brand_color,
            click = { scope.launch { modalBottomSheetState.hide() } }
        )
    }
}

/**
 * Renders either a `BookingConfirmationInfo` or a `QuoteSheet` as a title, a message and up to two
 * buttons. `onAction` receives `true` for the confirm button and `false` for the cancel button.
 * When both models are null, nothing but spacers is drawn.
 */
@Composable
fun BottomSheetInformation(
    info: BookingConfirmationInfo? = null,
    sheet: QuoteSheet? = null,
    onAction: ((Boolean) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(top = 15.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Each field is resolved separately, with `info` taking precedence over `sheet`. For
        // example, if `info` has a null title and `sheet` has title "A", the title shown is "A".
        // One sheet can therefore mix fields from both models.
        val information = info?.title ?: sheet?.title
        val message = info?.text ?: sheet?.text
        val buttonConfirm = info?.confirmButtonTitle ?: sheet?.buttonTitle
        // The cancel label comes only from `info`: `dismissButtonTitle` first, then `buttonTitle`.
        // A `QuoteSheet` on its own never produces a cancel button.
        val buttonCancel = info?.dismissButtonTitle ?: info?.buttonTitle
        if (information != null) {
            Text(
                text = information,
                modifier =
                    Modifier.wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                color = AppTheme.colors.stateD,
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }
        if (message != null) {
            Text(
                text = message,
                modifier =
                    Modifier.wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                color = AppTheme.colors.stateE,
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = FontWeight(500),
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }
        // Sets a fixed 10dp gap above the buttons, whether or not any texts were shown.
        Spacer(modifier = Modifier.height(10.dp))
        // The confirm button is shown only when a label was resolved. Pressing it sends `true`.
        if (buttonConfirm != null) {
            RoundButton(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                text = buttonConfirm,
                style = "BRAND_SECONDARY",
                size = "LARGE",
                click = { onAction?.invoke(true) }
            )
        }
        if (buttonCancel != null) {
            // The 16dp gap is added only when a confirm button sits above. A lone cancel button
            // gets just the 10dp spacer before it.
            if (buttonConfirm != null) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The stroke style with zero shadow visually sets the secondary action apart from the
            // confirm button. Pressing it sends `false`.
            RoundButton(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                text = buttonCancel,
                style = "BRAND_SECONDARY_STROKE",
                size = "LARGE",
                shadow = 0.dp,
                click = { onAction?.invoke(false) }
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * A controlled text-entry sheet. It keeps no text state of its own: the field receives `value`
 * from the caller, and each edit goes out through `onValueChange` after formatting. The action
 * button under the field calls `onDiscount`. The field is focused once when the sheet enters
 * composition.
 */
@Composable
fun BottomSheetInputFieldForm(
    title: String? = null,
    subtitle: String? = null,
    value: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    onDiscount: (() -> Unit)? = null,
    hint: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: Int = 1,
    maxLength: Int = 144,
    validator: ((String) -> Boolean)? = null,
    isPassword: Boolean = false,
    /** Display mask of the field ('#' stands for one typed character), e.g. "### ####". */
    mask: String? = null,
    /** Letters are passed on upper-cased (plates). */
    capitalize: Boolean = false,
    /** Applied to every change before it is passed on (e.g. keeping digits only). */
    inputFormatter: ((String) -> String)? = null,
) {
    // Remembered so that the same requester survives recomposition. It is both attached to the
    // field and used by the effect at the end of this composable.
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    Column(
        modifier =
            Modifier.fillMaxWidth().wrapContentHeight().padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and subtitle are always composed, with null becoming an empty string. This differs
        // from `BottomSheetTextField`, which leaves them out when null.
        Text(
            text = title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.stateD,
            fontSize = 21.sp,
            fontStyle = null,
            fontWeight = FontWeight.Bold,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = subtitle ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.stateE,
            fontSize = 16.sp,
            fontStyle = null,
            fontWeight = FontWeight.Normal,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The error flag comes from running `validator` on the current value. A null validator
        // gives `null == false`, so no error is shown. `isPassword` overrides `keyboardType`.
        // Edits pass through `inputFormatter` first and are then upper-cased if `capitalize` is
        // set. For example, a formatter that drops '-' turns "abc-1d23" into "abc1d23", which is
        // forwarded as "ABC1D23".
        BasicComposeTextField(
            modifier = Modifier.focusRequester(focusRequester = focusRequester),
            value = value ?: "",
            hint = hint ?: "",
            mask = mask,
            keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
            maxLength = maxLength,
            isError = validator?.invoke(value ?: "") == false,
            onValueChange = { text ->
                val formatted = inputFormatter?.invoke(text) ?: text
                onValueChange?.invoke(if (capitalize) formatted.uppercase() else formatted)
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The label comes from a string resource. If `onDiscount` is null, the press does nothing.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.booking_discount_button),
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = { onDiscount?.invoke() }
        )
    }

    // Keyed on `Unit`, so the effect runs once, when the composable enters composition, after the
    // focus modifier is attached. It does not run again on recomposition.
    LaunchedEffect(key1 = Unit) { focusRequester.requestFocus() }
}

/**
 * Like `BottomSheetGeneric`, but typed to `SubMenu`. Rows show `titleString`, and a null title
 * gives an empty label that is still clickable. Tapping a row calls `onSelect` with that
 * `SubMenu`, and a null `items` list leaves only the header.
 */
@Composable
fun BottomSheetOptions(
    title: String? = null,
    items: List<SubMenu>? = null,
    onSelect: ((SubMenu) -> Unit)? = null
) {
    LazyColumn(
        modifier = Modifier.padding(top = 15.dp),
        content = {
            item {
                // A null title falls back to a fixed literal, so the header is always shown.
                Text(
                    text = title ?: "Titulo do modal",
                    modifier =
                        Modifier.wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 15.dp),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = 21.sp,
                    fontStyle = null,
                    fontWeight = FontWeight.Bold,
                    fontFamily = null,
                    textAlign = TextAlign.Center
                )
            }
            items(items.orEmpty()) { subMenu ->
                Text(
                    text = subMenu.titleString.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable { onSelect?.invoke(subMenu) }
                )
            }
        }
    )
}

/**
 * A text-entry sheet that owns its input. Each edit stores the text, recomputes the error flag
 * from `validator` and forwards the text to `onValueChange`. Either the keyboard's Done action or
 * the button submits the stored text to `onDone`, but only while there is no error. When the
 * sheet's visibility changes, the effect at the end shows the keyboard or resets the input.
 */
@Composable
fun BottomSheetTextField(
    state: ModalBottomSheetState,
    title: String? = null,
    subtitle: String? = null,
    type: ContentType? = null,
    value: String = "",
    hint: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
    imeAction: Int = 1,
    maxLength: Int = 144,
    validator: ((String) -> Boolean)? = null,
    buttonLabel: String? = "CONTINUAR",
    onBack: (() -> Unit)? = null,
    onDone: ((String) -> Unit)? = null,
    mask: String? = null,
    onValueChange: ((String) -> Unit)? = null
) {
    // Read only to decide whether the button is laid out for an open keyboard.
    val keyboardStatus by keyboardAsState()
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    // The controller can be null, which is why every call on it below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // A remembered state that starts as an empty string. Only edits and the reset when the sheet
    // hides change it, and both the submit paths read it.
    var inputText =
        remember { androidx.compose.runtime.mutableStateOf("") }
    // The flag is recomputed only on edits. Before the first edit it is `false` whatever
    // `validator` says about empty text, so the button starts enabled.
    var inputError =
        remember { androidx.compose.runtime.mutableStateOf(false) }
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon and the title share one `TopStart` box. The full-width centred title sits
        // underneath, and the icon is drawn over its start edge.
        Box(
            modifier =
                Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.stateD,
                    fontSize = 21.sp,
                    fontStyle = null,
                    fontWeight = FontWeight.Bold,
                    fontFamily = null,
                    textAlign = TextAlign.Center
                )
            }
            // The back icon is composed only when `onBack` is supplied. Tapping it just calls
            // `onBack`, without hiding the sheet or clearing the input.
            if (onBack != null) {
                androidx.compose.material.Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back Button",
                    modifier = Modifier.padding(0.dp).clickable(onClick = { onBack() }),
                    tint = AppColors.backButtonTint
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The 10dp spacer below the subtitle is part of this branch, so a missing subtitle removes
        // its spacing as well.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.stateE,
                fontSize = 16.sp,
                fontStyle = null,
                fontWeight = FontWeight.Medium,
                fontFamily = null,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The content-type semantics, used by autofill, are added only when `type` is non-null.
        // The focus requester is chained after either branch, so the field can always be focused.
        val textFieldModifiers =
            (if (type != null) {
                    Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp).semantics {
                        contentType = type
                    }
                } else {
                    Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                })
                .focusRequester(focusRequester = focusRequester)
        val textValue = inputText.value
        // Done on the keyboard uses the same rule as the button: it submits only when the error
        // flag is clear. The edit handler updates the stored text before the error flag, then
        // forwards the raw text. With a null validator, the flag is always `false`.
        BasicComposeTextField(
            modifier = textFieldModifiers,
            value = textValue,
            hint = hint ?: "",
            keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
            keyboardActions = KeyboardActions(
                onDone = {
                    if (!inputError.value) {
                        onDone?.invoke(inputText.value)
                    }
                }
            ),
            maxLength = maxLength,
            mask = mask,
            isError = inputError.value,
            onValueChange = { text ->
                inputText.value = text
                inputError.value = validator?.invoke(text) == false
                onValueChange?.invoke(text)
            }
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The keyboard state is used when the keyboard is open. Otherwise `LocalInspectionMode`
        // decides, which is `true` in previews, so previews lay the button out as if the keyboard
        // were open.
        val showKeyboard =
            if (keyboardStatus == KeyboardState.Opened) {
                true
            } else {
                androidx.compose.ui.platform.LocalInspectionMode.current
            }
        val inputIsError = inputError.value
        // The button is disabled while the input is in error. The click handler checks the error
        // flag again before it submits.
        NewFormButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonLabel,
            color = R.color.brand_color,
            isFullWidth = false,
            keyboardOpened = showKeyboard,
            enabled = !inputIsError,
            onClick = {
                if (!inputError.value) {
                    onDone?.invoke(inputText.value)
                }
            }
        )
    }
    // Keyed on the sheet's visibility. The effect runs on first composition and again each time
    // the sheet is shown or hidden, so each run acts on the visibility seen at that moment.
    LaunchedEffect(key1 = state.isVisible) {
        if (state.isVisible) {
            // Focus is requested before the keyboard is shown, so the keyboard opens for this
            // field.
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            // Hiding clears the text and the error, so the next time the sheet opens it starts
            // empty and enabled. The reset does not go through `onValueChange`, so a caller's own
            // copy of the text is not cleared.
            keyboardController?.hide()
            inputText.value = ""
            inputError.value = false
        }
    }
}

/**
 * A sheet with a heading, a classic `android.widget.TimePicker` in 24-hour mode and a confirm
 * button.
 */
@Composable
fun BottomSheetTimePicker(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A spacer given only top padding takes that padding as its height, which adds 10dp of
        // space here.
        Spacer(modifier = Modifier.padding(top = 10.dp))
        Text(
            text = "Hora de entrada",
            modifier =
                Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
            color = AppTheme.colors.stateD,
            fontSize = 21.sp,
            fontStyle = null,
            fontWeight = FontWeight.Bold,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        // The factory creates the picker once. The update block reads no Compose state and sets
        // 24-hour mode with the time at 0:00.
        androidx.compose.ui.viewinterop.AndroidView(
            factory   = { context: android.content.Context ->
                android.widget.TimePicker(context)
            },
            modifier = Modifier.fillMaxWidth(),
            update =   { view: android.widget.TimePicker ->
                view.setIs24HourView(true)
                view.setHour(0)
                view.setMinute(0)
            }
        )
        // The button takes 90% of the column's width and is centred by the column's horizontal
        // alignment.
        RoundButton(
            modifier = Modifier.fillMaxWidth(0.9f),
            text = stringResource(id = R.string.global_confirm),
            style = "BRAND",
            size = "LARGE",
            click = {}
        )
        Spacer(modifier = Modifier.padding(top = 20.dp))
    }
}

/**
 * A fixed warning sheet with a tinted icon, a heading and a paragraph, all hard-coded in the
 * composable. Its outlined button hides the sheet through the caller's scope.
 */
@Composable
fun BottomSheetWarningBooking(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.padding(top = 10.dp))
        // The icon gets a 32dp square. `ContentScale.Inside` only scales the drawable down if it
        // is larger than that, never up. The `SrcIn` tint recolours its visible pixels.
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.ic_warning_plate),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier.width(32.dp).height(32.dp),
            alignment = Alignment.Center,
            alpha = 1.0f,
            colorFilter =
                ColorFilter.tint(color = AppColors.warningIconTint, blendMode = BlendMode.SrcIn)
        )
        Spacer(modifier = Modifier.padding(top = 5.dp))
        Text(
            text = "Importante",
            modifier =
                Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
            color = AppTheme.colors.stateD,
            fontSize = 21.sp,
            fontStyle = null,
            fontWeight = FontWeight.Bold,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(top = 20.dp))
        Text(
            text = "Você poderá entrar 1h antes e sair até 1h depois do horário. A partir do término da reserva e da tolerância, passará a ser cobrado a tarifa no balcão da unidade.",
            modifier =
                Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
            color = AppTheme.colors.stateE,
            fontSize = 18.sp,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // The outlined button has a transparent background and a 2dp yellow rounded border. Its
        // click launches the suspend `hide()` in the supplied scope, so that scope must be active.
        OutlinedButton(
            onClick = { scope.launch { modalBottomSheetState.hide() } },
            shape = RoundedCornerShape(30.dp),
            border =
                androidx.compose.foundation.BorderStroke(
                    width = 2.dp,
                    color = androidx.compose.ui.graphics.Color.Yellow
                ),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Black
                ),
            content = {}
        )
        Spacer(modifier = Modifier.padding(top = 20.dp))
    }
}

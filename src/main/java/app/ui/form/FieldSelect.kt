/*
 * Draws and drives a single-choice drop-down form field. FieldSelect keeps its text and the menu's
 * open flag in Compose state and passes them to the stateless FieldSelectComponent, which draws
 * the labelled row and its underline. A DropdownMenu sits next to the row and opens on a tap, but
 * only when options exist. Picking an item closes the menu, stores the item's string as the text
 * and the item as the selected option, clears the error flag and then calls the callback, so
 * getText already returns the pick when the callback runs.
 */
package app.ui.form

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.theme.EmptyFieldBorderColor
import app.theme.FilledFieldColor

import br.com.jalravo.bhz.R

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FieldSelectPreview() {
    val inputValue = remember { mutableStateOf(FormValues()) }
    AppTheme(darkTheme = false) {
        // With an empty options list the field draws without its arrow, and a tap does not open
        // the menu.
        Form(
            formValues = inputValue.value,
            fields = listOf(
                FieldSelect(
                    id = "id",
                    label = "Estado",
                    callback = { },
                    options = emptyList()
                )
            )
        )
    }
}

/**
 * Everything shown comes from the parameters, and a tap reaches the caller only through onClick.
 * When value is empty, the label fills the large line in the tertiary colour and the small caption
 * stays blank. When value is filled, the caption shows the label and the large line shows the
 * value.
 */
@Composable
fun FieldSelectComponent(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    isActive: Boolean = false,
    showArrow: Boolean = true,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // The underline is primary while the field is empty and open, the empty-border colour while it
    // is empty and closed, and the filled colour whenever a value exists, open or not.
    val borderBottomColor = when {
        value.isEmpty() && isActive -> AppTheme.colors.primary
        value.isEmpty() -> EmptyFieldBorderColor
        else -> FilledFieldColor
    }

    // The arrow takes the primary colour only when the field is empty and open; in every other
    // case it uses the filled colour, even while empty.
    val arrowColor = when {
        value.isEmpty() && isActive -> AppTheme.colors.primary
        else -> FilledFieldColor
    }

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clickable area covers only the inner column, so the 1dp underline is outside it. A
        // disabled field ignores taps and is drawn at half opacity.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .clickable(
                    enabled = isEnabled,
                    onClick = { onClick?.invoke() })
                .alpha(if (isEnabled) 1f else 0.5f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The caption stays in the layout while blank, at least 20dp high, so the field's
            // height does not jump when a first value is chosen.
            Text(
                text = if (value.isNotEmpty()) label else "",
                color = AppTheme.colors.labelColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 20.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text only the room left beside the arrow, so a long value
                // cannot push the arrow out of the row.
                Text(
                    text = value.ifEmpty { label },
                    color = if (value.isEmpty()) AppTheme.colors.tertiary else AppTheme.colors.secondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .weight(1f)
                )

                if (showArrow) {
                    Spacer(Modifier.width(20.dp))
                    // SrcIn tints only the icon's opaque shape with arrowColor, and
                    // ContentScale.None keeps the drawable at its own size inside the 14dp-high
                    // box.
                    Image(
                        painterResource(R.drawable.ic_arrow_drop_down),
                        "arrow",
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(14.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(arrowColor, BlendMode.SrcIn)
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(borderBottomColor)
        )
    }
    // This gap is emitted after the outer Column, into the caller's layout rather than inside the
    // field.
    Spacer(Modifier.height(10.dp))
}

/**
 * A form field answered by picking one of [options] from a drop-down under it (e.g. a state,
 * "Estado"). It starts with [text]; a pick becomes the field's text and selected option and is
 * reported to [callback]. Without options the field only shows its text.
 */
class FieldSelect(
    override val id: String,
    val modifier: Modifier = Modifier,
    val label: String,
    text: String = "",
    options: List<Any?>? = null,
    private val callback: ((String) -> Unit)? = null,
    override val validators: List<Any?>? = null,
) : BaseFormField() {

    /**
     * This state is seeded from the constructor's text. setText writes to the same state that
     * Content reads, so a change shows on the next recomposition.
     */
    private val text: MutableState<String> = mutableStateOf(text)
    private val expanded: MutableState<Boolean> = mutableStateOf(false)
    private val choices: List<Any?>? = options

    override fun getOptions(): List<Any?>? = choices

    override fun getText(): String = text.value

    override fun setText(text: String) {
        this.text.value = text
    }

    /** Opens or closes the drop-down. */
    fun setOpen(open: Boolean) {
        expanded.value = open
    }

    @Composable
    override fun Content() {
        super.Content()
        // The Box gives the DropdownMenu its anchor, so the menu opens at the field.
        Box(modifier = modifier) {
            // The tap guard matches showArrow. The menu closes again either through a pick or
            // through onDismissRequest.
            FieldSelectComponent(
                label = label,
                value = text.value,
                isActive = expanded.value,
                showArrow = !choices.isNullOrEmpty(),
                isEnabled = isEnabled(),
                onClick = { if (!choices.isNullOrEmpty()) expanded.value = true }
            )
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // Each option's toString() serves as both its label and the stored text. For
                // example, an Int option 3 shows and stores "3", while setSelectedOption keeps the
                // Int itself. A null option stores an empty string, which puts the label back in
                // the large line.
                choices.orEmpty().forEach { option ->
                    DropdownMenuItem(onClick = {
                        expanded.value = false
                        val picked = option?.toString() ?: ""
                        setText(picked)
                        setSelectedOption(option)
                        setShowError(false)
                        callback?.invoke(picked)
                    }) {
                        Text(text = option?.toString() ?: "")
                    }
                }
            }
        }
    }
}

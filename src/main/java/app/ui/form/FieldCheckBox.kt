/*
 * Renders a form field as a labeled checkbox row whose whole area can be clicked. The checked
 * state lives in a saveable boolean, and the inherited string value mirrors it as "true" or
 * "false". Each click runs FieldActionLambda with type 0, which hides the error, flips the
 * boolean, copies it into value and then calls onCheckedChange with the new state. The bottom
 * divider takes the error color only while the box is unchecked and an error is showing; otherwise
 * it uses a default or a checked color.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurer.views.BooleanCallback
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R

/**
 * Form field whose value is a checked flag; onCheckedChange, when set, gets the flag after each
 * toggle, for example true after the first click when initialValue is false.
 */
class FieldCheckBox(
    override val id: String,
    private val name: String,
    override val description: String?,
    val initialValue: Boolean,
    override val validators: List<Any>,
    val onCheckedChange: BooleanCallback?,
) : BaseFormField() {

    val modifier: Modifier = Modifier

    /**
     * Backed by Compose state, so the write made by the click action triggers recomposition; it
     * starts as "true" or "false" from initialValue.
     */
    override var value: String by mutableStateOf(initialValue.toString())

    @Composable
    override fun Content() {
        super.Content()
        // Survives recomposition and configuration changes; the image and divider read this state
        // rather than value, and it is seeded only from initialValue.
        val checkedState = rememberSaveable {
            val mutableState = mutableStateOf(initialValue)
            mutableState
        }
        // Runs on every composition of this field, after the base content.
        validate()

        // Clip comes before clickable so the press indication stays inside the rounded corners.
        Column(
            modifier = modifier
                .wrapContentHeight()
                .clip(RoundedCornerShape(10.dp))
                .clickable(
                    onClick = { FieldActionLambda(0, this@FieldCheckBox, checkedState).invoke() }
                ),
            Arrangement.Bottom,
            Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // Weight 1 gives the label all the width left after the spacer and icon, which
                // keeps the icon at the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    Text(
                        text = name,
                        color = AppTheme.colors.text,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                // Picks the selected or unselected drawable from the current checked state.
                Image(
                    painter = painterResource(
                        if (checkedState.value) R.drawable.checkbox_selected else R.drawable.checkbox_unselected
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(22.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Linha divisória
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        if (!checkedState.value && isShowingError())
                            AppTheme.colors.error
                        else if (!checkedState.value)
                            AppColors.dividerDefault
                        else AppColors.dividerChecked
                    )
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/*
 * A boolean form field shown as a bold label beside a switch, with its state stored in value as
 * the string "true" or "false". Content keeps its own saveable Boolean, seeded from value when
 * first composed, and that Boolean drives the switch. Each toggle writes both the Boolean and the
 * string value, so the two stay in step while changes come only from the switch.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme

class ToggleState(
    override val id: String,
    val label: String,
    override val validators: List<Validator>,
    override val subtext: String?,
    isChecked: Boolean,
) : BaseFormField() {

    /**
     * The state is held as text so it fits the base field's String value. The constructor's
     * Boolean becomes "true" or "false".
     */
    private val checkedState: MutableState<String> = mutableStateOf(isChecked.toString())

    override var value: String
        get() = checkedState.value
        set(value) {
            checkedState.value = value
        }

    @Composable
    override fun Content() {
        super.Content()
        // This local shadows the class's checkedState and is computed from value only when it is
        // first created. Later assignments to value from outside Content therefore do not move the
        // switch.
        val checkedState = rememberSaveable {
            // toBoolean gives true only for "true", ignoring case, so any other string starts the
            // switch off.
            mutableStateOf(value.toBoolean())
        }
        // label on the left, switch on the right
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1F),
                color = AppTheme.colors.primaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // The label's weight(1F) takes all the remaining width, which keeps this gap and the
            // switch at the row's right edge.
            Spacer(modifier = Modifier.width(20.dp))
            Switch(
                checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    value = it.toString()
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = AppColors.toggleCheckedTrackColor,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = AppColors.toggleUncheckedTrackColor
                )
            )
        }
    }
}

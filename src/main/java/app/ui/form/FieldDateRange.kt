/*
 * Shows a labelled pair of start and end date pickers and keeps the chosen range for a form.
 * Tapping either picker passes "0" or "1" to the validator listener. A FormDateRangeBody later
 * handed to setSelectedOption is merged into the kept range on the next composition, and after
 * that the selected option is the range itself. The display text and the label colour are rebuilt
 * from that range each time Content runs.
 */
package app.ui.form

import android.util.Log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.insurer.views.FormFieldListener
import app.theme.AppColors
import app.theme.AppTheme
import app.util.format

import br.com.dormerix.zonaazul.model.form.FormDateRangeBody

class FieldDateRange(id: String,
                     label: String,
                     hint: String,
                     startDate: String,
                     validator: FormFieldListener,
                     items: MutableList<List<Any>>) : BaseFormField() {

    val modifier: Modifier = Modifier
    override val id: String = id
    private val label: String = label
    override val hint: String = hint
    fun getLabel(): String = hint
    fun getItems(): MutableList<List<Any>> = items

    private val startLabel: String = "Início"
    private val endLabel: String = "Fim"

    val validator: FormFieldListener = validator

    /** Asks the form to open the date picker of one end of the range: 0 the start, 1 the end. */
    private fun openCombo(index: Int) {
        validator(index.toString())
    }

    private val items: MutableList<List<Any>> = items
    /**
     * Seeded from the startDate argument and returned by getText. It is kept apart from dateRange,
     * so setText does not change the picked dates.
     */
    private val startDateText: MutableState<String> = mutableStateOf(startDate)
    /**
     * Holds whatever setSelectedOption receives. Content merges only a FormDateRangeBody value
     * into the range, and then replaces whatever was here with the range object.
     */
    private val pendingValue: MutableState<Any?> = mutableStateOf(null)
    /**
     * Starts with both ends null. Content changes the fields of this one object and never assigns
     * a new body.
     */
    private val dateRange: MutableState<FormDateRangeBody> = mutableStateOf(FormDateRangeBody(null,null))

    /**
     * Must stay declared after dateRange, because its first value reads getDateRange() while the
     * properties are being initialised. Content overwrites it on every composition.
     */
    private val displayText: MutableState<String> = mutableStateOf(getDateRange().toString())
    fun getDisplayText(): String = displayText.value
    fun setDisplayText(text: String) {
        this.displayText.value = text
    }

    override fun getText(): String {
        return startDateText.value
    }

    override fun getSelectedOption(): Any? {
        return this.pendingValue.value
    }

    fun getDateRange(): FormDateRangeBody {
        return this.dateRange.value
    }

    override fun setText(value: String) {
        this.startDateText.value = value
    }

    override fun setSelectedOption(value: Any?) {
        this.pendingValue.value = value
    }

    @Composable
    override fun Content() {
        super.Content()

        // Only the non-null ends of the pending body replace the kept ones. For example, a kept
        // range (S1, E1) and a pending body (S2, null) give the range (S2, E1).
        if (this.pendingValue.value is FormDateRangeBody) {
            (this.pendingValue.value as FormDateRangeBody).let {
                if (it.startDate != null) getDateRange().startDate =
                    (this.pendingValue.value as FormDateRangeBody).startDate
                if (it.endDate != null) getDateRange().endDate =
                    (this.pendingValue.value as FormDateRangeBody).endDate
                Log.i("FORM>>", "openCombo: startDate:${getDateRange().startDate} endDate:${getDateRange().endDate}")
            }
        }

        // Pointing the selected option at the range makes getSelectedOption return the merged
        // result. On later compositions the merge above then copies the range onto itself.
        setSelectedOption(getDateRange())
        // Each end is formatted on its own and the two are joined with a hyphen. A missing end is
        // formatted from an empty string.
        setDisplayText("${getDateRange().startDate.orEmpty().format()}-${getDateRange().endDate.orEmpty().format()}")

        Column(
            modifier = modifier
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Bottom
        ) {

            Text(
                modifier = Modifier.fillMaxWidth(),
                color = if (getDateRange().startDate != null && getDateRange().endDate != null) AppColors.paletteColorUpperV0 else AppTheme.colors.primary,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                text = label,
                textAlign = TextAlign.Start,
            )
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Both pickers take weight 1f in the row, so they split the width left after the
                // 20 dp spacer evenly. The start picker shows the formatted start date and passes
                // index 0 when tapped.
                FieldDatePicker(
                    modifier = modifier
                        .weight(1f)
                        .clickable {
                            openCombo(0)
                        },
                    label = startLabel,
                    currentText = getDateRange().startDate.orEmpty().format(),
                    requiresAttention = isShowingError(),
                )
                Spacer(modifier = Modifier.width(20.dp))
                // Shows the end date and passes index 1 when tapped. It shares the same error
                // state as the start picker.
                FieldDatePicker(
                    modifier = modifier
                        .weight(1f)
                        .clickable {
                            openCombo(1)
                        },
                    label = endLabel,
                    currentText = getDateRange().endDate.orEmpty().format(),
                    requiresAttention = isShowingError(),
                )
            }
        }
    }

}

/*
 * Collects a date answer for a form field. onCreate binds the layout and registers the header,
 * submit, loading and container views with BaseFormActivity. It then offsets the submit area by
 * the navigation bar height, builds the date picker and wires the select view to a ClickHandler.
 * onSubmit turns selectedDate into a zero-padded year-month-day DateAnswer and shows an error on
 * the select view when submitAnswer returns false.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import app.ui.ClickHandler
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.DateAnswer
import br.com.jalravo.typeform.FieldType
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.ZulFormDateBinding
import app.valtanex.BaseFormActivity
import java.util.Calendar

@StabilityInferred(parameters = 0)
class ValtaNexDateActivity : BaseFormActivity() {
  lateinit var binding: ZulFormDateBinding
  var datePicker: MaterialDatePicker<*>? = null
  /**
   * Stays null until a date is chosen, and while it is null onSubmit passes a null answer.
   */
  var selectedDate: Calendar? = null

  override fun onSubmit() {
    field?.let { f ->
      val type = f.type
      val selected = selectedDate

      // Any field type other than DATE, or no chosen date, gives a null answer, which is still
      // handed to submitAnswer.
      val answer = if (type == FieldType.DATE && selected != null) {
        // The picked day is read in UTC, the zone of the picker's selection.
        val selectedDay = selected[Calendar.DAY_OF_MONTH]
        val day = if (selectedDay < 10) "0$selectedDay" else selectedDay.toString()
        // Calendar months start at zero, so December comes back as 11 and becomes "12", which
        // needs no padding.
        val selectedMonth = selected[Calendar.MONTH] + 1
        val month = if (selectedMonth < 10) "0$selectedMonth" else selectedMonth.toString()
        val year = selected[Calendar.YEAR].toString()
        // The result has the form year-month-day, for example "2024-03-09" from a pick of 9 March.
        val date = "$year-$month-$day"
        DateAnswer(date).also {
          Log.i("INPUT>>", "answer: $it $date")
        }
      } else {
        null
      }

      if (!submitAnswer(answer, field)) {
        showError(binding.select)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_date)
    topView = binding.headerCompose
    bottomView = binding.composeSubmit
    loadingView = binding.loadingView
    containerView = binding.rootLayout

    // The views above are assigned before this call, so they are already set when the base
    // onCreate runs.
    super.onCreate(savedInstanceState)

    val navigationBarHeight = AppUtils.getNavigationBarHeight(this)

    binding.composeSubmit.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = navigationBarHeight }
    binding.setField(field)

    datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText("Escolha a data")
            .build()

    binding.select.setOnClickListener(ClickHandler(this, 9))
  }
}

/*
 * Collects a single-choice dropdown answer for a form field. onCreate binds the layout, registers
 * views with BaseFormActivity and builds a ChoiceListView. The list's listener stores the picked
 * option in choiceProperty and refreshes the label and field binding. onSubmit wraps that stored
 * choice in a ChoiceAnswer and shows an error on the select view when submitAnswer rejects it.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import app.ui.ClickHandler
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.compose.runtime.internal.StabilityInferred
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.ChoiceAnswerOption
import br.com.jalravo.typeform.FieldPropertyChoice
import br.com.jalravo.typeform.FieldType
import app.databinding.TypeformFieldBinding
import app.valtanex.BaseFormActivity
import app.sheet.ChoiceListView

@StabilityInferred(parameters = 0)
class ValtaNexDropdownActivity : BaseFormActivity() {
  var choiceProperty: FieldPropertyChoice? = null
  /**
   * This list is reused across submissions, and onSubmit clears it each time so it holds at most
   * the one current choice.
   */
  val options = ArrayList<ChoiceAnswerOption>()

  lateinit var optionsView: ChoiceListView

  lateinit var binding: TypeformFieldBinding

  override fun onSubmit() {
    field?.let { f ->
      val type = f.type
      val answer = if (type == FieldType.DROPDOWN) {
        // An option with neither ref nor label, or no choice at all, counts as unanswered and
        // gives a null answer.
        if (choiceProperty?.ref != null || choiceProperty?.label != null) {
          options.clear()
          options.add(ChoiceAnswerOption(choiceProperty?.ref, choiceProperty?.label, null))

          ChoiceAnswer(options)
        } else null
      } else null

      if (!submitAnswer(answer, field)) {
        showError(binding.select)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_dropdown)
    topView = binding.headerCompose
    bottomView = binding.composeSubmit

    val navigationBarHeight = AppUtils.getNavigationBarHeight(this)

    binding.composeSubmit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      bottomMargin = navigationBarHeight
    }

    loadingView = binding.loadingView
    containerView = binding.rootLayout

    // topView, bottomView, loadingView and containerView are all assigned before this call, so
    // they are set when the base onCreate runs.
    super.onCreate(savedInstanceState)

    binding.setField(field)
    binding.select.setOnClickListener(ClickHandler(this, 10))
    optionsView = ChoiceListView(this@ValtaNexDropdownActivity).apply {
      // Runs on each pick and replaces any earlier choice, and onSubmit reads choiceProperty only
      // when it is called.
      setListener { option ->
        choiceProperty = option
        this@ValtaNexDropdownActivity.binding.setLabel(option?.label)
        this@ValtaNexDropdownActivity.binding.setField(field)
      }
    }
  }
}

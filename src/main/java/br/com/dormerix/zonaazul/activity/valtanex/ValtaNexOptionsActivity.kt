/*
 * Shows a form field as a list of choices and turns the user's pick into an answer on submit.
 * onCreate gives its views to BaseFormActivity before super.onCreate and reads field only after
 * that call. It then builds the choice list from the field's properties: it adds an "other" entry,
 * or fixed true/false entries for YES_NO and LEGAL fields, and hands the list to the adapter.
 * onSubmit builds the Answer from selectedChoices or selectedChoice, passes it to submitAnswer,
 * and shows an error on the list when that returns false.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import app.insurer.ui.ChoiceOptionsAdapter
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.ChoiceAnswerOption
import br.com.jalravo.typeform.FieldPropertyChoice
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.LegalAnswer
import br.com.jalravo.typeform.YesNoAnswer
import app.databinding.FieldBindingBase
import decoration.SpacingItemDecoration
import layout.SpacerHelper
import app.valtanex.BaseFormActivity
import app.valtanex.ValtaNexOptionsHandler

class ValtaNexOptionsActivity : BaseFormActivity() {

    companion object {
        private const val ZERO = 0
    }

    lateinit var binding: FieldBindingBase

    // List
    lateinit var adapter: ChoiceOptionsAdapter
    var choiceList: MutableList<FieldPropertyChoice>? = null
    var selectedChoice: FieldPropertyChoice? = null

    /**
     * Read on submit only for MULTIPLE_CHOICE and DROPDOWN fields, while selectedChoice serves
     * YES_NO and LEGAL.
     */
    val selectedChoices = ArrayList<ChoiceAnswerOption>()
    /**
     * Defaults to 1 and is replaced in onCreate by the field's maxSelection when the field has
     * one.
     */
    var maxSelection = 1
    var otherLabel = "Outra"

    override fun onSubmit() {
        var answer: Answer? = null

        field?.let {
            when (it.type) {
                FieldType.MULTIPLE_CHOICE, FieldType.DROPDOWN -> {
                    answer = when {
                        // An empty selection gives a null answer, which still goes to
                        // submitAnswer.
                        selectedChoices.isNotEmpty() -> ChoiceAnswer(selectedChoices)
                        else -> null
                    }
                }

                // toBoolean gives true only for an id of "true", ignoring case, and false for any
                // other id, so the fixed "true"/"false" ids map straight to the answer; with
                // nothing selected the answer is null.
                FieldType.YES_NO -> answer = selectedChoice?.id?.toBoolean()?.let { value -> YesNoAnswer(value) }
                FieldType.LEGAL -> answer = selectedChoice?.id?.toBoolean()?.let { value -> LegalAnswer(value) }
                else -> {}
            }

            if (!submitAnswer(answer, field))
                showError(binding.recycler)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_options)
        topView = binding.composeAppBar
        bottomView = binding.composeSubmit
        loadingView = binding.loadingView
        containerView = binding.rootLayout
        super.onCreate(savedInstance)
        binding.setField(field)

        adapter = ChoiceOptionsAdapter(this)

        val itemSpacing = SpacingItemDecoration(ZERO, ZERO, ZERO, AppUtils.dpToPx(15F).toInt(), true)

        binding.recycler.addItemDecoration(itemSpacing)
        binding.recycler.adapter = adapter
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1)
        binding.recycler.setNestedScrollingEnabled(false)

        // The bottom padding is the navigation bar height plus 105 dp, e.g. a 126 px bar plus 315
        // px gives 441 px, so the last choices can scroll clear of the bottom of the screen.
        binding.recycler.setPadding(
                ZERO,
                ZERO,
                ZERO,
                AppUtils.getNavigationBarHeight(this) + AppUtils.dpToPx(105F).toInt()
        )

        maxSelection = field?.validations?.maxSelection ?: 1
        field?.validations?.minSelection

        adapter.callbacks = ValtaNexOptionsHandler(this)
        choiceList = field?.properties?.choices?.toMutableList()

        // Without the "other" option the YES_NO and LEGAL types get their fixed choices
        choiceList?.takeIf { field?.properties?.allowOtherChoice == true }?.let {
            // Because add returns true here, the elvis branch below runs only when choiceList is
            // null or "other" is not allowed.
            it.add(FieldPropertyChoice("other", null, otherLabel, null))

        } ?: run {

            // For YES_NO and LEGAL these fixed pairs replace any choices the field itself carries;
            // other types keep the copied list unchanged.
            if (field?.type == FieldType.YES_NO) {
                choiceList = ArrayList<FieldPropertyChoice>().apply {
                    add(FieldPropertyChoice("true", null, getString(R.string.global_yes), null))
                    add(FieldPropertyChoice("false", null, getString(R.string.global_no), null))
                }

            } else if (field?.type == FieldType.LEGAL) {

                choiceList = ArrayList<FieldPropertyChoice>().apply {
                    add(FieldPropertyChoice("true", null, "Concordo", null))
                    add(FieldPropertyChoice("false", null, "Não concordo", null))
                }

            }
        }

        // The adapter gets a read-only copy, or null when the field has no choices.
        adapter.setItems(choiceList?.toList())

        // This is a second handler instance, separate from the one set as adapter callbacks.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, ValtaNexOptionsHandler(this))
    }

}

/*
 * Collects an opinion-scale rating for one form field. onCreate assigns the base-class views and
 * lifts the submit bar above the navigation bar before super.onCreate. It then sets the scale's
 * three labels from the field's properties and registers a selection listener. onSubmit turns the
 * scale's counter into an OpinionScaleAnswer.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.FieldType.OPINION_SCALE
import br.com.jalravo.typeform.OpinionScaleAnswer
import app.databinding.FieldDetailBindingBase
import app.valtanex.BaseFormActivity

class ValtaNexOpinionScaleActivity : BaseFormActivity() {

    lateinit var binding: FieldDetailBindingBase

    override fun onSubmit() {
        val field = field ?: return
        val answer = when (field.type) {
            // A counter of 0 or less counts as no selection and gives a null answer. For example,
            // 0 gives null and 4 gives OpinionScaleAnswer(4).
            OPINION_SCALE ->
                binding.scale.counter.takeIf { it > 0 }?.let { OpinionScaleAnswer(it) }
            else -> null
        }
        Log.i("INPUT>>", "answer: $answer")
        // On success nothing is cleared here, unlike the text input screen.
        if (!submitAnswer(answer, field)) {
            showError(binding.scale)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_opinion_scale)
        topView = binding.composeAppBar
        bottomView = binding.composeSubmit
        // Sets the bottom margin to the navigation bar height so the submit control is not drawn
        // under it.
        binding.composeSubmit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
           bottomMargin = AppUtils.getNavigationBarHeight(this@ValtaNexOpinionScaleActivity)
        }
        loadingView = binding.loadingView
        containerView = binding.component
        super.onCreate(savedInstanceState)
        binding.field = field

        with(binding.scale) {
            val steps = field?.properties?.steps
            val labels = field?.properties?.labels
            val startAtOne = field?.properties?.startAtOne
            // the scale view's own label binding
            binding.run {
                // Each label missing from the field's properties falls back to a fixed Portuguese
                // default.
                setLeft(labels?.left ?: "Ruim")
                setCenter(labels?.center ?: "Bom")
                setRight(labels?.right ?: "Ótimo")
            }
            // ViewClickHandler action 21 expects this listener type on the scale.
            setOnScaleCounterSelectedListener(app.scale.OpinionScaleListener(this@ValtaNexOpinionScaleActivity))
        }
    }
}

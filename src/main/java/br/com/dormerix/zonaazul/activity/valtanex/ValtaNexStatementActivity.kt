/*
 * Shows a statement field, which needs no input, and submits the fixed StatementAnswer when the
 * user continues. A failed submit shows a toast instead of an inline error.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.StatementAnswer
import app.databinding.TypeformFieldBindingBase
import app.valtanex.BaseFormActivity

class ValtaNexStatementActivity: BaseFormActivity() {

    lateinit var binding: TypeformFieldBindingBase

    override fun onCreate(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_statement)
        topView = binding.composeAppBar
        bottomView = binding.composeSubmit
        loadingView = binding.loadingView
        containerView = binding.rootLayout
        super.onCreate(savedInstance)
        binding.setField(field)

        val navigationBar = AppUtils.getNavigationBarHeight(this)

        // Raises the submit button by the navigation bar height, reassigning the params so the
        // margin takes effect.
        binding.composeSubmit.apply {
            val layoutParams: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = navigationBar
            this.layoutParams = layoutParams
        }

    }

    override fun onSubmit() {
        var answer: StatementAnswer? = null

        field?.let {
            when(it.type) {

                // Statement
                FieldType.STATEMENT -> {
                    // StatementAnswer is used as a single shared value and carries no user data.
                    answer = StatementAnswer
                }

                else -> {}
            }

            // Any field type other than STATEMENT reaches this call with a null answer.
            if (!submitAnswer(answer, field)) Toast.makeText(this, "ERROR!", Toast.LENGTH_LONG).show()

        }

    }

}

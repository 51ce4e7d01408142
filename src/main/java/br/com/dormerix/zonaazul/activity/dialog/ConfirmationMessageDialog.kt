/*
 * Builds a three-button confirmation screen from Intent extras. The title, description and button
 * text go into binding variables, and an optional image resource becomes the image view's
 * background. Each button gets the same listener class, told by number which button it serves. The
 * back key is ignored, so the buttons are the only way to act on the screen.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.databinding.ConfirmDialogBindingBase
import app.dialog.listener.ConfirmationMessageClickListener
import app.ui2.BaseActivity

import br.com.jalravo.bhz.R

class ConfirmationMessageDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ConfirmDialogBindingBase>(this, R.layout.dialog_confirmation_message)

        binding.headline = intent.getStringExtra("title")
        binding.footnote = intent.getStringExtra("description")
        binding.note = intent.getStringExtra("buttonText")

        // The default of -1, and any id of 0 or below, hide the image view. For example, an extra
        // of 0 leaves the view GONE and setBackgroundResource is never called.
        val imageResId = intent.getIntExtra("image", -1)
        binding.image.run {
            visibility = if (imageResId > 0) View.VISIBLE else View.GONE
            if (imageResId > 0) {
                setBackgroundResource(imageResId)
            }
        }

        // the second argument selects the action the shared listener runs
        binding.yes.setOnClickListener(ConfirmationMessageClickListener(this, 0))
        binding.no.setOnClickListener(ConfirmationMessageClickListener(this, 1))
        binding.negative.setOnClickListener(ConfirmationMessageClickListener(this, 2))
    }

    override fun onBackPressed() = Unit
}

/*
 * Wraps the ProgressBarForm composable in a classic Android view and draws it at full width from a
 * FormProgress that the caller sets.
 */
package br.com.dormerix.zonaazul.view.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import br.com.dormerix.zonaazul.model.form.FormProgress
import app.insurer.views.ProgressBarForm

class ProgressBarFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    val formProgress = mutableStateOf<FormProgress?>(null)

    @Composable
    override fun Content() {
        // Nothing is drawn until formProgress holds a value, and assigning a value or setting it
        // back to null recomposes the view.
        formProgress.value?.let { progress ->
            ProgressBarForm(Modifier.fillMaxWidth(), progress)
        }
    }
}

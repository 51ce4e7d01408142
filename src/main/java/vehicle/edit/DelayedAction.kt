package vehicle.edit

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.databinding.ItemTypeformOptionBinding
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity

/**
 * Deferred action posted after a short delay; kind picks the branch, and target and arg must be
 * the types that branch casts to.
 */
class DelayedAction(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The "other" choice of a typeform options row was selected: its answer field gets
            // the focus and the keyboard opens on it.
            22 -> {
                val binding = target as ItemTypeformOptionBinding
                val activity = arg as ValtaNexOptionsActivity
                binding.other.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.other, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}

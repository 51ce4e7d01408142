package app.analytics

import android.view.View
import app.insurer.ui.BaseComposeActivity
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable

/**
 * Item listener of an option sheet; [kind] selects the screen [host] is. Kind 23 is the combo help
 * sheet of the insurer screens (BaseComposeActivity): DELETE runs the screen's setup-complete step
 * and FAQ opens the insurance help center; other options are ignored.
 */
class ActionCallback(private val host: Any, private val kind: Int) : ItemClickListener {

    override fun onItemClick(view: View?, item: Comparable?) {
        when (kind) {
            23 -> {
                val activity = host as BaseComposeActivity
                val option = item as BasicOption? ?: return
                when (option.type) {
                    "DELETE" -> activity.onSetupComplete()
                    "FAQ" -> activity.openHelpCenter("INSURER", "INSURANCE")
                }
            }
        }
    }
}

/*
 * A Runnable posted against a WelcomeActivity. Type 0 shows the loading view, type 1 hides it, and
 * any other type clears the binding's loading flag and fades the login button.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.utils.AppUtils

class WelcomeActivityTask(private val activity: WelcomeActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.binding.loadingView.show()
            }
            1 -> {
                activity.binding.loadingView.hide()
            }
            else -> {
                activity.binding.setLoading(false)
                AppUtils.fadeView(activity.binding.loginButton, false, false)
            }
        }
    }
}

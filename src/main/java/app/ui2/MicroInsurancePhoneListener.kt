/*
 * Handles the callbacks of the micro-insurance phone screen. The masked input stores each typed
 * value on the activity. A click validates the input and posts a request event that carries that
 * value. Inset changes move the submit button. A click posts nothing until onValue has set a
 * non-null phoneNumber.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.events.ParamMap
import app.util.messages.MaskedInputCallback
import app.util.messages.ViewCallback
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MicroInsurancePhoneListener(private val activity : MicroInsurancePhoneActivity) : ViewCallback, MaskedInputCallback, OnApplyWindowInsetsListener {
    override fun onViewClicked(view : View?) {
        if (activity.phoneNumber != null) {
            val params : HashMap<String, String> = HashMap()
            params["phoneNumber"] = activity.phoneNumber!!
            activity.binding.phoneInput.validate()
            // The map is kept as the activity's requestTag before it is posted, so the activity
            // holds the same object that went onto the bus.
            activity.requestTag = ParamMap(params)
            EventBus.getDefault().post(activity.requestTag)
        }
    }

    override fun onValue(str : String?, level : Int, note : String?, changed : Boolean) {
        activity.phoneNumber = str
    }

    // Lifts the submit button above the visible insets
    override fun onApplyWindowInsets(v : View, insets : WindowInsetsCompat) : WindowInsetsCompat {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = activity.binding.submitButton.layoutParams as ViewGroup.MarginLayoutParams
        // An open keyboard's bottom inset, for example 800 px, replaces the system bar inset
        // instead of adding to it. Once the keyboard hides, the margin falls back to the bar
        // height.
        lp.bottomMargin = if (imeVisible) imeInsets.bottom else systemInsets.bottom
        activity.binding.submitButton.layoutParams = lp
        // The insets are returned as received, not consumed.
        return insets
    }
}

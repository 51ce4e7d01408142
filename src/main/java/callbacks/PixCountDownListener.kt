package callbacks

import android.app.Activity
import app.util.messages.CountDownListener

/**
 * Count-down listener of the Pix payment screen: CountDownTimeView reaches the screen through
 * [activity] to switch it to the expired state when the code's time runs out.
 */
class PixCountDownListener(@JvmField val activity: Activity) : CountDownListener

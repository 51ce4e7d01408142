/*
 * Handles string events for two tag screens, and the constructor used fixes the kind and which
 * untyped slot holds the activity. On the delivery status screen each event logs analytics, then
 * finishes the activity or opens the manual or release screen with a transition. On the
 * portability screen the event is the e-mail entered, which is stored in the body before a
 * TagRequestTask is launched in the view model's scope.
 */
package app.activity.action

import android.content.Intent
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.tasks.TagRequestTask
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import kotlinx.coroutines.launch

// kind 0: actions of the delivery status screen; any other kind: e-mail entry of the portability screen
class TagNavigationAction private constructor(
    private val kind: Int,
    private val tagOrderId: Long,
    private val first: Any?,
    private val second: Any?
) : Function1<String?, Unit> {

    /**
     * This constructor puts the activity in first and the order in second, and invoke casts them
     * back in that layout.
     */
    constructor(activity: TagDeliveryStatusActivity, tagOrderId: Long, order: TagOrder?) :
        this(0, tagOrderId, activity, order)

    /**
     * The slots are swapped here, with the body in first and the activity in second.
     */
    constructor(body: TagPortabilityBody?, activity: TagPortabilityActivity, tagOrderId: Long) :
        this(1, tagOrderId, body, activity)

    override fun invoke(event: String?) {
        when (kind) {
            // Events other than these four are ignored, and "dashboard" and "start" both close the
            // screen.
            0 -> when (event) {
                "dashboard" -> {
                    AnalyticsTracker.getInstance(first as TagDeliveryStatusActivity).logEvent("go_back_to_home")
                    first.finish()
                    first.applyCloseTransition()
                }
                "manual" -> {
                    AnalyticsTracker.getInstance(first as TagDeliveryStatusActivity).logEvent("check_tag_tutorial")
                    val activity = first
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", "https://tag.parking.example/manual")
                    activity.startActivity(intent)
                    first.applyOpenTransition()
                }
                "release" -> {
                    AnalyticsTracker.getInstance(first as TagDeliveryStatusActivity).logEvent("release_vehicle")
                    val activity2 = first
                    val intent2 = Intent(activity2, TagReleaseActivity::class.java)
                    intent2.putExtra("tagOrderId", tagOrderId)
                    // The release screen receives both the id and the order, which may be null.
                    intent2.putExtra("tagOrder", second as TagOrder?)
                    activity2.startActivity(intent2)
                    first.applyOpenTransition()
                }
                "start" -> {
                    AnalyticsTracker.getInstance(first as TagDeliveryStatusActivity).logEvent("go_back_to_home")
                    first.finish()
                    first.applyCloseTransition()
                }
            }
            else -> {
                val body = first as TagPortabilityBody?
                val activity = second as TagPortabilityActivity
                // A null body skips the assignment and the logging shows nulls, but the task is
                // still launched with a null body.
                body?.email = event
                Log.i(
                    "UPLOAD>",
                    "email: ${body?.email}\nregistrationPlates: ${body?.registrationPlates}"
                )
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = TagRequestTask(viewModel, tagOrderId, body, null, 1))
            }
        }
    }
}

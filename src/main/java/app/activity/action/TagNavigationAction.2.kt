package app.activity.action

import android.content.Intent
import android.util.Log

import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagPortabilityBody

import app.analytics.AnalyticsTracker

/**
 * Each constructor sets kind and only the fields that kind reads; invoke relies on that pairing,
 * and the non-null assertions throw if it breaks.
 */
class TagNavigationAction: Function1<String?, Unit> {
    private var deliveryStatusActivity: TagDeliveryStatusActivity? = null
    private var portabilityActivity: TagPortabilityActivity? = null
    private var tagOrderId: Long = 0
    private var tagOrder: TagOrder? = null
    private var portabilityBody: TagPortabilityBody? = null
    private var kind: Int = 0

    constructor(activity: TagDeliveryStatusActivity, tagOrderId: Long, tagOrder: TagOrder) {
        kind = 0
        this.deliveryStatusActivity = activity
        this.tagOrderId = tagOrderId
        this.tagOrder = tagOrder
    }

    constructor(portabilityBody: TagPortabilityBody?, activity: TagPortabilityActivity, tagOrderId: Long) {
        kind = 1
        this.portabilityBody = portabilityBody
        this.portabilityActivity = activity
        this.tagOrderId = tagOrderId
    }

    /**
     * For kind 0, type names a navigation target; for kind 1 it carries the email to store on the
     * portability body.
     */
    override fun invoke(type: String?) {
        when (kind) {
            0 -> {
                val activity: TagDeliveryStatusActivity = deliveryStatusActivity!!
                val tagOrder: TagOrder? = this.tagOrder

                // Unknown or null types do nothing.
                when (type) {
                    "release" -> {
                        AnalyticsTracker.getInstance(activity)
                            .logEvent("release_vehicle")
                        val intent = Intent(activity, TagReleaseActivity::class.java)
                        intent.putExtra("tagOrderId", tagOrderId)
                        intent.putExtra("tagOrder", tagOrder)
                        activity.startActivity(intent)
                        activity.applyEnterTransition()
                    }

                    "manual" -> {
                        AnalyticsTracker.getInstance(activity)
                            .logEvent("check_tag_tutorial")
                        val intent_2 = Intent(activity, WebViewActivity::class.java)
                        intent_2.putExtra("url", "https://docs.example/manual")
                        activity.startActivity(intent_2)
                        activity.applyEnterTransition()
                    }

                    "start" -> {
                        AnalyticsTracker.getInstance(activity)
                            .logEvent("go_back_to_home")
                        activity.finish()
                        activity.applyExitTransition()
                    }

                    "dashboard" -> {
                        AnalyticsTracker.getInstance(activity)
                            .logEvent("go_back_to_home")
                        activity.finish()
                        activity.applyExitTransition()
                    }
                }
            }

            else -> {
                val body: TagPortabilityBody? = portabilityBody
                val activity: TagPortabilityActivity = portabilityActivity!!

                if (body != null) {
                    // A null type replaces any email already set on the body.
                    body.setEmail(type)
                }

                Log.i(
                    "UPLOAD>",
                    "email: ${body?.getEmail()}\nregistrationPlates: ${body?.getRegistrationPlates()}"
                )

                val viewModel = activity.viewModel
                val tagOrderId: Long = this.tagOrderId
                // Called even when body is null; handleOrderFinish receives null in that case.
                viewModel.handleOrderFinish(body, tagOrderId)
            }
        }
    }
}

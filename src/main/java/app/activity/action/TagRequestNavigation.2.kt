package app.activity.action

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity

import app.analytics.AnalyticsTracker

/**
 * Kind 0 handles the address step, any other kind the vehicle step.
 */
class TagRequestNavigation(private val activity: TagRequestActivity, private val kind: Int) :
    Function1<String?, Unit> {

    override fun invoke(action: String?) {
        when (kind) {
            0 -> {
                when (action) {
                    "register_address" -> {
                        AnalyticsTracker.getInstance(activity).logEvent("add_new_address")
                        activity.currentStep.value = TagRequestStep.ADDRESS
                        activity.showStepSheet.value = true
                    }

                    else -> {
                        AnalyticsTracker.getInstance(activity).logEvent("confirm_address")
                        activity.goToNextStep()
                    }
                }
            }

            else -> {
                // Actions other than register_vehicle and route are ignored here, unlike the
                // address step.
                when (action) {
                    "register_vehicle" -> {
                        AnalyticsTracker.getInstance(activity).logEvent("add_new_vehicle")
                        activity.addNewVehicle()
                    }

                    "route" -> {
                        AnalyticsTracker.getInstance(activity).logEvent("confirm_vehicle")
                        activity.goToNextStep()
                    }
                }
            }
        }
    }
}

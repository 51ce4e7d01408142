package app.survey

import app.core.SurveyState

/**
 * Posted an hour after a survey is shown; clears SurveyState.shown so the next survey may show.
 * The kind is the one its caller passes (1); every kind resets the flag.
 */
class ResetSurveyRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        SurveyState.shown = false
    }
}

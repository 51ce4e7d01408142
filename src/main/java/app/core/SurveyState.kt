package app.core

/**
 * Process-wide flag of the in-app survey: set while a survey was shown in the last hour, so
 * BaseActivity.showSurvey shows at most one per hour (ResetSurveyRunnable clears it).
 */
object SurveyState {
    @JvmField
    var shown: Boolean = false
}

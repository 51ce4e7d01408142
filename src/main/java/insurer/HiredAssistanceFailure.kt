package insurer

import app.insurance.form.HiredAssistanceState
import failure.BaseFailure

/** Loading the hired assistance failed. */
data class HiredAssistanceFailure(val error: BaseFailure) : HiredAssistanceState()

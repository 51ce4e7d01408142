package viewmodel

import app.insurance.form.IdleStatus
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import status.ScreenStatus

/** What the hired assistance screen renders: the load status and the assistance of the plate. */
data class HiredAssistanceViewState(
    val status: ScreenStatus = IdleStatus,
    val hiredAssistance: HiredAssistance? = null,
    val paidInsurances: List<Insurer>? = null
)

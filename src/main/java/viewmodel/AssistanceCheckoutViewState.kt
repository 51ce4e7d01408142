package viewmodel

import app.insurance.form.IdleStatus
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import status.ScreenStatus

/** What the assistance checkout renders: the load status and the offered package. */
data class AssistanceCheckoutViewState(
    val status: ScreenStatus = IdleStatus,
    val assistance: Assistance? = null,
    val paidInsurances: List<Insurer>? = null
)

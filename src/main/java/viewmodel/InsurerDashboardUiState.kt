package viewmodel

import app.insurance.form.IdleStatus
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import status.ScreenStatus

/**
 * What the insurer dashboard renders: the status, the session's vehicle, the loaded content and
 * whether a reload was asked for (a screen opened from the dashboard changed its data).
 */
data class InsurerDashboardUiState(
    val status: ScreenStatus = IdleStatus,
    val vehicle: Vehicle? = null,
    val content: InsurerDashboardContent? = null,
    val reload: Boolean = false,
    val notifyMe: NotifyMeRequest? = null
)

/** The loaded dashboard and the vehicle model a quotation starts with. */
data class InsurerDashboardContent(
    val title: String? = null,
    val vehicle: VehicleModelValue? = null,
    val dashboard: InsurerDashboard? = null
)

/** The user asked to be told when insurance is offered for the vehicle at the CEP. */
data class NotifyMeRequest(
    val vehicle: Vehicle?,
    val cepLocation: String?
)

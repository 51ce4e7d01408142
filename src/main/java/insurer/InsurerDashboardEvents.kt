package insurer

import app.insurance.form.InsurerDashboardState
import failure.BaseFailure

/** The dashboard of the vehicle was loaded. */
object InsurerDashboardSuccess : InsurerDashboardState()

/** Loading the dashboard failed. */
data class InsurerDashboardFailure(val error: BaseFailure) : InsurerDashboardState()

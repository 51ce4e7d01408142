package app.insurance.form

/** Event of the insurer form and saved-insurer view models, sent on their event flow. */
abstract class InsurerSavedState

/** The insurer was saved; the dashboard reloads its data. */
object DashboardViewUpdate : InsurerSavedState()

/** The form moves on to its next step. */
object UiEventNavigate : InsurerSavedState()

/** The saved insurers were loaded. */
object InsurerSavedSuccess : InsurerSavedState()

package app.insurance.form

/** Event of the insurer dashboard's view model: the dashboard loaded, or its load failed. */
abstract class InsurerDashboardState

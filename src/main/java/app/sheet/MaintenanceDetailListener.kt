package app.sheet

/**
 * Listener of the maintenance detail sheet (MaintenanceDetailSheet). The sheet calls nothing on it: its
 * buttons reach the dashboard screen through the listener's target (see
 * MaintenanceDetailClickListener).
 */
interface MaintenanceDetailListener

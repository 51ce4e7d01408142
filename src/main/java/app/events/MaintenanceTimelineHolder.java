package app.events;

/**
 * Request for the maintenance timeline of one registration plate, posted by
 * MaintenanceDashboardActivity; MaintenanceCallbackHolder sends it to
 * MaintenanceApi.getMaintenanceTimeline and ResultCallback kind 25 answers with a MaintenanceTimelineEvent
 * or a MaintenanceTimelineFailure carrying this request.
 */
public final class MaintenanceTimelineHolder {
    public final String value;

    public MaintenanceTimelineHolder(String value) {
        this.value = value;
    }
}

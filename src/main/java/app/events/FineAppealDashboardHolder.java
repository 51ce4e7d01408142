package app.events;

/**
 * Request for the fine appeal home, posted by FineAppealDashboardActivity; FineAppealEventHandler sends it to FineAppealApi.getFineAppealHome and ResponseCallback4 kind 13 answers with a FineAppealDashboardLoaded or a ScheduleFailure carrying this request.
 */
public final class FineAppealDashboardHolder {
}

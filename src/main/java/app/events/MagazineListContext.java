package app.events;

/**
 * Request for the automaker list, posted by DealershipsBrandActivity; MonthlyEventSubscriber sends it to the dealership API and ResponseCallback4 kind 8 answers with a ServiceListEvent or a CorporateFailure carrying this request.
 */
public final class MagazineListContext {
}

package events;

/**
 * Asks for the featured insurance offers; answered by InsuranceOffersEvent or
 * InsuranceOffersErrorEvent. It carries nothing: replies are matched on the instance.
 */
public final class InsuranceOffersRequest {
}

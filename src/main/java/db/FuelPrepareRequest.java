package db;

/**
 * Asks what the user has to do before fueling (add or validate a card, add balance, or nothing);
 * the reply is a FuelPrepareEvent or a FuelPrepareErrorEvent carrying this request. A card id is
 * sent only when no wallet is.
 */
public final class FuelPrepareRequest {
    public final Long paymentMethodId;
    public final String googlePay;
    public final String wallet;

    public FuelPrepareRequest(Long paymentMethodId, String googlePay, String wallet) {
        this.paymentMethodId = paymentMethodId;
        this.googlePay = googlePay;
        this.wallet = wallet;
    }
}

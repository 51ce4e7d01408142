package events;

import br.com.dormerix.zonaazul.model.ZalreLorPreCheckoutBody;

/** Request for the totals of a toll tag credit (its pre-checkout); replies carry this request. */
public final class PreCheckoutRequest {
    public ZalreLorPreCheckoutBody body;
}

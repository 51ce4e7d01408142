package events;

import br.com.dormerix.zonaazul.model.ZalreLorCreditBody;

/** Request that creates (and pays) a toll tag credit order. */
public final class CreditRequest {
    public final ZalreLorCreditBody body;

    public CreditRequest(ZalreLorCreditBody body) {
        this.body = body;
    }
}

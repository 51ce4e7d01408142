package events;

import br.com.dormerix.zonaazul.model.ZalreLorOrderRequestBody;

/**
 * Asks to change the delivery of an existing tag order (recipient, phone and address in body).
 * Answered by TollTagEvent or TollTagErrorEvent carrying this request.
 */
public final class TollTagRequest {
    public ZalreLorOrderRequestBody body;
}

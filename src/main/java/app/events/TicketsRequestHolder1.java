package app.events;

import br.com.dormerix.zonaazul.model.TicketsRequestBody;

/**
 * Wraps a tickets request body; the reference is final once constructed.
 */
public final class TicketsRequestHolder1 {
    public final TicketsRequestBody body;
    public TicketsRequestHolder1(TicketsRequestBody body) {
        this.body = body;
    }
}

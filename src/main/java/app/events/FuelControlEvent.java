package app.events;

import br.com.dormerix.zonaazul.model.FuelControlBody;

/**
 * Request to create a fuel control entry from the summary screen; FuelingEventHandler sends [body] to
 * the server and answers with a PollEvent or a WalletFailure that carries this event.
 */
public final class FuelControlEvent {

    public final FuelControlBody body;

    public FuelControlEvent(final FuelControlBody body) {
        this.body = body;
    }

}

/*
 * Immutable wrapper that keeps one WalletOrderRequest reference exactly as passed, without copying
 * or checking it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.WalletOrderRequest;

public final class WalletOrderRequestWrapper {
    public final WalletOrderRequest request;

    public WalletOrderRequestWrapper(WalletOrderRequest request) {
        this.request = request;
    }
}

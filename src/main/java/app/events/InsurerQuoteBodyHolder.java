/*
 * Immutable wrapper holding one InsurerQuoteBody, fixed at construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.InsurerQuoteBody;

public final class InsurerQuoteBodyHolder {
    public final InsurerQuoteBody body;

    public InsurerQuoteBodyHolder(InsurerQuoteBody body) {
        this.body = body;
    }
}

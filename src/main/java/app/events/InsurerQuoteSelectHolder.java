/*
 * Holds one InsurerQuoteSelectBody in a final field; a distinct type from InsurerQuoteRequest
 * despite identical contents.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody;

public final class InsurerQuoteSelectHolder {
    public final InsurerQuoteSelectBody quoteSelect;

    public InsurerQuoteSelectHolder(InsurerQuoteSelectBody insurerQuoteSelectBody) {
        this.quoteSelect = insurerQuoteSelectBody;
    }
}

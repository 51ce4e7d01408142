/*
 * Carries one InsurerCheckoutOrderBody in a final field; unlike InsurerCheckoutRequest, it holds
 * no token.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerCheckoutOrderBody;

public final class InsurerCheckoutHolder {

    public final InsurerCheckoutOrderBody body;

    public InsurerCheckoutHolder(InsurerCheckoutOrderBody body) {
        this.body = body;
    }
}

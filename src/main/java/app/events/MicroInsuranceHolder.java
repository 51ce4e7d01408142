/*
 * Immutable pair of a MicroInsuranceBody and a token string, both set once in the constructor and
 * never changed.
 */
package app.events;

import br.com.dormerix.zonaazul.model.MicroInsuranceBody;

public final class MicroInsuranceHolder {
    public final MicroInsuranceBody body;
    public final String token;
    public MicroInsuranceHolder(MicroInsuranceBody body, String token) {
        this.body = body;
        this.token = token;
    }
}

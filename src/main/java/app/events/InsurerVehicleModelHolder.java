/*
 * Immutable wrapper around one InsurerVehicleModelDetailBody, assigned in the constructor and
 * exposed as a final public field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerVehicleModelDetailBody;

public final class InsurerVehicleModelHolder {
    public final InsurerVehicleModelDetailBody body;
    public InsurerVehicleModelHolder(InsurerVehicleModelDetailBody body) {
        this.body = body;
    }
}

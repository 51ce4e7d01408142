/*
 * Holder for one MigrateConfirmRequest, stored by reference in a final field set once in the
 * constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest;

public final class MigrationRequestHolder {

    public final MigrateConfirmRequest request;

    public MigrationRequestHolder(final MigrateConfirmRequest request) {
        this.request = request;
    }

}

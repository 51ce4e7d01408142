/*
 * Holds a Database together with a ParcelLongWriter built with the argument 3.
 */
package storage;

import persistence.Database;

public final class TokenStore {
    public final Database database;
    public final ParcelLongWriter driver;

    public TokenStore(Database database) {
        this.database = database;
        driver = new ParcelLongWriter(3);
    }
}

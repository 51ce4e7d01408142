/*
 * Holds a Database together with a ParcelLongWriter built with the argument 4.
 */
package storage;

import persistence.Database;

public final class ConfigStore {
    public final Database database;
    public final ParcelLongWriter driver;

    public ConfigStore(Database database) {
        this.database = database;
        driver = new ParcelLongWriter(4);
    }
}

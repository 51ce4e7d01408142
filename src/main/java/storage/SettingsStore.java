/*
 * Reads and writes settings through a Database: readLong hands the key to a block run by
 * DatabaseRunner.perform and returns its result, while write runs a StatementBlock built from this
 * store and the entry.
 */
package storage;

import blocks.StatementBlock;
import br.com.dormerix.zonaazul.utils.HtmlTextSetter;
import dbaccess.DatabaseRunner;
import persistence.Database;

public final class SettingsStore {
    public final Database database;
    public final ParcelLongWriter driver;

    public SettingsStore(Database database) {
        this.database = database;
        driver = new ParcelLongWriter(1);
    }

    public final Long readLong(String key) {
        HtmlTextSetter block = new HtmlTextSetter(key, 5);
        // The cast fails with ClassCastException if the block yields a non-Long; null passes
        // through.
        return (Long) DatabaseRunner.perform(database, true, false, block);
    }

    public final void write(SettingEntry entry) {
        StatementBlock block = new StatementBlock(8, this, entry);
        DatabaseRunner.perform(database, false, true, block);
    }
}

/*
 * Opens a SqliteConnection to the database at the given path.
 */
package sqlite;

public interface SqliteDriver {
    SqliteConnection open(String path);
}

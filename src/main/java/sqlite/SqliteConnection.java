/*
 * A connection that compiles SQL text into statements and can be closed.
 */
package sqlite;

public interface SqliteConnection extends AutoCloseable {
    SqliteStatement prepare(String sql);
}

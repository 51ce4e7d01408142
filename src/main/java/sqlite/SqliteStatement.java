/*
 * A prepared statement: bind parameters, step through rows, reset for reuse, read columns by
 * index. bindBlob takes the value before the index.
 */
package sqlite;

public interface SqliteStatement extends AutoCloseable {
    boolean step();

    void reset();

    void bindText(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(byte[] value, int index);

    void bindNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    String getString(int index);

    long getLong(int index);

    byte[] getBlob(int index);

    boolean isNull(int index);
}

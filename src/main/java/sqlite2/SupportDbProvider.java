/*
 * Single-method contract for any object that can supply a SqliteConnection.
 */
package sqlite2;

import sqlite.SqliteConnection;

public interface SupportDbProvider
{
    SqliteConnection getDatabase();
}

/*
 * Wraps a platform SQLite statement as a DatabaseStatement, handing it to the program wrapper base
 * and also keeping its own typed reference to it.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.DatabaseStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements DatabaseStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }
}

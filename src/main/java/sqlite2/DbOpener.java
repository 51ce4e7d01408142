package sqlite2;

import dbutils.SqliteUtils;

import dbdriver.Context2;

import sqlite.SqliteConnection;

import kotlin.jvm.functions.Function0;

/**
 * Opens a connection for fileName; kind 0 makes it read-only, any other kind returns it unchanged.
 */
public final class DbOpener implements Function0
{
    public final Context2 helper;
    public final String fileName;
    public final int kind;

    public DbOpener( Context2 helper, String fileName, int kind )
    {
        this.kind = kind;
        this.helper = helper;
        this.fileName = fileName;
    }

    @Override public final Object invoke()
    {
        switch( this.kind )
        {
            case 0:
            {
                SqliteConnection db = this.helper.openConnection( this.fileName );
                SqliteUtils.execute( db, "PRAGMA query_only = 1" );
                return db;
            }
            default:
            {
                return this.helper.openConnection( this.fileName );
            }
        }
    }
}

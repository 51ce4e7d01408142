package app.work2

import app.work.Logger2

/**
 * Filenames are built by appending these suffixes to a database path.
 */
object WorkDatabasePathHelper {
    @JvmField
    val tag: String = Logger2.tagWithPrefix("WrkDbPathHelper")

    // Files SQLite keeps next to the database file.
    @JvmField
    val suffixes: Array<String> = arrayOf("-journal", "-shm", "-wal")
}

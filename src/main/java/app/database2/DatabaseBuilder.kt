/*
 * Holds the settings used to build a WorkDatabase: executors, a listener factory, flags,
 * callbacks, type converters and migrations, all exposed as JVM fields that are read directly.
 * Migrations passed to addMigrations have their versions recorded in allowedMigrations and are
 * then registered with migrationContainer. The journal mode, auto-close timeout, enabled flag and
 * database class are fixed vals, so only the var fields and the contents of the collections can
 * change after construction.
 */
package app.database2

import android.content.Context
import androidx.work.impl.WorkDatabase
import app.analytics.ListenerAdapter
import container.MigrationContainer
import migration.Migration
import java.util.concurrent.Executor

/**
 * Collects the settings used to build the WorkManager database.
 */
class DatabaseBuilder(context: Context?, name: String?) {
    @JvmField
    var queryExecutor: Executor? = null

    @JvmField
    var transactionExecutor: Executor? = null

    @JvmField
    var factory: ListenerAdapter? = null

    @JvmField
    var allowMainThreadQueries = false

    @JvmField
    var allowDestructiveMigrationOnDowngrade = false

    @JvmField
    var allowDestructiveMigrationForAll = false

    @JvmField
    val callbacks = ArrayList<Any?>()

    @JvmField
    val typeConverters = ArrayList<Any?>()

    @JvmField
    val journalMode = AndroidJournalMode.AUTOMATIC

    @JvmField
    val autoCloseTimeout = -1L

    @JvmField
    val migrationContainer = MigrationContainer(2)

    @JvmField
    val migrationsStartingVersion = LinkedHashSet<Int>()

    @JvmField
    val allowedMigrations = LinkedHashSet<Int>()

    @JvmField
    val autoMigrationSpecs = ArrayList<Any?>()

    @JvmField
    var requireMigration = true

    @JvmField
    val enabled = true

    @JvmField
    val databaseClass = WorkDatabase::class

    @JvmField
    val context: Context? = context

    @JvmField
    val name: String? = name

    /**
     * Records the start and end version of each migration, then registers every migration with the container.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            // The start and end versions go into the same set. Because it is a LinkedHashSet,
            // repeats collapse and first-insertion order is kept: migrations 1→2 and 2→3 leave {1,
            // 2, 3}.
            val versions: MutableSet<Int> = allowedMigrations
            versions.add(migration.startVersion)
            versions.add(migration.endVersion)
        }
        // Registration loops over a copy of the vararg array, handing each migration to the
        // container in the order the caller gave.
        val copy = migrations.copyOf()
        val container = migrationContainer
        for (migration in copy) {
            container.addMigration(migration)
        }
    }
}

/*
 * Supplies an open delegate that carries a version, an identity hash and a legacy hash but cannot
 * act on a connection. All seven lifecycle overrides throw IllegalStateException with the same
 * message, so it is only usable where these callbacks are never reached.
 */
package app.database2

import sqlite.SqliteConnection
import validation.ValidationResult

/**
 * The three constructor arguments go straight to the superclass. Nothing here stores, checks or
 * transforms them.
 */
class NopOpenDelegate(
    version: Int,
    identityHash: String,
    legacyHash: String,
) : BillingDayClickLambda(
    version,
    identityHash,
    legacyHash,
) {
    override fun onCreate(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun onUpgrade(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun onDowngrade(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun onOpen(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun onPreMigrate(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun onPostMigrate(connection: SqliteConnection) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    /**
     * Even schema validation throws rather than returning a ValidationResult, so a caller gets no
     * pass or fail answer from this delegate.
     */
    override fun onValidateSchema(connection: SqliteConnection): ValidationResult {
        throw IllegalStateException("NOP delegate should never be called")
    }
}

package app.database

/**
 * Add action of the balance list (kind 11). BalanceListLayout accepts it but never calls it, and
 * it carries no screen, so it does nothing.
 */
class ClickAction(private val kind: Int) : () -> Unit {

    override fun invoke() {}
}

package listeners

/**
 * Refresh callback implemented by common.SwitchingCallback: the screen behind it is shown again
 * and tracks its screen view (the vehicle taxes dashboard does; the scan ticket screen does not).
 */
interface BalanceHeaderListener {
    fun onRefresh()
}

package app.ui2

/**
 * Asked to repeat a request that failed (e.g. the balance screen posting a new load request).
 */
fun interface RetryListener {
    fun onRetry()
}

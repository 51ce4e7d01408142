package app.fuel.api

import java.util.concurrent.CountDownLatch

/**
 * A value computed once by a worker task: the task stores [value] and then counts [latch] down, so
 * whoever waits on the latch reads the value only after it is set.
 */
class LatchedResult {
    @JvmField
    var latch: CountDownLatch? = null

    @JvmField
    var value: Any? = null
}

package work

/**
 * Unit of background work; complete marks it done and runs its completion action once.
 */
class WorkItem(@JvmField val onComplete: Runnable?) {
    @JvmField var completed: Boolean = false

    fun complete() {
        if (completed) return
        completed = true
        onComplete?.run()
    }
}

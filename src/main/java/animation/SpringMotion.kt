package animation

/**
 * A value animated by a [SpringForce]; the shared [FrameScheduler] steps every running one once
 * per frame (see DispatchRunnable kind 2).
 */
open class SpringMotion(@JvmField val spring: SpringForce) {
    @JvmField var value: Float = 0f
    @JvmField var velocity: Float = 0f
    @JvmField var minValue: Float = -Float.MAX_VALUE
    @JvmField var maxValue: Float = Float.MAX_VALUE
    @JvmField var lastFrameTime: Long = 0L
    @JvmField var running: Boolean = false
    @JvmField var startValueSet: Boolean = false
    @JvmField var endRequested: Boolean = false
    /** Float.MAX_VALUE means no new final position is pending. */
    @JvmField var pendingPosition: Float = Float.MAX_VALUE
    @JvmField val endListeners: ArrayList<Any?> = ArrayList()
    @JvmField var propertySetter: ((Float) -> Unit)? = null

    /**
     * Publishes the animated value to the animated property.
     */
    open fun setPropertyValue(value: Float) {
        propertySetter?.invoke(value)
    }

    companion object {
        private val sharedScheduler = FrameScheduler()

        @JvmStatic
        fun scheduler(): FrameScheduler = sharedScheduler
    }
}

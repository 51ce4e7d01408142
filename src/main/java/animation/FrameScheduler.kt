package animation

import android.view.Choreographer

/**
 * Steps the running spring animations on every frame. [animations] may hold null slots while a
 * frame is being processed; [listDirty] asks for them to be compacted.
 */
class FrameScheduler {
    /** Posts frame callbacks; owner is the scheduler that receives them. */
    class FrameDispatcher(@JvmField val owner: Any)

    /** Source of frame callbacks; choreographer is the main thread's Choreographer. */
    class FrameSource {
        @JvmField val choreographer: Any = Choreographer.getInstance()
    }

    /** Listener of the system animator duration scale, registered while animations run. */
    class ScaleListener {
        @JvmField var registered: Boolean = false

        fun unregister() {
            registered = false
        }
    }

    @JvmField val dispatcher = FrameDispatcher(this)
    @JvmField val animations: ArrayList<Any?> = ArrayList()
    @JvmField val delayedStarts: HashMap<Any, Long> = HashMap()
    @JvmField var listDirty: Boolean = false
    /** Animator duration scale; 0 means animations are off. */
    @JvmField var durationScale: Float = 1.0f
    @JvmField val scaleListener = ScaleListener()
    @JvmField val frameSource = FrameSource()
    /** Runs one animation frame (DispatchRunnable kind 2) when the choreographer calls back. */
    @JvmField val frameRunnable: Choreographer.FrameCallback = Choreographer.FrameCallback { app.tasks.DispatchRunnable(this, 2).run() }
}

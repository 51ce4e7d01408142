package camera

/**
 * Opens a camera device and its capture session; [opener] and [sessionOpener] do the platform
 * work and report back through [state].
 */
class CameraController(
    @JvmField val opener: (Boolean) -> Unit,
    @JvmField val sessionOpener: () -> Unit,
) {
    @JvmField var state: CameraState = CameraState.INITIALIZED

    /**
     * fromScheduledRetry is false for an open asked for directly.
     */
    fun openDevice(fromScheduledRetry: Boolean) {
        state = CameraState.OPENING
        opener(fromScheduledRetry)
    }

    fun openSession() {
        sessionOpener()
    }
}

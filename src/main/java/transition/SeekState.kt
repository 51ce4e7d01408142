package transition

/**
 * Seek position of a transition group driven by a spring; resetAction runs when the seek is
 * forced to its end.
 */
class SeekState(@JvmField val group: TransitionNode) {
    @JvmField var playTime: Long = -1L
    @JvmField var resetAction: Runnable? = null
}

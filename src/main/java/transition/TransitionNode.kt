package transition

/**
 * A transition (or a set of them) that can be sought: its play time is set directly and its
 * listeners are told of start and end.
 */
open class TransitionNode {
    @JvmField var totalDuration: Long = 0L
    @JvmField var cloneParent: TransitionNode? = null
    @JvmField val children: ArrayList<TransitionNode> = ArrayList()
    @JvmField val animators: ArrayList<Any> = ArrayList()
    @JvmField val listeners: ArrayList<(TransitionNode, Notifications, Boolean) -> Unit> = ArrayList()

    fun childAt(index: Int): TransitionNode = children[index]

    open fun setPlayTime(playTime: Long, lastPlayTime: Long) {}

    /**
     * Tells every listener of [source] of the notice; isReverse is true when it is sought back.
     */
    fun notifyListeners(source: TransitionNode, notice: Notifications, isReverse: Boolean) {
        for (listener in ArrayList(listeners)) {
            listener(source, notice, isReverse)
        }
    }
}

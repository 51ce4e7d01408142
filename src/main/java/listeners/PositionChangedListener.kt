package listeners

/** Position callback implemented by common.SwitchingCallback, told the newly current position. */
interface PositionChangedListener {
    fun onPositionChanged(position: Int)
}

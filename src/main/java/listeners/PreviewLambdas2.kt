package listeners

/** Position callback implemented by common.SwitchingCallback, told the newly current position. */
interface PreviewLambdas2 {
    fun onPositionChanged(position: Int)
}

package app.util.messages

/**
 * Told which score (1 to 5) was picked on a ScaleCounterView.
 */
fun interface ScaleCounterListener {
    fun onScaleCounterSelected(count: Int)
}

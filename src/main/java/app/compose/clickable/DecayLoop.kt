package app.compose.clickable

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Repeats the action while active, shortening the delay by [decay] down to [minimumDelay]
suspend fun CoroutineScope.decayLoop(
    initialDelay: Long,
    primaryAction: Boolean,
    decay: Float,
    minimumDelay: Long,
    onPress: State<() -> Unit>,
) {
    var currentDelay = initialDelay
    // primaryAction is a plain value, so the loop runs until the coroutine is cancelled, or never
    // if it is false.
    while (primaryAction) {
        onPress.value.invoke()
        delay(currentDelay)
        // With decay 0.2 and delay 500, the delays run 500, 400, 320, until clamped at
        // minimumDelay.
        currentDelay = (currentDelay - (currentDelay.toFloat() * decay)).toLong()
        if (currentDelay < minimumDelay) {
            currentDelay = minimumDelay
        }
    }
}

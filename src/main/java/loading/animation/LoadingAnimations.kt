/*
 * Builds a full-screen loader that blocks touches and takes its captions from remote config.
 * loadingMessages parses the stored value once per key. LoadingSlide returns early when hidden and
 * hands the list to LoadingAnimatedSlide. LoadingAnimatedSlide keeps the current index, advances
 * it on a timer, and lets AnimatedContent slide each new caption in from the right while the old
 * one leaves to the left.
 */
package loading.animation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import br.com.dormerix.zonaazul.utils.AppUtils
import kotlinx.coroutines.delay
import org.json.JSONArray

/** How long each message stays on screen before the next one slides in. */
private const val SLIDE_INTERVAL_MS = 3000L

/**
 * The messages stored under a remote config key: a JSON array of strings, or a single text.
 */
private fun loadingMessages(configKey: String): List<String> {
    // Any exception from the config lookup becomes null, and blanks around the value are trimmed,
    // so a missing, failing or blank key gives an empty list instead of a crash.
    val value = runCatching { AppUtils.getConfigString(configKey) }.getOrNull()?.trim()
    if (value.isNullOrEmpty()) return emptyList()
    // A leading bracket means a JSON array. If parsing fails the result is an empty list, not the
    // raw text, and blank entries are dropped, so ["A","","B"] gives [A, B].
    if (value.startsWith("[")) {
        return runCatching {
            val array = JSONArray(value)
            (0 until array.length()).map { array.optString(it) }.filter { it.isNotEmpty() }
        }.getOrDefault(emptyList())
    }
    return listOf(value)
}

/**
 * Full-screen loading that blocks touches and, under a spinner, slides through the messages of the
 * remote config key [configKey], one after the other, while [visible] is true.
 */
@Composable
fun LoadingSlide(configKey: String, visible: MutableState<Boolean> = remember { mutableStateOf(true) }) {
    // The early return takes the remembered list and index out of the composition, so showing the
    // loader again reloads the messages and starts over at the first one.
    if (!visible.value) return
    val messages = remember(configKey) { loadingMessages(configKey) }
    LoadingAnimatedSlide(messages)
}

@Composable
private fun LoadingAnimatedSlide(messages: List<String>) {
    val index = remember { mutableIntStateOf(0) }
    // With zero or one message the loop never runs and the index stays 0. With three messages the
    // index goes 0, 1, 2, 0, changing every 3 seconds. The effect restarts when the list instance
    // changes, but the index is not reset.
    LaunchedEffect(messages) {
        while (messages.size > 1) {
            delay(SLIDE_INTERVAL_MS)
            index.intValue = (index.intValue + 1) % messages.size
        }
    }
    // A clickable with no indication and an empty onClick swallows every tap, so nothing beneath
    // the loader can be used while it shows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.loadingBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(48.dp), color = Color.White)
            if (messages.isNotEmpty()) {
                Spacer(modifier = Modifier.height(24.dp))
                // The modulo on the message index keeps a value left over from a longer list
                // within range after the messages change.
                AnimatedContent(
                    targetState = index.intValue,
                    transitionSpec = {
                        slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
                    },
                    label = "loadingSlide",
                ) { current ->
                    Text(
                        text = messages[current % messages.size],
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 32.dp),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun LoadingAnimatedSlidePreview() {
    LoadingAnimatedSlide(listOf("Consultando débitos", "Aguarde um instante"))
}

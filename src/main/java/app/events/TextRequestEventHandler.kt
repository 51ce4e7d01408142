/*
 * Handles CardFlow events from EventBus by sending the event's card as a text/plain body to
 * tokenizeCard, asynchronously, with ApiCallback2 taking the response.
 */
package app.events

import api.CardTokenizerApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TextRequestEventHandler {
    lateinit var api: CardTokenizerApi
    lateinit var eventBus: EventBus

    @Subscribe fun onEvent(event: CardFlow) {
        // A null card yields a null body, not an empty one.
        api.tokenizeCard(event.card?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }).enqueue(ApiCallback2(27, this, event))
    }
}

/*
 * Turns article and magazine search events from the event bus into asynchronous MagazineApi calls,
 * enqueuing each with a callback that holds tag 10 or 11, this handler and the original event.
 */
package app.events

import api.MagazineApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReportEventHandler {
    lateinit var api: MagazineApi

    lateinit var bus: EventBus

    @Subscribe
    fun onEvent(event: ArticleHolder) {
        api.getArticle(event.id)
            .enqueue(ResponseCallback4(10, this, false, event))
    }

    @Subscribe
    fun onEvent(event: MagazineHolder) {
        api.searchArticles(event.tag, event.category, event.query, true, event.page)
            .enqueue(ResponseCallback4(11, this, false, event))
    }
}

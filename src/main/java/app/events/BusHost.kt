package app.events

import org.greenrobot.eventbus.EventBus

/**
 * Owner of the corporate requests answered by ApiCallback2 kind 28 and up: the callbacks post
 * their result events on its [eventBus]. CorporateHandler is that owner.
 */
interface BusHost {
    val eventBus: EventBus
}

package app.events

import org.greenrobot.eventbus.EventBus

/**
 * Owner of the order requests answered by ResponseCallback4 kinds 0 and 1 (cancelling the current
 * order and loading the pending one): the callbacks post their result events on [eventBus].
 */
class OrderRequestHolder(@JvmField val eventBus: EventBus)

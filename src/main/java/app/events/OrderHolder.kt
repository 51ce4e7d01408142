package app.events

import android.content.Context
import org.greenrobot.eventbus.EventBus

/**
 * Owner of the user and account requests answered by CallbackHandler kinds 0 to 19 and by some
 * ResponseCallback3 kinds: the callbacks post their result events on [eventBus] and read the
 * user-facing error texts through [context].
 */
class OrderHolder(@JvmField val context: Context, @JvmField val eventBus: EventBus)

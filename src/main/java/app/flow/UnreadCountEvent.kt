package app.flow

/**
 * Posted on the event bus when the number of unread help-chat conversations changes; 0 after a
 * failed chat login.
 */
class UnreadCountEvent(@JvmField val count: Int)

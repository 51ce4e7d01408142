package events

/**
 * Request to cancel a UNIVATES order by id, posted by the PIX payment screen when the user
 * confirms the cancel dialog.
 */
class CancelUnivatesOrderEvent(@JvmField val id: Long?)

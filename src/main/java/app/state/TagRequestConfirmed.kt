package app.state

/**
 * Event of the tag request confirmation: the user accepted the automatic recharge offered after
 * the request, so the screen returns asking the dashboard to open the automatic recharge setup.
 */
object TagRequestConfirmed

package app.club

/** The user subscribed to the club; the screens go on to the thank-you screen. */
object ClubeSuccess : ClubState()

package locationstate

/**
 * Where the fueling screen stands on the user's location: [Loading] while waiting for the first
 * answer, [LocationGranted] once permission is given and a fix is being requested, and
 * [LocationUpdate] once a fix (or a refusal) arrived and the screen can show its content.
 */
sealed interface LocationStatus

object Loading : LocationStatus

object LocationGranted : LocationStatus

object LocationUpdate : LocationStatus

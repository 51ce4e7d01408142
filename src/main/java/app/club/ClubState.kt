package app.club

/**
 * What the club screens show: the empty state before any club info arrives, or a failed request
 * (ErrorResult).
 */
sealed class ClubState

/** No club info yet; the screens start in this state. */
class EmptyClubeState private constructor() : ClubState() {
    companion object {
        @JvmField
        val instance = EmptyClubeState()
    }
}

/** Initial values of the club view state. */
object ViewStateDefaults {
    /** The state before the first request: the empty club state. */
    @JvmField
    val IDLE: ClubState = EmptyClubeState.instance
}

package player

/**
 * Player state shared with its idle loop; timedOut is set after 5 idle minutes.
 */
class PlayerCore {
    @JvmField var timedOut: Boolean = false
}

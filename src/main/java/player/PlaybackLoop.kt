package player

import app.tasks.ReferenceHolder

/**
 * Idle timer of a player; playerHolder holds its [PlayerCore].
 */
class PlaybackLoop(@JvmField val playerHolder: ReferenceHolder) {
    @JvmField var idleTimeMs: Long = 0L
}

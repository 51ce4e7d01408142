package player

/**
 * Handle to a player held through a reference holder.
 */
class PlayerHandle(@JvmField val core: PlayerCore)

package app.media

/**
 * Maps a duration to the time base of its consumer.
 */
interface TimeMapper {
    fun toLongValue(duration: Long): Long
}

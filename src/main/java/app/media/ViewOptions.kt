package app.media

/**
 * Layout options reported with a media view.
 */
class ViewOptions(@JvmField val width: Int = 0, @JvmField val height: Int = 0)

package app.adapter

/**
 * Host of a paged list: HistoryAdapter calls [onLoadMore] when its loading footer comes into view.
 */
interface FilterSelectListener {
    fun onLoadMore()
}

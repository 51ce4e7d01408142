package br.com.dormerix.zonaazul.recycler.sticky

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical layout manager for lists whose adapter [T] mixes header rows (the month headers of
 * HistoryAdapter) with data rows. Rows, headers included, are laid out top to bottom and scroll
 * with the list; headers are not pinned to the top edge.
 */
class StickyHeadersLinearLayoutManager<T : RecyclerView.Adapter<*>> :
    LinearLayoutManager(null, RecyclerView.VERTICAL, false)

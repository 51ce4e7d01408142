/*
 * Lays items in one left-to-right row and reports no horizontal scrolling, so dragging never
 * shifts the row.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ZalreLorDashboardActivityOnCreateLinearLayoutManagerClosure(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}

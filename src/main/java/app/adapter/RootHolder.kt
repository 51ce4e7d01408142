package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder for a row whose views are read straight from its root view (footer and header rows). */
class RootHolder(root: View) : RecyclerView.ViewHolder(root)

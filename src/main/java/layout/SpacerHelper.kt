package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Small layout helpers shared by the screens: the linear layout of a list, a vertical gap in a
 * Compose column and the three-part strings of log and error messages.
 */
object SpacerHelper {

    /**
     * Sets a non-reversed LinearLayoutManager with the given orientation
     * ([RecyclerView.HORIZONTAL] 0 or [RecyclerView.VERTICAL] 1), before the spacing decoration
     * and the adapter are set.
     */
    @JvmStatic
    fun setLinearLayoutManager(recyclerView: RecyclerView, orientation: Int) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, orientation, false)
    }

    /** A vertical gap of [height] dp. */
    @Composable
    @JvmStatic
    fun spacer(height: Float, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    /** The three parts in order, e.g. a class name, "@" and a hash. */
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = first + second + third
}

package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds fixed offsets around the items of a RecyclerView.
 *
 * <p>The callers pass the horizontal offsets first and the vertical ones after them: card lists
 * use {@code (margin, margin, 0, space, true)}, plain vertical lists {@code (0, 0, 0, space, true)}
 * and two-column grids {@code (half, half, 0, space, true)}.
 *
 * <p>With {@code includeEdges} false the offsets go only between items: the first item gets no
 * left/top offset and the last item no right/bottom offset (pages and horizontal pills).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final boolean includeEdges;

    public SpacingItemDecoration(int left, int right, int top, int bottom, boolean includeEdges) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.includeEdges = includeEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        if (includeEdges) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            outRect.left = 0;
            outRect.top = 0;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}

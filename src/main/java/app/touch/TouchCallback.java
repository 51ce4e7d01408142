package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-edit for the rows of a list: a data row swiped to either side is reported to
 * editableListener with its adapter position; the list itself decides what the swipe does (the
 * vehicle list asks to delete the vehicle). Rows whose view type is not editableMode are not
 * swiped, unless editableMode is -1, which lets every row be swiped.
 */
public final class TouchCallback extends ItemTouchHelper.Callback {

    /** Receives the position of a row swiped away. */
    public interface OnSwipeListener {
        void onSwiped(int position);
    }

    public int editableMode = -1;
    public OnSwipeListener editableListener;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (editableMode != -1 && viewHolder.getItemViewType() != editableMode) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (editableListener != null) {
            editableListener.onSwiped(viewHolder.getBindingAdapterPosition());
        }
    }
}

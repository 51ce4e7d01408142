/*
 * Binding-based recycler adapter that sets binding variable 36 on every row to the string "EDIT"
 * before the base adapter binds that row.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingViewHolder;

public final class EditableRecyclerAdapter extends adapters.BindingRecyclerAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ((BindingViewHolder) viewHolder).binding.setVariable(36, "EDIT");
        // The variable is set before the base bind, so it is already in place when the base
        // adapter binds the item.
        super.onBindViewHolder(viewHolder, n);
    }

    public EditableRecyclerAdapter(final Context context, final int n, final int n2, final int[] array) {
        super(context, n, n2, array);
    }
}

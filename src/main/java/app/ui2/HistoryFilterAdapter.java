/*
 * Binds receipt-filter rows for the receipt-type screen. Each row's binding first gets the
 * activity's currently selected type, then the base adapter binds the row's own History.Type item,
 * so every rebind shows the latest selection.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingRecyclerAdapter;
import adapters.BindingViewHolder;

import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity;
import br.com.dormerix.zonaazul.model.History;
import br.com.jalravo.bhz.R;

public final class HistoryFilterAdapter extends BindingRecyclerAdapter {
    public final SelectTypeReceiptActivity owner;

    public HistoryFilterAdapter(SelectTypeReceiptActivity selectTypeReceiptActivity, SelectTypeReceiptActivity context, int... iArr) {
        super(context, R.layout.item_history_filter, 243, iArr);
        this.owner = selectTypeReceiptActivity;
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        ((BindingViewHolder) viewHolder).binding.setVariable(196, this.owner.selectedType);
        super.onBindItem(viewHolder, (History.Type) obj);
    }
}

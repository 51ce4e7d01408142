/*
 * Writes straight into the history activity's fields (filter type, next page cursor, adapter
 * contents, month header flag) and then asks it to reload through onConnectivityChanged. The
 * filter path clears the list and passes true, while the paging path passes false without touching
 * the list. The row path opens a receipt screen only for entries that have both an id and a type.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.ReceiptActivity;
import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.utils.HistoryTypeFormatter;
import br.com.jalravo.bhz.R;

import app.adapter.FilterSelectListener;
import app.util.messages.ItemClickListener;

/**
 * One listener serving history paging, filter choice and item clicks for a single activity.
 */
public final class HistoryListener implements FilterSelectListener, ItemClickListener, adapters.ItemClickListener {
    public final HistoryActivity activity;

    public HistoryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    /** HistoryAdapter's loading footer came into view: load the next page. */
    @Override
    public void onLoadMore() {
        int i = HistoryActivity.REQUEST_CODE;
        // Passes false, unlike the filter path, which passes true after resetting the list. The
        // flag is the only difference between the two reload calls.
        activity.onConnectivityChanged(false);
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        History.Type type = (History.Type) comparable;
        HistoryActivity activity = this.activity;
        activity.filterType = type;
        // Clearing nextPage, the adapter items, the footer and later the month header flag keeps
        // the reload that follows from reusing items or paging from the previous filter.
        activity.nextPage = null;
        activity.receiptsAdapter.setItems(null);
        activity.receiptsAdapter.setFooterVisible(false);

        String filterTypeTitle;
        // A null type means no filter and is shown with the all-types title.
        if (type != null) {
            filterTypeTitle = HistoryTypeFormatter.getTitle(activity, type);
        } else {
            filterTypeTitle = activity.getString(R.string.history_filter_all_title);
        }

        // The button format string receives one argument, the title chosen above.
        activity.binding.contentView.filterTitle.setText(String.format(activity.getString(R.string.history_filter_button_title), filterTypeTitle));
        activity.monthHeaderAdded = false;
        activity.onConnectivityChanged(true);
    }

    @Override
    public void onItemClick(View view, Object item, int i) {
        History history = (History) item;
        int i2 = HistoryActivity.REQUEST_CODE;
        HistoryActivity activity = this.activity;
        activity.getClass();
        Long valueOf = history != null && history.getId() != null ? history.getId() : null;
        History.Type type;
        if (history != null && history.getType() != null) {
            type = history.getType();
        } else {
            type = null;
        }
        // An entry with no id or no type, or a null entry, is ignored, so tapping it does nothing.
        if (valueOf == null || type == null) {
            return;
        }
        // The type is already a History.Type constant, so it matches on exactly one pass and the
        // receipt screen opens once.
        for (History.Type type2 : History.Type.values()) {
            if (type.equals(type2)) {
                Intent intent = new Intent(activity, ReceiptActivity.class);
                intent.putExtra("type", history.getType().toString());
                intent.putExtra("id", history.getId());
                // The receipt is started with request code 0, and the right-hand transition runs
                // after the start call.
                activity.startActivityForResult(intent, 0);
                activity.transitionFromRight();
                return;
            }
        }
    }
}

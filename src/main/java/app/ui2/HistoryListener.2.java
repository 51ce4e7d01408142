package app.ui2;

import android.content.Intent;
import android.view.View;

import app.util.messages.ItemClickListener;
import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.ReceiptActivity;
import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.utils.HistoryTypeFormatter;
import br.com.jalravo.bhz.R;

import listeners.FilterSelectListener;
import listeners.ItemRemovedListener;

/**
 * Handles the history screen's item removal, filter selection and item taps for one
 * HistoryActivity.
 */
public final class HistoryListener implements ItemRemovedListener, FilterSelectListener, ItemClickListener {

    public final HistoryActivity activity;

    public HistoryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    /* ItemRemovedListener implementation */

    @Override
    public void onRefresh() {
        int i = HistoryActivity.REQUEST_CODE;

        // A removal triggers a reload by passing false; the filter path passes true, so the flag
        // distinguishes the two callers.
        activity.onConnectivityChanged(false);
    }

    /* FilterSelectListener implementation */

    @Override
    public void onFilterSelected(View view, br.com.dormerix.zonaazul.model.Comparable item) {
        // The selected filter item must be a History.Type or null; null means no type filter.
        History.Type type = (History.Type) item;

        String monthFilter = null;

        activity.filterType = type;
        // Dropping the next-page cursor and the has-more flag restarts paging from the first page
        // under the new filter.
        activity.nextPage = null;
        // monthFilter is still null here, so the adapter is cleared before the title is computed
        // below.
        activity.receiptsAdapter.setItems(monthFilter);
        activity.receiptsAdapter.setHasMore(false);

        if (type != null) {
            monthFilter = HistoryTypeFormatter.getTitle(activity, type);
        } else {
            monthFilter = activity.getString(R.string.history_filter_all_title);
        }

        String label = String.format(activity.getString(R.string.history_filter_button_title), monthFilter);
        activity.binding.filterBar.label.setText(label);

        // Reset so the month header is added again when the filtered list reloads.
        activity.monthHeaderAdded = false;
        activity.onConnectivityChanged(true);
    }

    /* ItemClickListener implementation */

    @Override
    public void onItemClick(View view, Object item, int position) {
        History history = (History) item;

        Long id = null;
        History.Type type = null;

        int i = HistoryActivity.REQUEST_CODE;

        if (history != null && history.getId() != null) {
            id = history.getId();
        }

        if (history != null && history.getType() != null) {
            type = history.getType();
        }

        // Items without an id or a type are ignored and open nothing.
        if (id == null || type == null) {
            return;
        }

        // The loop matches any non-null type, so every valid item opens ReceiptActivity once and
        // then stops.
        for (History.Type key : History.Type.values()) {
            if (type.equals(key)) {
                Intent intent = new Intent(activity, ReceiptActivity.class);

                intent.putExtra("type", history.getType().toString());
                intent.putExtra("id", history.getId());

                activity.startActivityForResult(intent, 0);
                activity.animateForward();

                break;
            }
        }
    }
}

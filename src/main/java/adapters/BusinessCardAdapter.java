package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindingAdapter;
import app.adapter.FilterSelectListener;
import app.adapter.RootHolder;
import br.com.jalravo.bhz.R;

/**
 * Business card list of the cluster map: the rows of the inner card adapter, plus a trailing
 * "loading more" row while another page may exist. Binding that row asks the loader for the next
 * page, once until setShowLoadMore is called again.
 */
public final class BusinessCardAdapter extends BaseBindingAdapter {
    private static final int LOAD_MORE_TYPE = 999;

    public final android.content.Context context;
    public final FilterSelectListener loader;
    public boolean showLoadMore;
    public boolean loadPending;

    public BusinessCardAdapter(android.content.Context context, BindingRecyclerAdapter cards, FilterSelectListener loader) {
        super(cards);
        this.context = context;
        this.loader = loader;
    }

    /** Shows or removes the trailing loading row; each call allows the next page request. */
    public void setShowLoadMore(boolean show) {
        loadPending = false;
        if (show == showLoadMore) return;
        showLoadMore = show;
        int innerCount = super.getItemCount();
        if (show) notifyItemInserted(innerCount);
        else notifyItemRemoved(innerCount);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showLoadMore && position == super.getItemCount()) return LOAD_MORE_TYPE;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TYPE) {
            return new RootHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOAD_MORE_TYPE) {
            if (!loadPending && loader != null) {
                loadPending = true;
                loader.onLoadMore();
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}

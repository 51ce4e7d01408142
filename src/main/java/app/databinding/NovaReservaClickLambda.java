package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Base of the binding of activity_insurer_quote_search_vehicle_model (see ActivityInsurerQuoteSearchVehicleModelBindingImpl): the
 * header with back button and title, the search field (its hint is bound), the small search
 * progress bar, the result list, the "no results" view and the full-screen loading view.
 */
public abstract class NovaReservaClickLambda extends ViewDataBinding {
    public final ImageView backButton;
    public final RelativeLayout header;
    public final LoadingView loading;
    public final LinearLayout emptyView;
    public final IndeterminateProgressBar searchLoading;
    public final RecyclerView recyclerView;
    public final SearchTextView searchView;
    public final TextView titleText;

    protected String hint;

    protected NovaReservaClickLambda(DataBindingComponent bindingComponent, View root, ImageView backButton,
            RelativeLayout header, LoadingView loading, LinearLayout emptyView, IndeterminateProgressBar searchLoading,
            RecyclerView recyclerView, SearchTextView searchView, TextView titleText) {
        super((Object) bindingComponent, root, 0);
        this.backButton = backButton;
        this.header = header;
        this.loading = loading;
        this.emptyView = emptyView;
        this.searchLoading = searchLoading;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.titleText = titleText;
    }

    public abstract void setHint(String hint);

    public String getHint() {
        return hint;
    }
}

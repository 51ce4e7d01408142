/*
 * Exposes the model search screen's views as final public fields for a concrete binding to fill
 * in. The constructor stores each view it receives and registers no observed fields. This class
 * therefore looks up no views and never triggers a rebind, and it has no variables to set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Holds the views of the vehicle model search screen; ModelSearchBinding maps them. The layout
 * declares no variables.
 */
public abstract class ModelSearchBindingBase extends ViewDataBinding {
    public final RelativeLayout closeButton;
    public final RelativeLayout container;
    public final LoadingView loadingView;
    public final LinearLayout noResults;
    public final TextView notFoundDescriptionLabel;
    public final IndeterminateProgressBar progressBar;
    public final RecyclerView recycler;
    public final AppCompatButton registerModel;
    public final SearchTextView searchText;

    /**
     * Arguments arrive in the same order as the fields, and none is checked for null.
     */
    protected ModelSearchBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout closeButton, RelativeLayout container, LoadingView loadingView,
            LinearLayout noResults, TextView notFoundDescriptionLabel,
            IndeterminateProgressBar progressBar, RecyclerView recycler,
            AppCompatButton registerModel, SearchTextView searchText) {
        // With zero local fields nothing is observed, so views change only through code that uses
        // these fields.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.container = container;
        this.loadingView = loadingView;
        this.noResults = noResults;
        this.notFoundDescriptionLabel = notFoundDescriptionLabel;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.registerModel = registerModel;
        this.searchText = searchText;
    }
}

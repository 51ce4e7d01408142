/*
 * Abstract binding for a home screen. It exposes the app bar, a nested business-card binding, the
 * empty, error, content, filter, sort and header panels, the list, and the text and icon views. It
 * also declares four bound variables whose setters a subclass implements. Passing 1 to the base
 * constructor reserves one observed-field slot in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class HomeBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    /**
     * The business card is a nested binding object with its own bindings, not a plain view.
     */
    public final BusinessCardBinding contentView;
    public final ConstraintLayout constraintRoot;
    public final RelativeLayout emptyState;
    public final LoadingView loadingView;
    public final RelativeLayout errorState;
    public final RelativeLayout contentState;
    public final RelativeLayout filterPanel;
    public final RelativeLayout sortPanel;
    public final RecyclerView list;
    public final TextView titleText;
    public final RelativeLayout headerPanel;
    public final TextView subtitleText;
    public final ImageView icon;
    public String title;
    /**
     * The three state flags are boxed, so each can hold null as well as true or false.
     */
    public Boolean showLoading;
    public Boolean showEmpty;
    public Boolean showError;

    public HomeBinding(DataBindingComponent dataBindingComponent, View view, CustomAppBarHelp customAppBarHelp, BusinessCardBinding businessCardBinding, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, LoadingView loadingView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RecyclerView recyclerView, TextView textView, RelativeLayout relativeLayout6, TextView textView2, ImageView imageView) {
        super(dataBindingComponent, view, 1);
        this.appBar = customAppBarHelp;
        this.contentView = businessCardBinding;
        this.constraintRoot = constraintLayout;
        this.emptyState = relativeLayout;
        this.loadingView = loadingView;
        this.errorState = relativeLayout2;
        this.contentState = relativeLayout3;
        this.filterPanel = relativeLayout4;
        this.sortPanel = relativeLayout5;
        this.list = recyclerView;
        this.titleText = textView;
        this.headerPanel = relativeLayout6;
        this.subtitleText = textView2;
        this.icon = imageView;
    }

    /**
     * Implementations receive a nullable flag; this base class stores nothing itself.
     */
    public abstract void setShowLoading(Boolean bool);

    public abstract void setShowEmpty(Boolean bool);

    public abstract void setTitle(String str);

    public abstract void setShowError(Boolean bool);
}

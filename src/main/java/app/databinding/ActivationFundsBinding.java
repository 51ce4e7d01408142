/*
 * Abstract binding for a screen with an app bar, a list area holding a RecyclerView, an
 * empty-state layout, a loading view and a message text. Subclasses pass the inflated views into
 * the constructor and implement setActivationFunds and setTitle. Each view is kept as a final
 * public field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.ActivationFunds;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ActivationFundsBinding extends ViewDataBinding  {

    /**
     * Public backing fields for the values that go through setActivationFunds and setTitle;
     * nothing in this class assigns them itself.
     */
    public ActivationFunds mActivationFunds;
    public String title;
    public abstract void setActivationFunds(ActivationFunds activationFunds);

    public ActivationFundsBinding(DataBindingComponent bindingComponent, View root
        , CustomAppBarHelp appBar
        , LinearLayout listLayout
        , RelativeLayout emptyLayout
        , LoadingView loadingView
        , TextView messageView
        , RelativeLayout contentLayout
        , RecyclerView recyclerView) {
        // The final 0 is the count of observable local fields, so none are tracked at this level.
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.messageView = messageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

public abstract void setTitle(java.lang.String title);
    public final CustomAppBarHelp appBar;
    public final LinearLayout listLayout;
    public final RelativeLayout emptyLayout;
    public final LoadingView loadingView;
    public final TextView messageView;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;
    /** The buy button at the bottom; set by the generated subclass. */
    public TextView buyMoreButton;
}

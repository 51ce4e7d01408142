package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the city app bar: the city selector with its arrow, the title and the close,
 * help and share buttons; BottomSheetHeaderBinding maps them. The layout declares no variables.
 */
public abstract class BottomSheetHeaderBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView arrowDown;
    public final ImageView closeButton;
    public final ImageView helpButton;
    public final LinearLayout select;
    public final ImageView shareButton;
    public final TextView title;
    public final MaterialToolbar toolbar;

    protected BottomSheetHeaderBase(DataBindingComponent bindingComponent, View root,
            AppBarLayout appBar, ImageView arrowDown, ImageView closeButton, ImageView helpButton,
            LinearLayout select, ImageView shareButton, TextView title, MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.arrowDown = arrowDown;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.select = select;
        this.shareButton = shareButton;
        this.title = title;
        this.toolbar = toolbar;
    }
}

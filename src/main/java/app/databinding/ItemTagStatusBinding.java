package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;

/**
 * Holds the views of the paged sheet with a back button and a title over a view pager;
 * ToolbarPagerBinding maps them. The layout declares no variables.
 */
public abstract class ItemTagStatusBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final View block;
    public final TextView comboTitle;
    public final TextView comboSubtitle;
    public final LinearLayout dialog;
    public final LockableViewPager pager;
    public final RelativeLayout rootLayout;

    protected ItemTagStatusBinding(DataBindingComponent bindingComponent, View root,
            ImageView backButton, View block, TextView comboTitle, TextView comboSubtitle,
            LinearLayout dialog, LockableViewPager pager, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.block = block;
        this.comboTitle = comboTitle;
        this.comboSubtitle = comboSubtitle;
        this.dialog = dialog;
        this.pager = pager;
        this.rootLayout = rootLayout;
    }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tag-cancelled sheet (bottom_sheet_tag_canceled): the backdrop block, the
 * sheet holding the dialog, the activation link text and the submit button. The layout has no
 * variables; ZalreLorBinding sets the link text.
 */
public abstract class ZalreLorBindingBase extends ViewDataBinding {
    public final View block;
    public final LinearLayout dialog;
    public final RelativeLayout bottomSheetBehavior;
    public final TextView linkText;
    public final AppCompatButton submit;

    protected ZalreLorBindingBase(View root, View block, LinearLayout dialog, RelativeLayout bottomSheetBehavior,
            TextView linkText, AppCompatButton submit, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.dialog = dialog;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.linkText = linkText;
        this.submit = submit;
    }
}

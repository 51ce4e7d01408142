/*
 * Abstract data-binding base for the cancel-tag sheet. It keeps final references to the sheet's
 * divider, item layout, cancel-tag combo and button container, so subclasses and callers reach
 * those views without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;

public abstract class BottomSheetCancelTagBindingBase extends ViewDataBinding {
    public final ItemComboCancelTag cancelTag;
    public final LinearLayout buttonContainer;
    public final View dividerView;
    public final RelativeLayout itemLayout;

    public BottomSheetCancelTagBindingBase(DataBindingComponent dataBindingComponent, View view, View view2, RelativeLayout relativeLayout, ItemComboCancelTag itemComboCancelTag, LinearLayout linearLayout) {
        // Zero observable local fields are registered, so this binding receives no field-change
        // callbacks.
        super(dataBindingComponent, view, 0);
        this.dividerView = view2;
        this.itemLayout = relativeLayout;
        this.cancelTag = itemComboCancelTag;
        this.buttonContainer = linearLayout;
    }
}

/*
 * Declares the views of a promotion bottom sheet (an image, divider, content, title, container and
 * two buttons) with a public BottomSheet model field. Subclasses implement setBottomSheet to store
 * the model and show it. The constructor takes the binding component first and the root second,
 * stores the seven views in argument order and registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.promotion.BottomSheet;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CustomBottomSheetPromotionBinding extends ViewDataBinding {
    public final ShapeableImageView image;
    public final View divider;
    public final LinearLayout content;
    public final AppCompatButton primaryButton;
    public final TextView titleText;
    public final RelativeLayout container;

    public final AppCompatButton secondaryButton;
    /**
     * Null until a subclass's setBottomSheet stores a model.
     */
    public BottomSheet bottomSheet;

    public CustomBottomSheetPromotionBinding(DataBindingComponent dataBindingComponent, View target, ShapeableImageView image, View divider, LinearLayout content, AppCompatButton primaryButton, TextView titleText, RelativeLayout container, AppCompatButton secondaryButton)
    {
        super((Object) dataBindingComponent, target, 0);

        this.image = image;
        this.divider = divider;
        this.content = content;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.container = container;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setBottomSheet(BottomSheet bottomSheet);
}

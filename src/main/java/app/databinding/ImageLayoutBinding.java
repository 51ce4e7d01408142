/*
 * Base binding for a layout with an image view inside a relative layout container; the constructor
 * stores both views and registers no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
        public final ImageView imageView;
        public final RelativeLayout containerLayout;

    public ImageLayoutBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, RelativeLayout containerLayout) {
        super((Object) bindingComponent, root, 0);
                this.imageView = imageView;
                this.containerLayout = containerLayout;
    }
}

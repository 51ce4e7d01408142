/*
 * Abstract binding for a slide-to-confirm layout that keeps the icon, root, container, title,
 * slide and subtitle views passed to its constructor in final fields. A subclass supplies the icon
 * setter, and zero local fields are passed to ViewDataBinding, so nothing observable is tracked at
 * this level.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public abstract class SlideConfirmBinding extends ViewDataBinding {

    public Drawable icon;

    public final ImageView iconView;

    public final LinearLayout layoutRoot;
    public final RelativeLayout containerView;
    public final TextView titleView;
    public final SlideConfirmView slide;
    public final TextView subtitleView;

    public SlideConfirmBinding(DataBindingComponent component, View root, ImageView iconView, LinearLayout layoutRoot, RelativeLayout containerView, TextView titleView, SlideConfirmView slide, TextView subtitleView) {
        // The cast to Object selects ViewDataBinding's Object-typed constructor.
        super((Object) component, root, 0);
        this.iconView = iconView;
        this.layoutRoot = layoutRoot;
        this.containerView = containerView;
        this.titleView = titleView;
        this.slide = slide;
        this.subtitleView = subtitleView;
    }
    public abstract void setIcon(Drawable icon);
}

/*
 * Abstract binding for an upload-mask layout with a background view, front and mask layouts, front
 * and back icons, a content area, a footer and a hint text, each final and set once by the
 * constructor. One UploadMask model is bound through setUploadMask, which a subclass implements,
 * and the base constructor tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.UploadMask;

public abstract class UploadMaskBinding extends ViewDataBinding {
    public final View backgroundView;
    public final RelativeLayout frontLayout;
    public final RelativeLayout maskLayout;
    public final ImageView frontIcon;
    public final LinearLayout contentLayout;
    public final ImageView backIcon;
    public final RelativeLayout footerLayout;
    public final TextView hintText;
    /**
     * Starts null; no code in this class assigns it.
     */
    public UploadMask uploadMask;

    public UploadMaskBinding(DataBindingComponent dataBindingComponent, View view, View view2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, RelativeLayout relativeLayout3, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.backgroundView = view2;
        this.frontLayout = relativeLayout;
        this.maskLayout = relativeLayout2;
        this.frontIcon = imageView;
        this.contentLayout = linearLayout;
        this.backIcon = imageView2;
        this.footerLayout = relativeLayout3;
        this.hintText = textView;
    }

    public abstract void setUploadMask(UploadMask uploadMask);
}

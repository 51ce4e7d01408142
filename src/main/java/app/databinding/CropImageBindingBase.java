/*
 * Declares the views and two @Bindable flags of an image crop sheet. Subclasses implement
 * setSaving and setConfirmed to store and show the flags, and the getters return what was stored.
 * The constructor stores the fourteen views passed in, then looks up sendButton inside cropArea by
 * id. cropArea must therefore be non-null, and sendButton stays null if cropArea holds no
 * crop_send_button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.ZoomPanImageView;
import br.com.jalravo.bhz.R;

/**
 * Holds the views of the image crop sheet (the zoomable image, the crop area with its send button,
 * the confirm button and the saving progress) and its variables, saving and confirmed; CropImageBinding
 * maps the views and renders the variables.
 */
public abstract class CropImageBindingBase extends ViewDataBinding {
    public final View block;
    public final RelativeLayout bottomSheetBehavior;
    public final ImageButton closeButton;
    public final AppCompatButton confirmLayout;
    public final ConstraintLayout cropArea;
    public final ImageView debug;
    public final RelativeLayout dialog;
    public final LinearLayout holder;
    public final ZoomPanImageView cropImage;
    public final ProgressBar savingProgress;
    public final LinearLayout savingLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView title;
    /** In the crop area, which shows while the photo is framed: it sends the framed photo. */
    public final View sendButton;

    /**
     * Both flags are false until a subclass setter stores a value.
     */
    @Bindable
    protected boolean saving;

    @Bindable
    protected boolean confirmed;

    protected CropImageBindingBase(DataBindingComponent bindingComponent, View root,
            View block, RelativeLayout bottomSheetBehavior, ImageButton closeButton,
            AppCompatButton confirmLayout, ConstraintLayout cropArea, ImageView debug,
            RelativeLayout dialog, LinearLayout holder, ZoomPanImageView cropImage,
            ProgressBar savingProgress, LinearLayout savingLayout, ProgressBar progressBar,
            TextView progressText, TextView title) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.closeButton = closeButton;
        this.confirmLayout = confirmLayout;
        this.cropArea = cropArea;
        this.debug = debug;
        this.dialog = dialog;
        this.holder = holder;
        this.cropImage = cropImage;
        this.savingProgress = savingProgress;
        this.savingLayout = savingLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.title = title;
        // Searching inside cropArea rather than the root limits the match to the send button
        // within the crop area.
        this.sendButton = cropArea.findViewById(R.id.crop_send_button);
    }

    /**
     * Abstract so the subclass both stores the flag and schedules the view update; getSaving only
     * reads the field.
     */
    public abstract void setSaving(boolean saving);

    public boolean getSaving() {
        return saving;
    }

    public abstract void setConfirmed(boolean confirmed);

    public boolean getConfirmed() {
        return confirmed;
    }
}

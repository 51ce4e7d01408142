/*
 * Base binding for a share sheet that stores the views a subclass maps. These are a close button,
 * a content layout, the link text and its share button, a title for the buttons, the share box,
 * and one button layout per social network. It declares no variables and no abstract methods, so
 * it only holds references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the share sheet: the link box and the buttons of each network;
 * ShareSheetBinding maps them. The layout declares no variables.
 */
public abstract class ShareSheetBaseBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final LinearLayout facebookButton;
    public final RelativeLayout linearContent;
    public final TextView linkUrl;
    public final ImageView shareButton;
    public final TextView shareButtonsTitle;
    public final LinearLayout shareBox;
    public final LinearLayout twitterButton;
    public final LinearLayout whatsappButton;

    protected ShareSheetBaseBinding(DataBindingComponent bindingComponent, View root,
            ImageView closeButton, LinearLayout facebookButton, RelativeLayout linearContent,
            TextView linkUrl, ImageView shareButton, TextView shareButtonsTitle,
            LinearLayout shareBox, LinearLayout twitterButton, LinearLayout whatsappButton) {
        // Passes zero local observable fields, so nothing here is watched for changes; every view
        // reference is fixed at construction and final.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.facebookButton = facebookButton;
        this.linearContent = linearContent;
        this.linkUrl = linkUrl;
        this.shareButton = shareButton;
        this.shareButtonsTitle = shareButtonsTitle;
        this.shareBox = shareBox;
        this.twitterButton = twitterButton;
        this.whatsappButton = whatsappButton;
    }
}

/*
 * Declares the binding contract for a camera capture screen. The constructor receives views that
 * are already located: capture, cancel and confirm buttons, an overlay, a still preview image, a
 * hint text and a live CameraX PreviewView. It keeps them as final fields, and the torch flag is
 * left to an implementing class through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton captureButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final PreviewView cameraPreview;
    public Boolean mTorchEnabled;

    public CameraBinding(DataBindingComponent bindingComponent, View root,
            ImageButton captureButton, AppCompatButton cancelButton,
            AppCompatButton confirmButton, RelativeLayout overlayLayout,
            ImageView previewImage, TextView hintText,
            PreviewView cameraPreview) {
        // The final argument is the count of observable local fields, so with zero no field
        // observation is set up for this layout.
        super((Object) bindingComponent, root, 0);
        this.captureButton = captureButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.overlayLayout = overlayLayout;
        this.previewImage = previewImage;
        this.hintText = hintText;
        this.cameraPreview = cameraPreview;
    }

    public abstract void setTorchEnabled(@Nullable Boolean TorchEnabled);

}

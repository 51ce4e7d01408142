/*
 * Binding that exposes a single PhotoView from the photoview library as photo. It has no variables
 * and passes 0 observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photo;

    public PhotoBinding(DataBindingComponent _bindingComponent, View _root, PhotoView photo) {
        super((Object) _bindingComponent, _root, 0);
        this.photo = photo;
    }
}

package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds activity_toll_tag_scan, the tag QR scan screen: the root layout, the app bar, the camera
 * preview, the type-the-code button and the loading view. Every view is tagged in the layout
 * (slots 0 to 4), so none is looked up by id, and the layout has no variables.
 */
public class CameraPreviewBinding extends ViewDataBinding {

    /** This layout tags every bound view, so no view is looked up by id. */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;

    public final CustomAppBarHelp appBar;
    public final RelativeLayout rootLayout;
    public final LoadingView loadingView;
    public final AppCompatButton confirmButton;
    public final PreviewView previewView;

    // Dirty flags: 0x1 full rebind
    public long dirtyFlags = -1L;

    public CameraPreviewBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar,
            RelativeLayout rootLayout, LoadingView loadingView, AppCompatButton confirmButton,
            PreviewView previewView) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.confirmButton = confirmButton;
        this.previewView = previewView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

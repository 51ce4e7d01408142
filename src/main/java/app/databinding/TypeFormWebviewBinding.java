package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Binds activity_type_form_webview: the header bar placed under the status bar (slot 1), its close
 * button (slot 2) and title (slot 3), the form's web view (slot 4) and the loader over it (slot 5).
 * Views are found by tag, so no view ids are mapped, and the layout has no variables.
 */
public final class TypeFormWebviewBinding extends ViewDataBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public final ImageButton closeButton;
    public final RelativeLayout rootLayout;
    public final LoadingView loadingView;
    public final AppCompatTextView titleText;
    public final LinearLayout toolbar;
    public final WebView webView;

    public TypeFormWebviewBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton,
            RelativeLayout rootLayout, LoadingView loadingView, AppCompatTextView titleText,
            LinearLayout toolbar, WebView webView) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

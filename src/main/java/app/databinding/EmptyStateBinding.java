/*
 * Gives typed, final references to the views of an empty-state screen: an image, its container
 * layout, a list and a retry button. They are assigned once in the constructor, so callers reach
 * them without findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBinding extends ViewDataBinding {

    public final ImageView emptyImage;
    public final RelativeLayout emptyScreen;
    public final RecyclerView itemList;
    public final AppCompatButton retryText;

    public EmptyStateBinding(DataBindingComponent component, View view
        , ImageView emptyImage, RelativeLayout emptyScreen
        , RecyclerView itemList, AppCompatButton retryText) {
        // Passing 0 as the local field count means this binding tracks no observable fields.
        super((Object) component, view, 0);
        this.emptyImage = emptyImage;
        this.emptyScreen = emptyScreen;
        this.itemList = itemList;
        this.retryText = retryText;
    }
}

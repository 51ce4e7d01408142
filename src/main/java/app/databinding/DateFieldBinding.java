package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the maintenance parts sheet (bottom_sheet_maintenance_select_parts): the
 * header, the part search, the part list and the confirm and cancel buttons;
 * OdometerDialogBindingImpl renders it. The layout declares no variables.
 */
public abstract class DateFieldBinding extends ViewDataBinding {
    public final LinearLayout partsLayout;
    public final RelativeLayout footerLayout;
    public final TextView titleText;
    public final ImageView closeImage;
    public final LinearLayout headerLayout;
    public final RelativeLayout rootLayout;
    public final LinearLayout selectionLayout;
    public final AppCompatButton confirmButton;
    public final LinearLayout topLayout;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView descriptionText;
    public final RelativeLayout confirmLayout;
    public final RelativeLayout actionsLayout;
    public final View handleView;
    public final View dividerView;
    public final LoadingView loadingView;
    public final TextInputEditText searchInput;
    public final RecyclerView recyclerView;
    public final AppCompatButton cancelButton;
    public final TextView headerText;

    protected DateFieldBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout partsLayout, RelativeLayout footerLayout, TextView titleText,
            ImageView closeImage, LinearLayout headerLayout, RelativeLayout rootLayout,
            LinearLayout selectionLayout, AppCompatButton confirmButton, LinearLayout topLayout,
            TextView subtitleText, ImageView iconImage, TextView descriptionText,
            RelativeLayout confirmLayout, RelativeLayout actionsLayout, View handleView,
            View dividerView, LoadingView loadingView, TextInputEditText searchInput,
            RecyclerView recyclerView, AppCompatButton cancelButton, TextView headerText) {
        super(bindingComponent, root, 0);
        this.partsLayout = partsLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.selectionLayout = selectionLayout;
        this.confirmButton = confirmButton;
        this.topLayout = topLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.confirmLayout = confirmLayout;
        this.actionsLayout = actionsLayout;
        this.handleView = handleView;
        this.dividerView = dividerView;
        this.loadingView = loadingView;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.headerText = headerText;
    }
}

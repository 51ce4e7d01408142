/*
 * Holds two groups of views under one layout root. Twenty-one views are passed in as constructor
 * arguments, and twenty-eight are looked up once by id through findViewById during construction.
 * The looked-up fields are fixed from then on, so views added to or replaced in the tree later are
 * not seen, and any id missing from the inflated layout leaves its field null. Callers read every
 * field directly; the class keeps no other state and binds no data.
 */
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

import app.sheet.EditModeBanner;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the maintenance parts sheet (bottom_sheet_maintenance_select_parts): the
 * header, the part search, the part list and the confirm and cancel buttons;
 * OdometerDialogBindingImpl renders it. The layout declares no variables.
 */
public abstract class DateFieldBinding extends ViewDataBinding {
    /**
     * The fields from partsLayout to headerText are set from constructor arguments and are
     * non-null only as far as the values the subclass passes in.
     */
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
    // Views of the revision detail sheet that MaintenanceDetailSheet and its listeners use, looked up by id.
    public final View block;
    /**
     * Like every field set by findViewById, dialog takes the type of its declaration, so a view
     * with this id that is not a LinearLayout makes the constructor throw ClassCastException.
     */
    public final LinearLayout dialog;
    public final View header;
    public final RecyclerView partsList;
    public final TextInputEditText odometerInput;
    public final AppCompatButton addButton;
    public final ImageView closeButton;
    public final View editButton;
    public final AppCompatButton actionButton;
    public final View dateButton;
    public final AppCompatButton secondaryButton;
    public final TextView datePlaceholder;
    public final LinearLayout dateContainer;
    public final TextView dateText;
    public final LinearLayout detailsGroup;
    public final LinearLayout contentLayout;
    public final View detailModeView;
    public final View editModeView;
    public final View detailModeFooter;
    public final View dateUnderline;
    public final View odometerUnderline;
    public final View editModeFooter;
    public final EditModeBanner editModeBanner;
    public final View bottomBar;
    public final View scrollContent;
    /** Loading indicator, part list and empty message of the part picker (dashboard reloads). */
    public final LoadingView progress;
    public final RecyclerView list;
    public final View emptyView;

    /**
     * The argument order is the contract with the subclass. Swapping two parameters of the same
     * type, such as two LinearLayouts, still compiles but puts views in the wrong fields.
     */
    protected DateFieldBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout partsLayout, RelativeLayout footerLayout, TextView titleText,
            ImageView closeImage, LinearLayout headerLayout, RelativeLayout rootLayout,
            LinearLayout selectionLayout, AppCompatButton confirmButton, LinearLayout topLayout,
            TextView subtitleText, ImageView iconImage, TextView descriptionText,
            RelativeLayout confirmLayout, RelativeLayout actionsLayout, View handleView,
            View dividerView, LoadingView loadingView, TextInputEditText searchInput,
            RecyclerView recyclerView, AppCompatButton cancelButton, TextView headerText) {
        // A local field count of zero means no observable objects are tracked, so nothing held
        // here can trigger a rebind by itself.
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
        // findViewById searches the root and its descendants and returns the first match it finds,
        // so an id used twice in the tree resolves to only one of those views.
        this.block = root.findViewById(R.id.block);
        this.dialog = root.findViewById(R.id.dialog);
        this.header = root.findViewById(R.id.header);
        // partsList and the list field are RecyclerViews found by different ids, and both are
        // separate from the recyclerView passed to the constructor.
        this.partsList = root.findViewById(R.id.parts_list);
        this.odometerInput = root.findViewById(R.id.odometer_input);
        this.addButton = root.findViewById(R.id.add_button);
        this.closeButton = root.findViewById(R.id.close_button);
        this.editButton = root.findViewById(R.id.edit_button);
        this.actionButton = root.findViewById(R.id.action_button);
        this.dateButton = root.findViewById(R.id.date_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.datePlaceholder = root.findViewById(R.id.date_placeholder);
        this.dateContainer = root.findViewById(R.id.date_container);
        this.dateText = root.findViewById(R.id.date_text);
        this.detailsGroup = root.findViewById(R.id.details_group);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.detailModeView = root.findViewById(R.id.detail_mode_view);
        this.editModeView = root.findViewById(R.id.edit_mode_view);
        this.detailModeFooter = root.findViewById(R.id.detail_mode_footer);
        this.dateUnderline = root.findViewById(R.id.date_underline);
        this.odometerUnderline = root.findViewById(R.id.odometer_underline);
        this.editModeFooter = root.findViewById(R.id.edit_mode_footer);
        // EditModeBanner is a custom view type, so the view with edit_mode_banner must be that
        // class or a subclass of it, or construction fails.
        this.editModeBanner = root.findViewById(R.id.edit_mode_banner);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.scrollContent = root.findViewById(R.id.scroll_content);
        // progress is looked up separately from loadingView, which comes in as an argument; both
        // are LoadingView instances held in different fields.
        this.progress = root.findViewById(R.id.progress);
        this.list = root.findViewById(R.id.list);
        this.emptyView = root.findViewById(R.id.empty_view);
    }
}

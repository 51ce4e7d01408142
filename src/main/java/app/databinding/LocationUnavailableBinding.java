/*
 * Binds a layout whose title text, icon drawable, and button and message visibility all switch on
 * one locationUnavailable flag, and holds an included map layout as componentMap. The constructor
 * locates views through mapBindings, passes most of them up to MapBindingBase, keeps the icon,
 * message and title views itself, and marks everything dirty. Setters and child-field changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. Bit 0x4 marks a full refresh, bit
 * 0x2 the flag, and bit 0x1 a change inside componentMap.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

public final class LocationUnavailableBinding extends MapBindingBase  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // There are twenty binding slots. Slot 1 is a RelativeLayout that hosts the included
        // component_map layout, whose binding is placed in slot 7.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(20);
        includedLayouts.setIncludes(1,
            new String[] {"component_map"},
            new int[] {7},
            new int[] {R.layout.component_map});
        // Views without bindings of their own are found by id and stored in slots 8 to 19. The
        // constructor casts each slot to its view type, so these numbers must match the casts
        // below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.holder, 8);
        viewIdMap.put(R.id.block, 9);
        viewIdMap.put(R.id.search_view, 10);
        viewIdMap.put(R.id.recycler, 11);
        viewIdMap.put(R.id.footer_buttons, 12);
        viewIdMap.put(R.id.cancel_button, 13);
        viewIdMap.put(R.id.confirm_button, 14);
        viewIdMap.put(R.id.bottom, 15);
        viewIdMap.put(R.id.proximity_results, 16);
        viewIdMap.put(R.id.recycler_proximity, 17);
        viewIdMap.put(R.id.no_results, 18);
        viewIdMap.put(R.id.loading_view, 19);
    }
    /**
     * Starts with every bit set, so nothing counts as clean until the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * mapBindings walks the root view and fills an array of 20 views and bindings, which the
     * private constructor then distributes.
     */
    public LocationUnavailableBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }
    /**
     * Each index here must agree with includedLayouts and viewIdMap, or the casts fail at runtime
     * with ClassCastException.
     */
    private LocationUnavailableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (br.com.dormerix.zonaazul.view.LoadingView) bindings[19]
            , (app.databinding.ActivationViews) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (br.com.dormerix.zonaazul.view.SearchMapView) bindings[10]
            );
        // Tags on the mapped views are cleared once the views are found. The RelativeLayout in
        // slot 1 only has its tag cleared and is not kept in a field.
        this.locationButton.setTag(null);
        this.rootLayout.setTag(null);
        this.resultsHolder.setTag(null);
        // Attaches componentMap as a child of this binding. executeBindings also runs it through
        // executeBindingsOn after its own updates.
        setContainedBinding(this.componentMap);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.messageText = (android.widget.TextView) bindings[4];
        this.messageText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules the first pass, so the flag-independent styling in
        // executeBindings runs once the views exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x4 alone satisfies both the 0x4 and the 0x6
                // tests in executeBindings, so every view is refreshed. The included map binding
                // is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        componentMap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any own dirty bit is set or the included map binding still
            // has some. The lock is released before the child is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (componentMap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 133 is handled. The cast unboxes to boolean, so the value must be a
        // non-null Boolean. Any other id returns false, telling the caller the variable was not
        // applied.
        boolean variableSet = true;
        if (133 == variableId) {
            setLocationUnavailable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationUnavailable(boolean Location_unavailable) {
        this.locationUnavailable = Location_unavailable;
        synchronized(this) {
            // Bit 0x2 selects the 0x6 block in executeBindings. notifyPropertyChanged reports id
            // 133 to observers of this binding, and requestRebind only schedules the pass rather
            // than updating views now.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included map binding follows the same lifecycle as this one.
        this.componentMap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, and its object is treated as the ActivationViews child.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentMap(((app.databinding.ActivationViews) object), fieldId);
        }
        return false;
    }
    private boolean onChangeComponentMap(app.databinding.ActivationViews binding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true. Bit 0x1 lies outside both masks tested in
        // executeBindings, so such a change reaches none of this binding's own views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter racing with this pass sets fresh bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the flag once, so all three derived values in this pass agree.
        boolean Location_unavailable = locationUnavailable;
        java.lang.String bindingSearch_unavailableTitleJavaLangStringSearch_unavailable = null;
        Drawable bindingDrawableLocationUnavailableGetContextIconImageGetContextIconImageR0DrawableIc_no_gpsIconImageGetContextIconImageR0DrawableIc_no_location = null;
        int iconImageViewGONEVISIBLE = 0;

        // Mask 0x6 is the flag bit plus the full-refresh bit. For true, the title uses the
        // location-unavailable string, visibility is VISIBLE and the icon is ic_no_gps. For false,
        // the title uses the generic unavailable string, visibility is GONE and the icon is
        // ic_no_location.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Location_unavailable) {
                    dirtyFlags |= 0x150L;
                }
                else {
                    dirtyFlags |= 0xa8L;
                }

            // read Location_unavailable ?titleText.getResources().getString(R.string.public_parking_activation_search_location_unavailable_text):titleText.getResources().getString(R.string.public_parking_activation_search_unavailable_text)
            bindingSearch_unavailableTitleJavaLangStringSearch_unavailable = ((Location_unavailable) ? (titleText.getResources().getString(R.string.public_parking_activation_search_location_unavailable_text)) : (titleText.getResources().getString(R.string.public_parking_activation_search_unavailable_text)));
            // read Location_unavailable ? View.VISIBLE : View.GONE
            iconImageViewGONEVISIBLE = ((Location_unavailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read Location_unavailable ? AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_no_gps) : AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_no_location)
            bindingDrawableLocationUnavailableGetContextIconImageGetContextIconImageR0DrawableIc_no_gpsIconImageGetContextIconImageR0DrawableIc_no_location = ((Location_unavailable) ? (AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_no_gps)) : (AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.ic_no_location)));
        }
        // This runs on a full refresh only. The button text, the results holder's left margin and
        // the message colour do not depend on the flag, so they are not redone when only the flag
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            UiUtils.setTextFromResource(this.locationButton, R.string.public_parking_activation_search_location_unavailable_button_title, this.locationButton);
            // left margin of the results holder comes from the configured padding
            View resultsHolder = this.resultsHolder;
            // The holder's layout params must be MarginLayoutParams for this cast. Top, right and
            // bottom margins are kept, and only the left one is replaced by the dimension looked
            // up by name, truncated to int.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resultsHolder.getLayoutParams();
            layoutParams.setMargins((int) AppUtils.getDimension(resultsHolder.getContext(), "search_map_result_padding"), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            // Setting the params back is what makes the view pick up the changed margin.
            resultsHolder.setLayoutParams(layoutParams);
            this.messageText.setTextColor(AppUtils.getDefaultColor());
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // iconImageViewGONEVISIBLE is applied to the location button and the message text, not
            // to iconImage, which only gets its drawable replaced.
            this.locationButton.setVisibility(iconImageViewGONEVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, bindingDrawableLocationUnavailableGetContextIconImageGetContextIconImageR0DrawableIc_no_gpsIconImageGetContextIconImageR0DrawableIc_no_location);
            this.messageText.setVisibility(iconImageViewGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bindingSearch_unavailableTitleJavaLangStringSearch_unavailable);
        }
        // batch finished
        executeBindingsOn(componentMap);
    }

}

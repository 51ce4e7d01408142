/*
 * Binds a screen whose title and description are picked from toll_tag string resources, toggles an
 * activated container, icon, divider and details container, and drives an included
 * component_toll_tag binding. setExpanded, setHighlighted and setLoading store a flag, mark a
 * dirty bit under the lock and request a rebind; invalidateAll marks 0x20 and also invalidates the
 * included binding. executeBindings derives branch bits from the three flags, updates only views
 * whose inputs changed, then runs the included binding's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.jalravo.bhz.R;

public final class ZalreLorActivationBinding extends ActivityTollTagRegisterCompleteShareBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Eleven binding slots; slot 2 (activatedContainer) holds the included component_toll_tag
        // layout, whose binding goes to slot 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(2, new String[]{"component_toll_tag"}, new int[]{7}, new int[]{
                R.layout.component_toll_tag});
        VIEWS_WITH_IDS = new SparseIntArray();
        // close_button, bottom and share are placed by id into slots 8, 9 and 10, which the
        // constructor hands to the superclass.
        VIEWS_WITH_IDS.put(R.id.close_button, 8);
        VIEWS_WITH_IDS.put(R.id.bottom, 9);
        VIEWS_WITH_IDS.put(R.id.share, 10);
    }

    public final RelativeLayout activatedContainer;
    public final AppCompatTextView descriptionText;
    public final View divider;
    public final RelativeLayout detailsContainer;
    public final ImageView iconImage;
    public final AppCompatTextView titleText;
    public long dirtyFlags;

    public ZalreLorActivationBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ZalreLorActivationBinding(DataBindingComponent bindingComponent, View root, Object[] allBindings) {
        super(bindingComponent, root, (LinearLayout) allBindings[9], // bottom
                (RelativeLayout) allBindings[8], // close_button
                (AppCompatTextView) allBindings[10], // share
                (ProfileRequirementBinding) allBindings[7]);

        dirtyFlags = -1L;

        RelativeLayout row = (RelativeLayout) allBindings[0];
        row.setTag(null);
        titleText = (AppCompatTextView) allBindings[1];
        titleText.setTag(null);
        activatedContainer = (RelativeLayout) allBindings[2];
        activatedContainer.setTag(null);
        descriptionText = (AppCompatTextView) allBindings[3];
        descriptionText.setTag(null);
        iconImage = (ImageView) allBindings[4];
        iconImage.setTag(null);
        divider = (View) allBindings[5];
        divider.setTag(null);
        detailsContainer = (RelativeLayout) allBindings[6];
        detailsContainer.setTag(null);

        // Makes this binding the container of the included one, so rebind requests from
        // mInnerBinding are routed through this binding.
        setContainedBinding(this.mInnerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean value) {
        mExpanded = value;
        synchronized (this) {
            // Bits: 4 expanded, 8 highlighted, 0x10 loading, 0x20 full invalidation; each setter
            // ORs its bit and notifies the id setVariable uses for it (118, 119, 148).
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean value) {
        mHighlighted = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean value) {
        mLoading = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        final boolean expanded = mExpanded;
        final boolean highlighted = mHighlighted;
        final boolean loading = mLoading;

        // 0x3C is any of the four input bits and gates the texts; 0x2C leaves out loading and
        // gates the activated visibilities; 0x28 (highlighted or full) gates the details
        // container.
        if ((flags & 0x3C) != 0) {
            if ((flags & 0x2C) != 0) {
                flags |= expanded ? 0x80L : 0x40L;
            }
            if ((flags & 0x3C) != 0) {
                // Not expanded sets 0x400000 and 0x4000, which later allow the highlighted and
                // loading texts; expanded sets 0x800000 and 0x8000 instead.
                flags |= expanded ? 0x808000L : 0x404000L;
            }
        }

        int detailsVisibility = 0;
        String highlightedDescription = null;
        String highlightedTitle = null;

        if ((flags & 0x28) != 0) {
            if ((flags & 0x400000) != 0) {
                flags |= highlighted ? 0x800L : 0x400L;
            }
            if ((flags & 0x28) != 0) {
                flags |= highlighted ? 0x2000L : 0x1000L;
            }
            if ((flags & 0x4000) != 0) {
                flags |= highlighted ? 0x80000L : 0x40000L;
            }

            // The details container is GONE (8) while highlighted and VISIBLE (0) otherwise.
            detailsVisibility = highlighted ? 8 : 0;
        }

        // Repeats the highlighted branch bits so they are also set on passes where 0x28 is clear;
        // in every case 0x400 and 0x40000 end up set exactly when the binding is neither expanded
        // nor highlighted.
        if ((flags & 0x404040) != 0) {
            if ((flags & 0x400000) != 0) {
                flags |= highlighted ? 0x800L : 0x400L;
            }
            if ((flags & 0x28) != 0) {
                flags |= highlighted ? 0x2000L : 0x1000L;
            }
            if ((flags & 0x4000) != 0) {
                flags |= highlighted ? 0x80000L : 0x40000L;
            }
        }

        // Loading only chooses between the single and multiple subscribe-complete strings, and
        // only when neither expanded nor highlighted.
        if ((flags & 0x40400) != 0) {
            if ((flags & 0x400L) != 0) {
                flags |= loading ? 0x200L : 0x100L;
            }
            if ((flags & 0x40000) != 0) {
                flags |= loading ? 0x20000L : 0x10000L;
            }
            if ((flags & 0x400L) != 0) {
                highlightedDescription = descriptionText.getResources().getString(loading
                        ? R.string.toll_tag_subscribe_complete_description_multiple
                        : R.string.toll_tag_subscribe_complete_description);
            }
            if ((flags & 0x40000) != 0) {
                highlightedTitle = titleText.getResources().getString(loading
                        ? R.string.toll_tag_subscribe_complete_multiple
                        : R.string.toll_tag_subscribe_complete);
            }
        }

        int activatedContainerVisibility = 0;
        int activatedContentVisibility = 0;

        if ((flags & 0x2C) != 0) {
            // When activated, the activated container is hidden and the icon and divider shown;
            // otherwise the reverse.
            boolean activated = expanded || highlighted;
            flags |= activated ? 0x2200000L : 0x1100000L;

            activatedContainerVisibility = activated ? 8 : 0;
            activatedContentVisibility = activated ? 0 : 8;
        }

        // Highlighted and not expanded selects the activation-blocked texts; when expanded, or
        // with no text bit set, these intermediate values are cleared.
        if ((flags & 0x400000) != 0) {
            if (highlighted) {
                highlightedDescription = descriptionText.getResources().getString(R.string.toll_tag_activation_blocked_complete_description);
            }
        } else {
            highlightedDescription = null;
        }
        if ((flags & 0x4000) != 0) {
            if (highlighted) {
                highlightedTitle = titleText.getResources().getString(R.string.toll_tag_activation_blocked_complete);
            }
        } else {
            highlightedTitle = null;
        }

        String title = null;
        String description = null;

        // Example after invalidateAll (flags 0x20) with expanded false, highlighted false, loading
        // true: 0x404000 and then 0x400 and 0x40000 are set, so the texts are the
        // subscribe-complete multiple strings, the activated container is VISIBLE and the icon and
        // divider GONE.
        if ((flags & 0x3C) != 0) {
            // Priority: expanded gives the activation-complete texts, then highlighted gives the
            // blocked texts, then loading chooses among the subscribe-complete texts.
            title = expanded
                    ? titleText.getResources().getString(R.string.toll_tag_activation_complete)
                    : highlightedTitle;

            description = expanded
                    ? descriptionText.getResources().getString(R.string.toll_tag_activation_complete_description)
                    : highlightedDescription;
        }

        if ((flags & 0x3C) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(descriptionText, description);
        }

        // A loading-only change (0x10) redraws the texts but skips these visibility updates, which
        // do not depend on loading.
        if ((flags & 0x2C) != 0) {
            activatedContainer.setVisibility(activatedContainerVisibility);
            iconImage.setVisibility(activatedContentVisibility);
            divider.setVisibility(activatedContentVisibility);
        }
        if ((flags & 0x28) != 0) {
            detailsContainer.setVisibility(detailsVisibility);
        }

        // The included binding gets fixed title and subtitle strings only on a full invalidation
        // (bit 0x20).
        if ((flags & 0x20) != 0) {
            mInnerBinding.setTitle("0000 0000 0000 0000");
            mInnerBinding.setSubtitle("UNBLOCKED");
        }

        // Runs last so the included binding applies the title and subtitle just set.
        executeBindingsOn(mInnerBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares this binding's lifecycle owner.
        mInnerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 marks bit 1; no branch tests that bit, but it makes
        // hasPendingBindings true, so a pass runs and reaches executeBindingsOn for the included
        // binding.
        if (localFieldId != 0) {
            return false;
        }
        ProfileRequirementBinding innerBinding = (ProfileRequirementBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the included binding reports its own.
        return mInnerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20;
        }
        // The included binding is invalidated before this binding requests its own pass.
        mInnerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean continueProcessing = true;
        switch (variableId) {
            // All four accepted ids unbox the value, so null throws NullPointerException; id 92
            // does nothing more, the others go to their setters, and any other id returns false.
            case 92:
                ((Boolean) value).booleanValue();
                break;
            case 118:
                setExpanded((Boolean) value);
                break;
            case 119:
                setHighlighted((Boolean) value);
                break;
            case 148:
                setLoading((Boolean) value);
                break;
            default:
                continueProcessing = false;
                break;
        }
        return continueProcessing;
    }
}

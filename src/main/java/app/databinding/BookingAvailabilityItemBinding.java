/*
 * Binds a booking availability row: setVariable stores an item, a start text or an end text, marks
 * a dirty bit and requests a rebind, and executeBindings later copies them into an icon, a
 * highlighted title, highlight, place and subtitle views. Dirty bits are read and cleared under
 * the instance lock, so a variable set while a pass runs marks fresh bits and causes another pass
 * instead of being lost. The end text picks the icon and decides whether highlight and place may
 * show, while the start text only feeds the title.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class BookingAvailabilityItemBinding extends BookingAvailabilityItemBaseBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the
     * full-rebind bit alone.
     */
    public long mDirtyFlags = -1L;
    public final ImageView iconView;
    public final TextView highlightView;
    public final TextView titleView;
    public final TextView placeView;
    public final TextView subtitleView;

    public BookingAvailabilityItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the six tagged views of the layout into an array: the root layout
        // at index 0, then the views cast below by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private BookingAvailabilityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[1];
        // The tags mapBindings matched on are cleared, and every bound view here gets the same
        // treatment.
        this.iconView.setTag(null);
        this.highlightView = (TextView) bindings[2];
        this.highlightView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.placeView = (TextView) bindings[4];
        this.placeView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Queues a first full pass so the views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String startText = this.startText;
        BookingAvailabilityItem item = this.item;
        String endText = this.endText;
        String itemTitle = null;
        String itemHighlight = null;
        String itemPlace = null;
        String itemSubtitle = null;
        boolean itemHighlightNotNull = false;
        boolean itemPlaceNotNull = false;
        Drawable iconViewAndroidDrawableIconRes = null;
        int itemTitleJavaLangStringEndTextEquals = 0;
        int itemHighlightVISIBLEItemHighlightGONE = 0;
        int itemPlaceVISIBLE = 0;

        // bits 0x1, 0x2 and 0x4 mark startText, item and endText; 0x8 marks a full rebind
        if ((dirtyFlags & 0xfL) != 0L) {
            // Highlight and place are read here because their visibility depends on their
            // nullness, which changes with the item, the end text or a full rebind.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (item != null) {
                    itemHighlight = item.getHighlight();
                    itemPlace = item.getPlace();
                }
                itemHighlightNotNull = itemHighlight != null;
                itemPlaceNotNull = itemPlace != null;
                if ((dirtyFlags & 0xeL) != 0L) {
                    // These result bits, 0x2000 for a present highlight and 0x8000 for a present
                    // place, are the ones the end-text check below tests.
                    dirtyFlags |= itemHighlightNotNull ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= itemPlaceNotNull ? 0x8000L : 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L && item != null) {
                itemSubtitle = item.getSubtitle();
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                // Example: setting only the start text makes mask 0xb match while 0xe, 0xa and 0xc
                // do not, so only the title is recomputed from the item's title and the new start
                // text.
                itemTitle = PriceFormatter.highlightMatch(getRoot().getContext(), item != null ? item.getTitle() : null, startText);
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Example: end text "AIRPORT" picks the airplane drawable and shows the icon; any
            // other non-null text picks the location drawable, still shown; null picks the
            // location drawable and hides the icon.
            boolean javaLangStringEndTextEquals = endText != null && endText.equals("AIRPORT");
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= javaLangStringEndTextEquals ? 0x80L : 0x40L;
            }
            boolean endTextNotNull = endText != null;
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= endTextNotNull ? 0x800L : 0x400L;
            }
            iconViewAndroidDrawableIconRes = AppCompatResources.getDrawable(iconView.getContext(), javaLangStringEndTextEquals ? R.drawable.booking_airplane_icon : R.drawable.booking_location_icon);
            itemTitleJavaLangStringEndTextEquals = endTextNotNull ? View.VISIBLE : View.GONE;
        }
        // endText is only checked once the highlight or the place is known to be set
        boolean endTextNull = (dirtyFlags & 0xa000L) != 0L && endText == null;
        if ((dirtyFlags & 0xeL) != 0L) {
            // Highlight and place show only when their own value exists and no end text is set;
            // for example an item with a place and end text "AIRPORT" hides the place.
            boolean showHighlight = itemHighlightNotNull && endTextNull;
            boolean showPlace = itemPlaceNotNull && endTextNull;
            if ((dirtyFlags & 0xeL) != 0L) {
                dirtyFlags |= showHighlight ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                dirtyFlags |= showPlace ? 0x20L : 0x10L;
            }
            itemHighlightVISIBLEItemHighlightGONE = showHighlight ? View.VISIBLE : View.GONE;
            itemPlaceVISIBLE = showPlace ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewAndroidDrawableIconRes);
            this.iconView.setVisibility(itemTitleJavaLangStringEndTextEquals);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.highlightView.setVisibility(itemHighlightVISIBLEItemHighlightGONE);
            this.placeView.setVisibility(itemPlaceVISIBLE);
        }
        // Texts are pushed only under mask 0xa, meaning item or full rebind, while visibilities
        // use 0xe, so a change of end text alone toggles visibility and leaves the texts as they
        // were.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextBindings.setText(this.highlightView, itemHighlight);
            TextBindings.setText(this.placeView, itemPlace);
            TextBindings.setText(this.subtitleView, itemSubtitle);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextBindings.bindHighlightedText(this.titleView, itemTitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes bit 0x8, so this single bit makes one pass
            // refresh every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each accepted id stores its value and sets its own bit; an unknown id returns false and
        // leaves the flags untouched.
        if (180 == variableId) {
            startText = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(180);
            super.requestRebind();
            return true;
        }
        if (151 == variableId) {
            item = (BookingAvailabilityItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
            return true;
        }
        if (243 == variableId) {
            endText = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(243);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this always reports no change.
        return false;
    }

}

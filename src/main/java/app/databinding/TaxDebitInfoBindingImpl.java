/*
 * Binds a TaxDebitInfo item to a card of nested linear layouts, filling the due date, date,
 * reference code, description and a place line. It also derives the visibility of every row, a
 * divider and a separator from which of the item's fields are null. setVariable accepts id 224,
 * stores the item in valueObject and sets bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags, reads the getters, and ORs pairs of bits into its
 * local flag copy to record each decision; later steps test some of those bits instead of the
 * booleans. All views are written in one block at the end whenever bit 0x1 or 0x2 was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class TaxDebitInfoBindingImpl extends BaseObjectBinding {
    public long dirtyFlags = -1L;

    public final LinearLayout dateLayout;

    public final LinearLayout addressLayout;

    public final LinearLayout municipalityRowLayout;

    public final LinearLayout referenceLayout;

    public final LinearLayout dueDateLayout;

    public final TextView descriptionView;

    public final LinearLayout municipalityLayout;

    public final TextView dateView;

    public final View separator;

    public final TextView municipalityView;

    public final TextView dueDateView;

    public final View divider;

    public final TextView referenceCodeView;

    public TaxDebitInfoBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Fifteen bound views are mapped; index 13 is passed to the base class, and the other
        // fourteen are used in this constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, null));
    }

    private TaxDebitInfoBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[13] is handed to the base-class constructor instead of being kept in a field of
        // this class.
        super(bindingComponent, view, (LinearLayout) bindings[13]);
        ((LinearLayout) rootView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        dueDateLayout = (LinearLayout) bindings[1];
        dueDateLayout.setTag(null);
        dateLayout = (LinearLayout) bindings[10];
        dateLayout.setTag(null);
        dueDateView = (TextView) bindings[11];
        dueDateView.setTag(null);
        divider = (View) bindings[12];
        divider.setTag(null);
        referenceCodeView = (TextView) bindings[14];
        referenceCodeView.setTag(null);
        descriptionView = (TextView) bindings[2];
        descriptionView.setTag(null);
        addressLayout = (LinearLayout) bindings[3];
        addressLayout.setTag(null);
        municipalityLayout = (LinearLayout) bindings[4];
        municipalityLayout.setTag(null);
        dateView = (TextView) bindings[5];
        dateView.setTag(null);
        separator = (View) bindings[6];
        separator.setTag(null);
        municipalityRowLayout = (LinearLayout) bindings[7];
        municipalityRowLayout.setTag(null);
        municipalityView = (TextView) bindings[8];
        municipalityView.setTag(null);
        referenceLayout = (LinearLayout) bindings[9];
        referenceLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (224 == variableId) {
            valueObject = (TaxDebitInfo) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(224);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, before any flag test, so every step below sees the same item even if
        // setVariable runs meanwhile.
        TaxDebitInfo valueObject = (TaxDebitInfo) this.valueObject;
        long valueDirty = dirtyFlags & 0x3L;
        // Starts true, so the separator stays hidden unless the separator step finds a date.
        boolean hideSeparator = true;
        int separatorVisibility = View.VISIBLE;
        boolean dueDateMissing;
        boolean hasDueDate;
        boolean dateMissing;
        boolean hasAddress;
        boolean hasReferenceCode;
        int dueDateVisibility;
        int referenceCodeVisibility;
        String formattedDate;
        String address;
        String referenceCode;
        String description;
        String formattedDueDate;
        boolean hasDate;
        int descriptionVisibility;
        int dateVisibility;
        if (valueDirty != 0L) {
            String dueDate;
            String date;
            if (valueObject != null) {
                dueDate = valueObject.getDueDate();
                date = valueObject.getDate();
                address = valueObject.getAddress();
                referenceCode = valueObject.getReferenceCode();
                description = valueObject.getDescription();
            } else {
                dueDate = null;
                date = null;
                address = null;
                referenceCode = null;
                description = null;
            }
            dueDateMissing = dueDate == null;
            // Both dates are formatted straight away, so PriceFormatter.formatIsoDate receives
            // null whenever the item lacks that date.
            formattedDueDate = PriceFormatter.formatIsoDate(dueDate);
            hasDueDate = dueDate != null;
            hasDate = date != null;
            dateMissing = date == null;
            formattedDate = PriceFormatter.formatIsoDate(date);
            hasAddress = address != null;
            hasReferenceCode = referenceCode != null;
            boolean hasDescription = description != null;
            if (valueDirty != 0L) {
                // Bit 0x1000000 records that a due date is present and 0x2000000 that it is
                // missing; the divider rule below reads 0x1000000.
                if (dueDateMissing) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasDueDate ? 34359738400L : 17179869200L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasDate ? 2097664L : 1048832L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // Bit 0x40000 records that a date is present, and the address check below runs
                // only when it is set.
                if (dateMissing) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // The no-address pair includes 0x10004000, which is the mask that makes the
                // municipality lookup below run; with an address the other pair is set.
                if (hasAddress) {
                    dirtyFlags |= 0x20008000L;
                } else {
                    dirtyFlags |= 0x10004000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasReferenceCode ? 8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasDescription ? 8589934592L : 4294967296L;
            }
            dueDateVisibility = hasDueDate ? View.VISIBLE : View.GONE;
            referenceCodeVisibility = hasReferenceCode ? View.VISIBLE : View.GONE;
            descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            dateVisibility = hasDate ? View.VISIBLE : View.GONE;
        } else {
            formattedDate = null;
            address = null;
            referenceCode = null;
            description = null;
            formattedDueDate = null;
            // With neither bit 0x1 nor 0x2 pending, every value defaults to null, false or 0
            // (VISIBLE), and the final write block is skipped, so these defaults never reach the
            // views.
            dueDateVisibility = 0;
            hasDate = false;
            descriptionVisibility = 0;
            dateVisibility = 0;
            referenceCodeVisibility = 0;
            hasDueDate = false;
            dueDateMissing = false;
            dateMissing = false;
            hasAddress = false;
            hasReferenceCode = false;
        }
        // Divider rule: starts hidden only when a due date exists and the reference code is null,
        // and the row step forces it hidden when the due date is missing. So due date plus code
        // shows the divider, due date without a code hides it, and no due date hides it.
        boolean hideDivider = (dirtyFlags & 0x1000000L) != 0L && referenceCode == null;
        String municipality;
        boolean hasLocation;
        // The municipality is read only when the item has no address; hasLocation is then true
        // only if that municipality is non-null.
        if ((dirtyFlags & 0x10004000L) != 0L) {
            if (valueObject != null) {
                municipality = valueObject.getMunicipality();
            } else {
                municipality = null;
            }
            hasLocation = (dirtyFlags & 0x10000000L) != 0L && municipality != null;
        } else {
            municipality = null;
            hasLocation = false;
        }
        long dateDirty = dirtyFlags & 0x40000L;
        boolean addressMissing;
        // Evaluated only when a date is present: bit 0x80 then means a date without an address and
        // 0x40 a date with one.
        if (dateDirty != 0L) {
            addressMissing = address == null;
            if (dateDirty != 0L) {
                if (addressMissing) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            addressMissing = false;
        }
        long referenceDirty = dirtyFlags & 0x3L;
        boolean hasDateOrAddress;
        int referenceVisibility;
        if (referenceDirty != 0L) {
            hasDateOrAddress = hasDate || hasAddress;
            // The reference row is also shown when only the due date is present.
            if (hasDueDate) {
                // This overwrites the earlier flag after referenceCodeVisibility was already
                // derived from it, so only referenceVisibility and its bits see the change.
                hasReferenceCode = true;
            }
            if (referenceDirty != 0L) {
                if (hasDateOrAddress) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasReferenceCode ? 131072L : 65536L;
            }
            referenceVisibility = hasReferenceCode ? View.VISIBLE : View.GONE;
        } else {
            hasDateOrAddress = false;
            referenceVisibility = 0;
        }
        long rowDirty = dirtyFlags & 0x3L;
        int dividerVisibility;
        int addressRowVisibility;
        String place;
        if (rowDirty != 0L) {
            // The place line shows the address when present, otherwise the municipality read
            // above.
            place = hasAddress ? address : municipality;
            if (dueDateMissing) {
                hideDivider = true;
            }
            boolean hasAddressOrMunicipality = hasAddress || hasLocation;
            if (rowDirty != 0L) {
                dirtyFlags |= hideDivider ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasAddressOrMunicipality ? 2048L : 1024L;
            }
            dividerVisibility = hideDivider ? View.GONE : View.VISIBLE;
            addressRowVisibility = hasAddressOrMunicipality ? View.VISIBLE : View.GONE;
        } else {
            place = null;
            addressRowVisibility = 0;
            dividerVisibility = 0;
        }
        boolean placeMissing;
        // Reads the municipality again when bit 0x1000 (neither date nor address) or 0x80 (a date
        // without an address) is set.
        if ((dirtyFlags & 0x1080L) != 0L) {
            if (valueObject != null) {
                municipality = valueObject.getMunicipality();
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                hasLocation = municipality != null;
            }
            // True only for a date with no address and no municipality, the case in which the
            // place line has nothing to show.
            placeMissing = (dirtyFlags & 0x80L) != 0L && municipality == null;
        } else {
            placeMissing = false;
        }
        if ((dirtyFlags & 0x40000L) == 0L || !addressMissing) {
            placeMissing = false;
        }
        long addressDirty = dirtyFlags & 0x3L;
        int addressVisibility;
        if (addressDirty != 0L) {
            // Any date or address forces the address layout visible; otherwise it follows the
            // municipality alone. Example: date null, address null, municipality present gives
            // VISIBLE, and all three null gives GONE.
            if (hasDateOrAddress) {
                hasLocation = true;
            }
            if (addressDirty != 0L) {
                dirtyFlags |= hasLocation ? 8388608L : 4194304L;
            }
            addressVisibility = hasLocation ? View.VISIBLE : View.GONE;
        } else {
            addressVisibility = 0;
        }
        long separatorDirty = dirtyFlags & 0x3L;
        if (separatorDirty != 0L) {
            // The separator shows only when a date is present and the place line is not empty. A
            // date with an address shows it; a date with neither address nor municipality hides
            // it; no date keeps the initial hidden state.
            if (!dateMissing) {
                hideSeparator = placeMissing;
            }
            if (separatorDirty != 0L) {
                dirtyFlags |= hideSeparator ? 134217728L : 67108864L;
            }
            if (hideSeparator) {
                separatorVisibility = View.GONE;
            }
        }
        // The root layout's visibility follows the reference code; as assigned below,
        // dueDateLayout follows the description, dateLayout the due date, and municipalityLayout
        // the date.
        if ((dirtyFlags & 0x3L) != 0L) {
            ((LinearLayout) rootView).setVisibility(referenceCodeVisibility);
            this.dueDateLayout.setVisibility(descriptionVisibility);
            this.dateLayout.setVisibility(dueDateVisibility);
            TextViewBindingAdapter.setText(this.dueDateView, formattedDueDate);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.referenceCodeView, referenceCode);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            this.addressLayout.setVisibility(addressVisibility);
            this.municipalityLayout.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.dateView, formattedDate);
            this.separator.setVisibility(separatorVisibility);
            this.municipalityRowLayout.setVisibility(addressRowVisibility);
            TextViewBindingAdapter.setText(this.municipalityView, place);
            this.referenceLayout.setVisibility(referenceVisibility);
        }
    }

}

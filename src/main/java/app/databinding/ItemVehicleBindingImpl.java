/*
 * Binds a vehicle card row. It fills the vehicle's description, plate and year labels and its
 * photo, chooses mode icons from a title string, and chooses paddings and backgrounds from the
 * enabled and highlighted flags. It also checks an included radio button when the vehicle's id
 * matches a chosen vehicle id. Each setter stores its value, ORs its own dirty bit (selected 1,
 * title 2, expanded 4, highlighted 8, vehicle 32, vehicle id 64, enabled 128; full rebind is 256)
 * and requests a rebind. executeBindings then takes and clears the flags and updates only the
 * views whose inputs are dirty, flushing the included radio binding in the same pass.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ItemVehicleBindingImpl extends VehicleCardBinding {
    /**
     * The field starts at -1 so every bit is dirty before the constructor's invalidateAll; every
     * read and write of it is synchronized on this binding.
     */
    public long dirtyFlags = -1;
    public final ImageView defaultIcon;
    public final ImageView editBadge;
    public final ImageView editIcon;
    public final RadioButtonBinding radioButtonBinding;
    public final RelativeLayout rowContainer;
    public final View selectedIcon;
    public final View viewIndicator;
    public final RelativeLayout editIndicator;
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // There are 17 binding slots. Slot 9, the edit indicator layout, hosts the radio_button
        // include, whose binding lands in slot 14.
        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(9, new String[]{"radio_button"}, new int[]{14}, new int[]{R.layout.radio_button});
        viewIdMap = new SparseIntArray();
        // The plate and action button views are found by id into slots 15 and 16 rather than by
        // tag; this constructor reads neither slot.
        viewIdMap.put(R.id.plate, 15);
        viewIdMap.put(R.id.action_button, 16);
    }

    public ItemVehicleBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings resolves the tagged views, the id-mapped views and the included layout into
        // the 17 slots before the private constructor casts them.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private ItemVehicleBindingImpl(View root, DataBindingComponent bindingComponent, Object[] objects) {
        super(bindingComponent, root, (RelativeLayout) objects[1], (ConstraintLayout) objects[3], (ImageView) objects[4], (TextView) objects[5], (AppCompatTextView) objects[6], (TextView) objects[7]);
        // Each setTag(null) clears the tag that mapBindings used to locate the view, once the view
        // is held.
        container.setTag(null);
        contentLayout.setTag(null);
        defaultIcon = (ImageView) objects[10];
        defaultIcon.setTag(null);
        editBadge = (ImageView) objects[2];
        editBadge.setTag(null);
        editIcon = (ImageView) objects[11];
        editIcon.setTag(null);
        photo.setTag(null);
        rowContainer = (RelativeLayout) objects[12];
        rowContainer.setTag(null);
        selectedIcon = (View) objects[13];
        selectedIcon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
        editIndicator = (RelativeLayout) objects[9];
        editIndicator.setTag(null);
        viewIndicator = (View) objects[8];
        viewIndicator.setTag(null);
        plateLabel.setTag(null);
        modelLabel.setTag(null);
        statusLabel.setTag(null);
        // The included radio binding is registered as a contained binding. It must be assigned
        // before invalidateAll below, which calls radioButtonBinding.invalidateAll().
        setContainedBinding(radioButtonBinding = (RadioButtonBinding) objects[14]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included radio binding count as pending for this row too.
        if (radioButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: bit 256 alone is enough, because it is part of
            // each setter-flag mask that executeBindings tests.
            dirtyFlags = 256;
        }
        radioButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        radioButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Boolean variables are unboxed into the primitive setters, so null for ids 74, 98, 242 or
        // 205 throws NullPointerException. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (74 == variableId) {
            setSelected((Boolean) variable);
        } else if (36 == variableId) {
            setTitle((String) variable);
        } else if (98 == variableId) {
            setExpanded((Boolean) variable);
        } else if (242 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (145 == variableId) {
            // accepted but not bound by this layout
            VehicleBrandModel model = (VehicleBrandModel) variable;
        } else if (252 == variableId) {
            setVehicle((Vehicle) variable);
        } else if (196 == variableId) {
            // The vehicle id has no setter here; it is stored and flagged with bit 64 inline, and
            // null is accepted.
            vehicleId = (Long) variable;
            synchronized (this) {
                dirtyFlags |= 64;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        } else if (205 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        String title = this.title;
        boolean expanded = this.expanded;
        boolean highlighted = this.highlighted;
        Vehicle vehicle = this.vehicle;
        Long vehicleId = this.vehicleId;
        boolean enabled = this.enabled;
        String noImageUrl = null;
        int statusLabelVisibility = 0;
        Drawable placeholderDrawable;
        int statusLabelTextColor;
        int modelLabelTextColor;
        int plateLabelTextColor;
        if ((dirtyFlags & 289) != 0) {
            if ((dirtyFlags & 257) != 0) {
                // The large constants ORed into dirtyFlags record which branch a derived value
                // took. Some later blocks test these bits to decide whether a dependent value must
                // be computed.
                dirtyFlags |= selected ? 4611690691351805952L : 2305845345675902976L;
            }
            if ((dirtyFlags & 289) != 0) {
                dirtyFlags |= selected ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 257) != 0) {
                // Selected rows use white text and the others textColorPrimary. The zeros in the
                // else branch are never applied, because the setTextColor block uses the same 257
                // mask.
                statusLabelTextColor = ViewDataBinding.getColorFromResource(statusLabel, selected ? R.color.white : R.color.textColorPrimary);
                plateLabelTextColor = ViewDataBinding.getColorFromResource(plateLabel, selected ? R.color.white : R.color.textColorPrimary);
                modelLabelTextColor = ViewDataBinding.getColorFromResource(modelLabel, selected ? R.color.white : R.color.textColorPrimary);
            } else {
                modelLabelTextColor = 0;
                statusLabelTextColor = 0;
                plateLabelTextColor = 0;
            }
            Context context = photo.getContext();
            // The placeholder also follows selection, with the dark variant when selected. It is
            // computed whenever mask 289 (selected, vehicle, full) is dirty, the same mask that
            // triggers loadImage below.
            int placeholderRes = selected ? R.drawable.vehicle_placeholder_dark : R.drawable.vehicle_placeholder;
            placeholderDrawable = AppCompatResources.getDrawable(context, placeholderRes);
        } else {
            placeholderDrawable = null;
            modelLabelTextColor = 0;
            statusLabelTextColor = 0;
            plateLabelTextColor = 0;
        }
        long titleDirty = dirtyFlags & 258;
        int selectIndicatorVisibility;
        int defaultIconVisibility;
        int editIconVisibility;
        int labelGravity;
        boolean isDefault;
        int modelLabelGravity;
        boolean isView;
        if (titleDirty != 0) {
            boolean isEdit;
            boolean isSelect;
            // The title is a mode string: "EDIT", "DEFAULT", "SELECT" or "VIEW". A null or other
            // title leaves every mode false, which hides the edit icons, the default icon and the
            // radio button.
            if (title != null) {
                isEdit = title.equals("EDIT");
                isDefault = title.equals("DEFAULT");
                isSelect = title.equals("SELECT");
                isView = title.equals("VIEW");
            } else {
                isView = false;
                isEdit = false;
                isDefault = false;
                isSelect = false;
            }
            if (titleDirty != 0) {
                dirtyFlags |= isEdit ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 258) != 0) {
                dirtyFlags |= isDefault ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 258) != 0) {
                dirtyFlags |= isSelect ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirtyFlags & 258) != 0) {
                dirtyFlags |= isView ? 4096L : 2048L;
            }
            // Visibility values are View.VISIBLE (0) and View.GONE (8); the edit badge shares the
            // edit icon's value.
            editIconVisibility = isEdit ? 0 : 8;
            defaultIconVisibility = isDefault ? 0 : 8;
            selectIndicatorVisibility = isSelect ? 0 : 8;
            // Gravity.END : Gravity.START
            labelGravity = isView ? 8388613 : 8388611;
            // ORing 16 (Gravity.CENTER_VERTICAL) also centres the model label vertically. For
            // example, title "VIEW" gives 8388613 | 16 = 8388629.
            modelLabelGravity = labelGravity | 16;
        } else {
            // These defaults are not written to views, because the views they feed update only
            // under mask 258, which is clear here; isDefault and isView may still be recomputed
            // below.
            selectIndicatorVisibility = 0;
            labelGravity = 0;
            modelLabelGravity = 0;
            isView = false;
            editIconVisibility = 0;
            defaultIconVisibility = 0;
            isDefault = false;
        }
        long expandedDirty = dirtyFlags & 260;
        int selectedIconVisibility;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirtyFlags |= expanded ? 72057594037927936L : 36028797018963968L;
            }
            // The selected icon is visible only when the row is not expanded.
            selectedIconVisibility = expanded ? 8 : 0;
        } else {
            selectedIconVisibility = 0;
        }
        long highlightedDirty = dirtyFlags & 264;
        float headerPadding = 0.0f;
        Drawable contentBackground;
        Drawable rowBackground;
        float photoMargin;
        if (highlightedDirty != 0) {
            if (highlightedDirty != 0) {
                dirtyFlags |= highlighted ? 18014402808643584L : 9007201404321792L;
            }
            Resources resources = photo.getResources();
            // Highlighted rows get vehicle_header_image_margin and no background. Other rows get
            // the no-interaction margin and list_default_selector on both the row and the content
            // layout.
            int marginRes = highlighted ? R.dimen.vehicle_header_image_margin : R.dimen.vehicle_header_no_interaction_image_margin;
            photoMargin = resources.getDimension(marginRes);
            rowBackground = highlighted ? null : AppCompatResources.getDrawable(rowContainer.getContext(), R.drawable.list_default_selector);
            contentBackground = highlighted ? null : AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.list_default_selector);
        } else {
            contentBackground = null;
            rowBackground = null;
            photoMargin = 0.0f;
        }
        boolean hasImage = true;
        boolean hasVehicle;
        String vehicleDescription;
        // The description is computed only for vehicle or full-rebind changes (mask 288).
        // hasVehicle is also needed by the selected, title and vehicle-id branches, hence the
        // wider mask 355 (256 | 64 | 32 | 2 | 1).
        if ((dirtyFlags & 355) != 0) {
            if ((dirtyFlags & 288) != 0) {
                vehicleDescription = PriceFormatter.describeVehicle(vehicle);
            } else {
                vehicleDescription = null;
            }
            hasVehicle = vehicle != null;
            // Each test records hasVehicle in a derived bit for one consumer. 16384 gates the
            // image URL read, 268435456 (0x10000000) the view-mode recomputation, 0x40000000 the
            // id comparison, and the 288 case the plate and year reads.
            if ((dirtyFlags & 289) != 0) {
                dirtyFlags |= hasVehicle ? 16384L : 8192L;
            }
            if ((dirtyFlags & 290) != 0) {
                dirtyFlags |= hasVehicle ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 352) != 0) {
                dirtyFlags |= hasVehicle ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 288) != 0) {
                dirtyFlags |= hasVehicle ? 17660905521152L : 8830452760576L;
            }
        } else {
            vehicleDescription = null;
            hasVehicle = false;
        }
        boolean notEnabled;
        float contentPadding;
        if ((dirtyFlags & 418) != 0) {
            // Enabled rows use vehicle_header_small for the top and bottom padding of both the
            // container and the content layout; disabled rows use vehicle_header_big.
            if ((dirtyFlags & 384) != 0) {
                dirtyFlags |= enabled ? 1152921504606848000L : 576460752303424000L;
            }
            if ((dirtyFlags & 416) != 0) {
                // Bit 65536 marks an enabled row, the only case in which an empty description can
                // hide the plate label.
                dirtyFlags |= enabled ? 65536L : 32768L;
            }
            if ((dirtyFlags & 384) != 0) {
                headerPadding = container.getResources().getDimension(enabled ? R.dimen.vehicle_header_small : R.dimen.vehicle_header_big);
                contentPadding = contentLayout.getResources().getDimension(enabled ? R.dimen.vehicle_header_small : R.dimen.vehicle_header_big);
            } else {
                contentPadding = 0.0f;
            }
            long enabledTitleDirty = dirtyFlags & 386;
            if (enabledTitleDirty != 0) {
                // notEnabled feeds the status label, which only a disabled row can show. The
                // !enabled bit 0x10000000000 triggers the isDefault recomputation below.
                notEnabled = !enabled;
                if (enabledTitleDirty != 0) {
                    dirtyFlags |= !enabled ? 1099511627776L : 549755813888L;
                }
            } else {
                notEnabled = false;
            }
        } else {
            notEnabled = false;
            headerPadding = 0.0f;
            contentPadding = 0.0f;
        }
        boolean notView;
        // This recomputes isDefault and isView from the title when the title itself was not dirty,
        // so a change of enabled or vehicle alone still sees the current mode. For example,
        // enabled set to false with title "DEFAULT" makes isDefault true here even though mask 258
        // was clear.
        if ((dirtyFlags & 0x10010000000L) != 0) {
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (title != null) {
                    isDefault = title.equals("DEFAULT");
                }
                if ((dirtyFlags & 258) != 0) {
                    dirtyFlags |= isDefault ? 0x400000000000L : 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (title != null) {
                    isView = title.equals("VIEW");
                }
                if ((dirtyFlags & 258) != 0) {
                    dirtyFlags |= isView ? 4096L : 2048L;
                }
                notView = !isView;
            } else {
                notView = false;
            }
        } else {
            notView = false;
        }
        Integer year;
        boolean hasYear;
        boolean descriptionEmpty;
        String imageUrl;
        Long id;
        String registrationPlate;
        // Vehicle fields are read only for the consumers flagged above: plate and year when a
        // vehicle is present, the id for the radio check, the description for an enabled row, and
        // the image URL.
        if ((dirtyFlags & 0x101040014000L) != 0) {
            if ((dirtyFlags & 0x100000000000L) != 0 && vehicle != null) {
                registrationPlate = vehicle.getRegistrationPlate();
            } else {
                registrationPlate = null;
            }
            if ((dirtyFlags & 0x40000000L) != 0 && vehicle != null) {
                id = vehicle.getId();
            } else {
                id = null;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (vehicle != null) {
                    year = vehicle.getYear();
                } else {
                    year = null;
                }
                // safeUnbox turns a null year into 0, so a missing or non-positive year counts as
                // no year. For example, year 5 gives hasYear true, while 0 gives false.
                hasYear = ViewDataBinding.safeUnbox(year) > 0;
            } else {
                year = null;
                hasYear = false;
            }
            // describeVehicle is called again here because vehicleDescription was set only when
            // mask 288 was dirty. A null description counts as not empty.
            if ((dirtyFlags & 65536) != 0 && (vehicleDescription = PriceFormatter.describeVehicle(vehicle)) != null) {
                descriptionEmpty = vehicleDescription.isEmpty();
            } else {
                descriptionEmpty = false;
            }
            if ((dirtyFlags & 16384) != 0) {
                if (vehicle != null) {
                    imageUrl = vehicle.getImageUrl();
                } else {
                    imageUrl = null;
                }
                // hasImage starts true and drops to false when there is no URL; the 289 block
                // below also clears it when there is no vehicle.
                if (imageUrl == null) {
                    hasImage = false;
                }
            } else {
                imageUrl = null;
                hasImage = false;
            }
        } else {
            id = null;
            year = null;
            imageUrl = null;
            registrationPlate = null;
            hasYear = false;
            descriptionEmpty = false;
            hasImage = false;
        }
        boolean isSelectedVehicle;
        if ((dirtyFlags & 0x40000000L) != 0 && id != null) {
            // Long.equals compares the row's id with the chosen vehicle id, so a null chosen id
            // gives false.
            isSelectedVehicle = id.equals(vehicleId);
        } else {
            isSelectedVehicle = false;
        }
        long imageDirty = dirtyFlags & 289;
        if (imageDirty != 0) {
            if (!hasVehicle) {
                hasImage = false;
            }
            if (imageDirty != 0) {
                dirtyFlags |= hasImage ? 1048576L : 524288L;
            }
        } else {
            hasImage = false;
        }
        long descriptionDirty = dirtyFlags & 416;
        int plateLabelVisibility;
        if (descriptionDirty != 0) {
            // A disabled row always shows its plate label; an enabled row hides it when the
            // description is empty.
            if (!enabled) {
                descriptionEmpty = false;
            }
            if (descriptionDirty != 0) {
                dirtyFlags |= descriptionEmpty ? 17179869184L : 8589934592L;
            }
            plateLabelVisibility = descriptionEmpty ? 8 : 0;
        } else {
            plateLabelVisibility = 0;
        }
        long indicatorDirty = dirtyFlags & 290;
        int editIndicatorVisibility;
        int viewIndicatorVisibility;
        if (indicatorDirty != 0) {
            // Without a vehicle, notView is false, so the view indicator shows and the edit
            // indicator is hidden whatever the title.
            if (!hasVehicle) {
                notView = false;
            }
            if (indicatorDirty != 0) {
                dirtyFlags |= notView ? 4503599644147712L : 2251799822073856L;
            }
            editIndicatorVisibility = notView ? 0 : 8;
            viewIndicatorVisibility = notView ? 8 : 0;
        } else {
            editIndicatorVisibility = 0;
            viewIndicatorVisibility = 0;
        }
        // The radio button is checked only for a present vehicle whose id matches, and it is
        // written only when mask 352 (vehicle id, vehicle, full) is dirty.
        if ((dirtyFlags & 352) == 0 || !hasVehicle) {
            isSelectedVehicle = false;
        }
        long vehicleDirty = dirtyFlags & 288;
        if (vehicleDirty != 0) {
            if (!hasVehicle) {
                hasYear = false;
            }
            // With no vehicle, modelLabel gets an empty string rather than null, and the year text
            // becomes empty.
            if (!hasVehicle) {
                registrationPlate = "";
            }
            if (vehicleDirty != 0) {
                dirtyFlags |= hasYear ? 262144L : 131072L;
            }
        } else {
            registrationPlate = null;
            hasYear = false;
        }
        long statusDirty = dirtyFlags & 386;
        if (statusDirty != 0) {
            // The status label shows only on a disabled row whose title is "DEFAULT"; otherwise it
            // is GONE. statusLabelVisibility stays 0 when mask 386 is clear, but it is not applied
            // then.
            if (!notEnabled) {
                isDefault = false;
            }
            if (statusDirty != 0) {
                dirtyFlags |= isDefault ? 67108864L : 33554432L;
            }
            if (!isDefault) {
                statusLabelVisibility = 8;
            }
        }
        String yearText;
        // Bit 262144 was set above only when hasYear held, so the year is read again here for its
        // text.
        if ((dirtyFlags & 262144) != 0) {
            if (vehicle != null) {
                year = vehicle.getYear();
            }
            if (year != null) {
                yearText = year.toString();
            } else {
                yearText = null;
            }
        } else {
            yearText = null;
        }
        // The URL is re-read when bit 1048576 (hasImage) was set. photoUrl is an empty string when
        // there is no image, and it stays null when mask 289 is clear.
        String loadedImageUrl = (dirtyFlags & 1048576) != 0 && vehicle != null ? vehicle.getImageUrl() : imageUrl;
        long textDirty = dirtyFlags & 288;
        String yearLabelText = textDirty != 0 ? (hasYear ? yearText : "") : null;
        long photoDirty = dirtyFlags & 289;
        String photoUrl = photoDirty != 0 ? (hasImage ? loadedImageUrl : "") : noImageUrl;
        // Each view is written in a block guarded by the same mask its value was computed under,
        // so a default from a skipped branch never reaches a view.
        if ((dirtyFlags & 384) != 0) {
            ViewBindingAdapter.setPaddingTop(container, headerPadding);
            ViewBindingAdapter.setPaddingBottom(container, headerPadding);
            ViewBindingAdapter.setPaddingTop(contentLayout, contentPadding);
            ViewBindingAdapter.setPaddingBottom(contentLayout, contentPadding);
        }
        if ((dirtyFlags & 264) != 0) {
            ViewBindingAdapter.setBackground(contentLayout, contentBackground);
            ViewBindingAdapter.setPaddingStart(photo, photoMargin);
            ViewBindingAdapter.setBackground(rowContainer, rowBackground);
        }
        if (photoDirty != 0) {
            // loadImage gets the URL or an empty string, together with the placeholder chosen by
            // selection.
            TextBindings.loadImage(photo, photoUrl, placeholderDrawable);
        }
        if ((dirtyFlags & 258) != 0) {
            defaultIcon.setVisibility(defaultIconVisibility);
            editIcon.setVisibility(editIconVisibility);
            editBadge.setVisibility(editIconVisibility);
            // The included radio button's root is visible only in "SELECT" mode.
            radioButtonBinding.getRoot().setVisibility(selectIndicatorVisibility);
            plateLabel.setGravity(labelGravity);
            modelLabel.setGravity(modelLabelGravity);
            statusLabel.setGravity(labelGravity);
        }
        if ((dirtyFlags & 260) != 0) {
            selectedIcon.setVisibility(selectedIconVisibility);
        }
        if ((dirtyFlags & 290) != 0) {
            viewIndicator.setVisibility(viewIndicatorVisibility);
            editIndicator.setVisibility(editIndicatorVisibility);
        }
        if ((dirtyFlags & 352) != 0) {
            radioButtonBinding.setChecked(isSelectedVehicle);
        }
        if (textDirty != 0) {
            // plateLabel gets the vehicle description, modelLabel the registration plate, and
            // statusLabel the year text or an empty string.
            TextViewBindingAdapter.setText(plateLabel, vehicleDescription);
            TextViewBindingAdapter.setText(modelLabel, registrationPlate);
            TextViewBindingAdapter.setText(statusLabel, yearLabelText);
        }
        if ((dirtyFlags & 257) != 0) {
            plateLabel.setTextColor(plateLabelTextColor);
            modelLabel.setTextColor(modelLabelTextColor);
            statusLabel.setTextColor(statusLabelTextColor);
        }
        if ((dirtyFlags & 416) != 0) {
            plateLabel.setVisibility(plateLabelVisibility);
        }
        if ((dirtyFlags & 386) != 0) {
            statusLabel.setVisibility(statusLabelVisibility);
        }
        // The included radio binding is flushed now, so its checked state and any other pending
        // changes apply in the same pass.
        ViewDataBinding.executeBindingsOn(radioButtonBinding);
    }
}

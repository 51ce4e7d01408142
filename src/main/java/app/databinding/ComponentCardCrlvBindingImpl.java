/*
 * Renders a CRLVDetail onto the card's views. setCrlvDetail stores the detail, sets bit 0x1 and
 * requests a rebind. On that bit or the full-rebind bit 0x2, executeBindings reads the main
 * option, the data and the status from the detail. It then writes the registration code, plate,
 * three year fields, the exercise label and the button title. The divider and icon2 show only for
 * status "EXPIRED", and the detail container shows only when both the detail and its data are
 * present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.CRLVData;
import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.dormerix.zonaazul.model.CRLVOption;

public final class ComponentCardCrlvBindingImpl extends CrlvDetailBinding {
    
    /**
     * Lets mapBindings find the preview and qrCode views by id and put them in slots 10 and 11 for
     * the parent constructor.
     */
    public static final SparseIntArray viewIds;
    
    /**
     * Bit 0x1 is the crlvDetail variable and 0x2 a full rebind. The constructor sets it to -1, and
     * invalidateAll then narrows it to 0x2.
     */
    public long dirtyFlags;
    
    public final ImageView icon2;
    
    public final TextView modelYearText;
    
    public final View divider;
    
    public final TextView plateText;
    
    public final LinearLayout detailContainer;
    
    public final TextView productionYearText;
    
    public final TextView registrationCodeText;
    
    public final TextView exerciseLabel;
    
    public final TextView yearText;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(br.com.jalravo.bhz.R.id.preview, 10);
        viewIds.put(br.com.jalravo.bhz.R.id.qrCode, 11);
    }
    
    @Override
    public final void setCrlvDetail(CRLVDetail crlvDetail) {
        this.mCrlvDetail = crlvDetail;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0l;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CRLVDetail crlvDetail = this.mCrlvDetail;
        // Either bit causes every field to be recomputed; no view is tracked separately.
        final long flagsCrlvDetail = dirtyFlags & 3l;
        boolean hasDetail = false;
        boolean hasData = false;
        java.lang.String mainOptionTitle = null;
        String dataRegistrationCode = null;
        String dataRegistrationPlate = null;
        String exerciseText = null;
        String yearString = null;
        String productionYearString = null;
        String modelYearString = null;
        int expiredVisibility = 0;
        int detailVisibility = 0;
        final java.lang.String concatExerc = "EXERCÍCIO ";
        
        if (flagsCrlvDetail != 0) {
            CRLVOption mainOption = null;
            CRLVData crlvData = null;
            String status = null;
            // With a null detail, mainOption, crlvData and status stay null. The code, plate and
            // year texts and the button title are then written as null, and both visibilities come
            // out GONE.
            if (crlvDetail != null) {
                mainOption = crlvDetail.getMainOption();
                crlvData = crlvDetail.getData();
                status = crlvDetail.getStatus();
            }
            hasDetail = (crlvDetail) != null;
            if (flagsCrlvDetail != 0) {
                // The 0x80 bit on the local copy records that a detail exists, and showDetail
                // below reads it back.
                dirtyFlags |= hasDetail ? 0x80l : 0x40l;
            }
            if ((mainOption) != null) {
                mainOptionTitle = mainOption.getTitle();
            }
            Integer year = null;
            Integer productionYear = null;
            Integer modelYear = null;
            if ((crlvData) != null) {
                dataRegistrationCode = crlvData.getRegistrationCode();
                year = crlvData.getYear();
                productionYear = crlvData.getProductionYear();
                dataRegistrationPlate = crlvData.getRegistrationPlate();
                modelYear = crlvData.getModelYear();
            }
            // The match is exact and case-sensitive, so "expired" or a null status gives false.
            final boolean equalsExpired = status != null && status.equals("EXPIRED");
            
            if ((dirtyFlags & 3l) != 0) {
                dirtyFlags |= equalsExpired ? 0x8l : 0x4l;
            }
            exerciseText = concatExerc + year;
            // Example: status "EXPIRED" makes divider and icon2 VISIBLE; any other status sets
            // GONE, which also removes them from the layout.
            expiredVisibility = equalsExpired ? View.VISIBLE : View.GONE;
            
            // Each Integer is turned into text only when present, so a missing value clears its
            // TextView instead of showing "null".
            if (year != null) {
                yearString = year.toString();
            }
            
            if (productionYear != null) {
                productionYearString = productionYear.toString();
            }
            
            if (modelYear != null) {
                modelYearString = modelYear.toString();
            }
            hasData = (crlvData) != null;
        }
        // the detail container is shown only when both the detail and its data are present
        boolean showDetail = (dirtyFlags & 0x80l) != 0 && hasData;
        
        if ((dirtyFlags & 3l) != 0) {
            if (!hasDetail) {
                showDetail = false;
            }
            // Example: a detail with null data sets 0x80, but hasData is false, so showDetail is
            // false and the container is GONE.
            dirtyFlags |= showDetail ? 0x20l : 0x10l;
            detailVisibility = showDetail ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3l) != 0) {
            this.detailContainer.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.exerciseLabel, exerciseText);
            this.divider.setVisibility(expiredVisibility);
            this.icon2.setVisibility(expiredVisibility);
            TextViewBindingAdapter.setText(this.registrationCodeText, dataRegistrationCode);
            TextViewBindingAdapter.setText(this.plateText, dataRegistrationPlate);
            TextViewBindingAdapter.setText(this.yearText, yearString);
            TextViewBindingAdapter.setText(this.productionYearText, productionYearString);
            TextViewBindingAdapter.setText(this.modelYearText, modelYearString);
            // actionButton is the parent's field filled from slot 9, and it shows the main
            // option's title.
            TextViewBindingAdapter.setText(this.actionButton, mainOptionTitle);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        
        if (46 == variableId) {
            setCrlvDetail((br.com.dormerix.zonaazul.model.CRLVDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public ComponentCardCrlvBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twelve slots: 0 to 8 are the views bound here, 9 is the action button, and 10 and 11 are
        // the preview and QR code views.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private ComponentCardCrlvBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 10, 11 and 9 go to the parent constructor; actionButton, cleared below, is read
        // from the parent.
        super(bindingComponent, root, (RelativeLayout) bindings[10], (ImageView) bindings[11], (AppCompatButton) bindings[9]);
        this.dirtyFlags = -1L;
        detailContainer = (LinearLayout) bindings[0];
        // Clearing each tag after mapBindings has read it leaves the views without the layout's
        // binding markers.
        detailContainer.setTag(null);
        exerciseLabel = (TextView) bindings[1];
        exerciseLabel.setTag(null);
        divider = (View) bindings[2];
        divider.setTag(null);
        icon2 = (ImageView) bindings[3];
        icon2.setTag(null);
        registrationCodeText = (TextView) bindings[4];
        registrationCodeText.setTag(null);
        plateText = (TextView) bindings[5];
        plateText.setTag(null);
        yearText = (TextView) bindings[6];
        yearText.setTag(null);
        productionYearText = (TextView) bindings[7];
        productionYearText.setTag(null);
        modelYearText = (TextView) bindings[8];
        modelYearText.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }
}

/*
 * Fills a city picker row from a City held in the base class. With a city, the text reads the city
 * and state joined by a comma, the confirm button shows the global confirm label and the container
 * is visible. Without one, the text shows a no-results message, the button shows a no-location
 * label and the container is gone. setVariable for id 40 stores the city, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings recomputes all three
 * values whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.City;
import br.com.jalravo.bhz.R;

public final class ItemComboCityBinding extends CityBaseBinding  {
    
    /**
     * Bit 0x1 is the city and 0x2 a full rebind; executeBindings reads both through the 0x3 mask.
     */
    public long dirtyFlags;
    
    public ItemComboCityBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView cityText, androidx.appcompat.widget.AppCompatButton confirmButton, android.widget.LinearLayout container) {
        super(bindingComponent, root, cityText, confirmButton, container);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // Only id 40 is handled. The city is written before its bit is set, so the later pass
        // reads the newest value, and any other id returns false.
        case 40 :
            this.city = (City) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
        return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a city set during this pass
        // keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        br.com.dormerix.zonaazul.model.City cityValue = (City) this.city;
        java.lang.String cityValueState = null;
        java.lang.String cityValueCity = null;
        java.lang.String confirmButtonTitleAndroidStringHomeCitySheetNoLocationButton = null;
        int confirmButtonTextViewAndroidColorColorAccentViewGONEViewVISIBLE = 0;
        boolean cityValueNotNull = false;
        java.lang.String cityValueCityStateAndroidStringEmptyCitySheetNoResultsText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(cityValue != null) {
                cityValueState = cityValue.getState();
                cityValueCity = cityValue.getCity();
            }
            cityValueNotNull = (cityValue) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(cityValueNotNull) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
            // "Recife" and "PE" give "Recife, PE"; without a city the no-results text shows.
            cityValueCityStateAndroidStringEmptyCitySheetNoResultsText = cityValueNotNull ? kotlin.jvm.internal.Intrinsics.stringPlus(kotlin.jvm.internal.Intrinsics.stringPlus(cityValueCity, ", "), cityValueState) : ((TextView) cityText).getResources().getString(R.string.empty_city_sheet_no_results_text);
            // Both button labels are looked up from the confirm button's own resources at bind
            // time.
            confirmButtonTitleAndroidStringHomeCitySheetNoLocationButton = cityValueNotNull ? (((AppCompatButton) confirmButton).getResources().getString(R.string.global_confirm)) : (((AppCompatButton) confirmButton).getResources().getString(R.string.home_city_sheet_no_location_button_title));
            // 0x0 is View.VISIBLE and 0x8 is View.GONE. The container is shown only when a city is
            // set and is removed from the layout otherwise.
            confirmButtonTextViewAndroidColorColorAccentViewGONEViewVISIBLE = cityValueNotNull ? (0x0) : (0x8);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.cityText, cityValueCityStateAndroidStringEmptyCitySheetNoResultsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatButton) this.confirmButton, confirmButtonTitleAndroidStringHomeCitySheetNoLocationButton);
            ((LinearLayout) this.container).setVisibility(confirmButtonTextViewAndroidColorColorAccentViewGONEViewVISIBLE);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

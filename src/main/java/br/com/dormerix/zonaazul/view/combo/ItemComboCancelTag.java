package br.com.dormerix.zonaazul.view.combo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

/**
 * Confirmation page of the tag-cancel sheet (item_combo_cancel_tag): shows the vehicle's plate and
 * the tag's serial number above the slider that confirms the cancellation.
 */
public class ItemComboCancelTag extends FrameLayout {

    private final TextView plateText;
    private final TextView serialText;
    private final SlideConfirmView slideConfirm;

    public ItemComboCancelTag(Context context) {
        this(context, null);
    }

    public ItemComboCancelTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemComboCancelTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_combo_cancel_tag, this, true);
        // The layout's binding tags belong to no binding here; cleared so that the sheet's binding
        // around this view does not read them as its own slots.
        clearTags(getChildAt(0));
        plateText = findViewById(R.id.plate_text);
        serialText = findViewById(R.id.description);
        slideConfirm = findViewById(R.id.slide_confirm);
    }

    private static void clearTags(View view) {
        view.setTag(null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearTags(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Shows the plate of the vehicle whose tag is cancelled; null clears it. */
    public void setVehicle(Vehicle vehicle) {
        plateText.setText(vehicle != null ? PriceFormatter.formatPlate(vehicle.getRegistrationPlate()) : "");
    }

    public void setSerialNumber(String serialNumber) {
        serialText.setText(serialNumber);
    }

    public SlideConfirmView getSlideConfirm() {
        return slideConfirm;
    }
}

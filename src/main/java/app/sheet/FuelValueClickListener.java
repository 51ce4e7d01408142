/*
 * Click handler for an OdometerBottomSheet. Mode 0 dismisses the sheet and posts ActionRunnable
 * kind 1 to run 400 ms later; any other mode submits the typed value. Submitting reads the masked
 * input, parses it as a BigDecimal, stores it under the fuel question's field through setValues,
 * and posts ActionRunnable kind 0 to run 400 ms later.
 */
package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.FuelQuestion;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.text.StringsKt;

public final class FuelValueClickListener implements View.OnClickListener {

    public final OdometerBottomSheet owner;
    public final int mode;

    public FuelValueClickListener(OdometerBottomSheet owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final OdometerBottomSheet host;
        switch (mode) {
            case 0 -> {
                host = owner;
                host.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(host, 1), 400L);
            }
            default -> {
                submitEnteredValue();
            }
        }
    }

    private void submitEnteredValue() {
        final OdometerBottomSheet host = owner;
        host.dismiss();

        FuelQuestion fuelQuestion = host.getFuelQuestion();
        if (fuelQuestion != null) {
            final String field = fuelQuestion.getField();
            // When there is no fuel question or no field, the sheet is only dismissed and no
            // follow-up runnable is posted.
            if (field != null) {
                HashMap map = new HashMap<>();
                final String textValue = String.valueOf(host.getBinding().maskedInput.getInput().getText());
                // Drop thousands separators and turn the decimal comma into a point
                final BigDecimal parsedValue = toDecimal(StringsKt.replace(StringsKt.replace(textValue, ".", "", false), ",", ".", false));
                // For example, "1.234,5" becomes "1234.5". Text that does not parse, such as an
                // empty field, yields null; setValues is then skipped, but the follow-up is still
                // posted.
                if (parsedValue != null) {
                    map.put(field, parsedValue);
                    host.setValues(map);
                }

                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(host, 0), 400L);
            }
        }
    }

    private BigDecimal toDecimal(String text) {
        return StringsKt.toBigDecimalOrNull(text);
    }
}

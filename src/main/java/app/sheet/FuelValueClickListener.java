package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.FuelQuestion;

import java.math.BigDecimal;
import java.util.HashMap;

import text.NumberParser;
import text.StringUtils;

/**
 * Mode 0 cancels and posts follow-up action 1. Any other mode parses the entered amount and posts
 * action 0.
 */
public final class FuelValueClickListener implements View.OnClickListener {

    public final FuelValueSheet owner;
    public final int mode;

    public FuelValueClickListener(FuelValueSheet owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final FuelValueSheet host;
        switch (mode) {
            case 0 -> {
                int k = FuelValueSheet.FLAG;
                host = owner;
                host.dismissSheet();
                // The 400 ms delay lets the sheet finish dismissing before the follow-up action
                // runs.
                new Handler(Looper.getMainLooper()).postDelayed(new FuelSheetAction(host, 1), 400L);
            }
            default -> {
                submitEnteredValue();
            }
        }
    }

    private void submitEnteredValue() {
        int k = FuelValueSheet.FLAG;
        final FuelValueSheet host = owner;
        host.dismissSheet();

        FuelQuestion fuelQuestion = host.question;
        if (fuelQuestion != null) {
            final String field = fuelQuestion.getField();
            if (field != null) {
                HashMap map = new HashMap<>();
                final String textValue = String.valueOf(host.binding.input.getInput().getText());
                // Drop thousands separators and turn the decimal comma into a point
                final BigDecimal parsedValue = toDecimal(StringUtils.replace(StringUtils.replace(textValue, ".", "", false), ",", ".", false));
                if (parsedValue != null) {
                    map.put(field, parsedValue);
                    // values is replaced only when the text parses, so an unparsable entry leaves
                    // any earlier map unchanged.
                    host.values = map;
                }

                // The follow-up is posted even if parsing failed, but only when both the question
                // and its field exist.
                new Handler(Looper.getMainLooper()).postDelayed(new FuelSheetAction(host, 0), 400L);
            }
        }
    }

    private BigDecimal toDecimal(String text) {
        return NumberParser.parseDecimal(text);
    }
}

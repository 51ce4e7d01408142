package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

/**
 * The debits grouped under one fine or tax row, shown when the row is expanded: one line per debit
 * with its description on the left and its value on the right.
 */
public class TicketsGroupListView extends LinearLayout {

    public TicketsGroupListView(Context context) {
        this(context, null);
    }

    public TicketsGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Replaces the shown lines with one per debit in [items]; null or empty shows nothing. */
    public void setData(List<TaxDebitInfo> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (TaxDebitInfo item : items) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setPadding(0, padding, 0, padding);

            TextView description = new TextView(getContext());
            description.setText(item.getDescription());
            description.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
            line.addView(description, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

            TextView value = new TextView(getContext());
            value.setText(PriceFormatter.formatReal(item.getValue()));
            value.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            value.setGravity(Gravity.END);
            line.addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}

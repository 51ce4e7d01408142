/*
 * Fills the layout with one horizontal row per benefit string, each holding a 15 dp checkmark icon
 * followed by a 14 sp label. Rows are built only once, on the first call that finds the layout
 * empty. The label colour follows the theme check in UploadSource.isRunningDarkTheme.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import java.util.List;

import core.UploadSource;

public class InsuranceBenefitsLinearLayout extends LinearLayout {

    public InsuranceBenefitsLinearLayout(Context context) {
        super(context);
    }

    public InsuranceBenefitsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsuranceBenefitsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBenefits(List<String> benefits) {
        // Once rows exist, later calls are ignored, so a second list can never replace or extend
        // the first.
        if (getChildCount() != 0) {
            return;
        }

        for (int i=0; i<benefits.size(); i++) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            // The bottom padding of 20 is in raw pixels, not dp, so the spacing between rows
            // varies with screen density.
            linearLayout.setPadding(0, 0 , 0, 20);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.ic_insurance_checkmark));
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // The icon is sized in dp through AppUtils.dpToPx; on a density of 2 this gives a 30
            // by 30 px square.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) AppUtils.dpToPx(15),
                    (int) AppUtils.dpToPx(15));
            imageView.setLayoutParams(lp);


            TextView textView = new TextView(getContext());
            textView.setText(benefits.get(i));
            // The size unit defaults to scaled pixels, so the label follows the user's font-scale
            // setting.
            textView.setTextSize(14);
            textView.setPadding(30, 0, 0, 0);
            // Light grey on a dark theme, black otherwise.
            textView.setTextColor(Color.parseColor(UploadSource.isRunningDarkTheme(getContext()) ? "#cccccc" : "#000000"));

            linearLayout.addView(imageView);
            linearLayout.addView(textView);


            // Centres the icon vertically against labels that wrap onto several lines.
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            addView(linearLayout);
        }

    }
}

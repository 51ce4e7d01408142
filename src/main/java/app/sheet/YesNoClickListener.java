/*
 * Click handler for a MicroInsuranceQuestionSheet. Mode 0 stores the string "false" as the sheet's
 * value and any other mode stores "true"; both then call dismissSheet().
 */
package app.sheet;

import android.view.View;

public final class YesNoClickListener implements View.OnClickListener {

    public final int mode;
    public final MicroInsuranceQuestionSheet owner;

    public YesNoClickListener(MicroInsuranceQuestionSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                final MicroInsuranceQuestionSheet host = owner;
                // The answer is stored as a string, not a boolean, and is set before
                // dismissSheet() runs.
                host.value = "false";
                host.dismissSheet();
            }
            default -> {
                final MicroInsuranceQuestionSheet host = owner;
                host.value = "true";
                host.dismissSheet();
            }
        }
    }
}

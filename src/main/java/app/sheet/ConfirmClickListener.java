/*
 * Click handler for a MicroInsuranceSheet. Mode 0 only dismisses the sheet, while any other mode
 * first calls setConfirm(true) and then dismisses, so the confirmation is set before the sheet
 * goes away.
 */
package app.sheet;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int mode;
    public final MicroInsuranceSheet owner;

    public ConfirmClickListener(MicroInsuranceSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final MicroInsuranceSheet sheet;
        switch (mode) {
            case 0 -> {
                sheet = owner;
                int n = ConfirmSheet.FLAG;
                sheet.dismissSheet();
            }
            default -> {
                sheet = owner;
                int n = ConfirmSheet.FLAG;
                sheet.setConfirm(true);
                sheet.dismissSheet();
            }
        }
    }
}

/*
 * Click handler for a StatementView. Mode 0 sets the tag text "TYPE_SUBMIT" and any other mode
 * sets "TYPE_ACTIVATE"; both then mark the view confirmed and hide it.
 */
package app.sheet;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int mode;
    public final StatementView owner;

    public ChoiceClickListener(StatementView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final StatementView sheet;
        switch (mode) {
            case 0 -> {
                sheet = owner;
                // The tag text and the confirm flag are set before hide(), so both are already in
                // place when hide() runs.
                sheet.setTagText("TYPE_SUBMIT");
                sheet.setConfirm(true);
                sheet.hide();
            }
            default -> {
                sheet = owner;
                sheet.setTagText("TYPE_ACTIVATE");
                sheet.setConfirm(true);
                sheet.hide();
            }
        }
    }
}

package app.sheet;

import android.view.View;

/**
 * Both the default branch and mode 0 only dismiss the notice sheet.
 */
public final class ClickListener2 implements View.OnClickListener {

    public final int mode;
    public final NoticeSheet owner;

    public ClickListener2(NoticeSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final NoticeSheet sheet;
        switch (mode) {
            default -> {
                int h = NoticeSheet.FLAG;
                sheet = owner;
                sheet.dismissSheet();
            }
            case 0 -> {
                int h = NoticeSheet.FLAG;
                sheet = owner;
                sheet.dismissSheet();
            }
        }
    }
}

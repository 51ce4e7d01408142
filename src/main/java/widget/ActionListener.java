package widget;

import android.app.Activity;
import android.view.View;

import app.analytics2.DialogFactory;
import app.ui2.BaseActivity;

/**
 * Action of a message dialog's link, selected by kind. Kind 3 is "report a problem" of a rejected
 * toll tag payment, which opens the TAG topic of the help center.
 */
public final class ActionListener implements View.OnClickListener {
    public final int kind;

    public ActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = DialogFactory.findActivity(view.getContext());
        if (kind == 3 && activity instanceof BaseActivity) {
            ((BaseActivity) activity).openHelpCenter("TAG", null);
        }
    }
}

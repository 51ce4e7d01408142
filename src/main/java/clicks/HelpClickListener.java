package clicks;

import android.view.View;

import app.ui2.BaseActivity;

/**
 * Help actions of the insurance screens: kinds 21 (plan detail), 22 (document warning action
 * button), 23 (hired detail) and 24 (offers list) all open the insurer help center.
 */
public final class HelpClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int kind;

    public HelpClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
            case 22:
            case 23:
            case 24:
                activity.openHelpCenter("INSURER", null);
                break;
            default:
                break;
        }
    }
}

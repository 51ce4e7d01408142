package app.tasks;

import android.view.View;

import app.ui2.PendingBankSlipClickListener;
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.jalravo.bhz.R;

import java.util.Locale;

/**
 * A step that a screen helper posts to run later; kind picks the step and target is the helper
 * that posted it.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                // Ends the "copied" feedback of the pending bank slip screen: the check icon hides
                // and the copy button gets its own label back.
                PendingBankSlipActivity activity = ((PendingBankSlipClickListener) target).activity;
                activity.binding.icon.setVisibility(View.GONE);
                activity.binding.titleText.setText(activity.getString(R.string.global_copy).toUpperCase(Locale.getDefault()));
                return;
            }
            default:
                // Other kinds belong to helpers whose follow-up step is not part of this class.
                return;
        }
    }
}

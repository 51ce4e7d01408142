/*
 * Handles system back for one of two screens, chosen by kind, using the showConfirm flag fixed at
 * construction. On the tag recharge screen a true flag opens the leave dialog, and a false flag
 * finishes the screen. On the fueling error screen a true flag returns RESULT_OK with the incoming
 * intent, while a false flag sends the user to the main screen.
 */
package app.activity.action;

import android.content.Intent;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;

import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import app.ui2.BaseActivity;

public final class TagRechargeBackCallback extends OnBackPressedCallback {
    // 0 handles the tag recharge screen, anything else the fueling error screen.
    public final int kind;
    public final boolean showConfirm;
    public final BaseActivity host;

    public TagRechargeBackCallback(boolean showConfirm, BaseActivity baseActivity, int kind) {
        // Passing true makes the callback enabled from the start, so it intercepts back as soon as
        // it is added to a dispatcher.
        super(true);
        this.kind = kind;
        this.showConfirm = showConfirm;
        this.host = baseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                // The cast means kind 0 must be paired with a TagRechargeActivity host, or a
                // ClassCastException is thrown.
                TagRechargeActivity tagRechargeActivity = (TagRechargeActivity) this.host;
                if (this.showConfirm) {
                    tagRechargeActivity.showLeaveDialog.setValue(Boolean.TRUE);
                } else {
                    tagRechargeActivity.finish();
                    tagRechargeActivity.applyExitTransition();
                }
                return;
            }
            default: {
                // Every kind other than 0 needs a FuelingErrorActivity host for this cast to
                // succeed.
                FuelingErrorActivity fuelingErrorActivity = (FuelingErrorActivity) this.host;
                boolean showConfirm = this.showConfirm;
                Log.i("ScreenApi>", "handleOnBackPressed:FuelingErrorActivity " + showConfirm);
                if (showConfirm) {
                    // -1 is RESULT_OK; the activity's own intent is handed back as the result
                    // data.
                    fuelingErrorActivity.setResult(-1, fuelingErrorActivity.getIntent());
                    fuelingErrorActivity.finish();
                    fuelingErrorActivity.applyExitTransition();
                    return;
                }
                Intent intent = new Intent(fuelingErrorActivity, MainPlusActivity.class);
                intent.setFlags(67141632);
                fuelingErrorActivity.startActivity(intent);
                fuelingErrorActivity.applyExitTransition();
                fuelingErrorActivity.finishAfterTransition();
                return;
            }
        }
    }
}

/*
 * Opens the recharge confirmation activity under Robolectric with the autoRecharge extra set, and
 * reads each outcome from the shadow's recorded result code and the activity's finishing flag.
 * Buttons are clicked through the data binding, so the activity's own listeners produce the
 * result. Each case gets its own instance built from the same intent.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import databinding.DialogRechargeTollTagBinding;

/** Toll tag recharge confirmation: confirm returns OK, cancel closes without it, back does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RechargeZalreLorDialogTest {

    /**
     * The data-bound layout is the only child of android.R.id.content, so child 0 is its root.
     * findBinding returns null for a view not inflated through data binding, and the click below
     * would then throw.
     */
    private static DialogRechargeTollTagBinding bindingOf(Activity screen) {
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void confirmRechargesCancelAndBackDoNot() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeZalreLorDialog.class).putExtra("autoRecharge", true);
        // setup() takes the activity through create, start, resume and visible, so the layout and
        // its binding exist before any lookup.
        RechargeZalreLorDialog confirmed = Robolectric.buildActivity(RechargeZalreLorDialog.class, intent).setup().get();
        confirmed.onBackPressed();
        assertFalse(confirmed.isFinishing());
        bindingOf(confirmed).confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
        assertTrue(confirmed.isFinishing());

        // A fresh instance is needed because the first is already finishing with RESULT_OK.
        // RESULT_CANCELED is also an activity's code when none was set, so the finishing check is
        // what shows that cancel acted.
        RechargeZalreLorDialog cancelled = Robolectric.buildActivity(RechargeZalreLorDialog.class, intent).setup().get();
        bindingOf(cancelled).cancelButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }
}

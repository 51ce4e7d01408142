/*
 * Builds the recharge question activity twice from the same plain intent, once for the confirm
 * button and once for cancel, and reads the result code each one sets through its shadow.
 */
package br.com.dormerix.zonaazul.activity.tag.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tag recharge question (from the tag recharge screen): confirm answers OK, cancel closes without it, back does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RechargeZalreLorDialogTest {

    @Test
    public void confirmRechargesCancelAndBackDoNot() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeZalreLorDialog.class);
        RechargeZalreLorDialog confirmed = Robolectric.buildActivity(RechargeZalreLorDialog.class, intent).setup().get();
        // Back is pressed first to show that it leaves the dialog open before any answer.
        confirmed.onBackPressed();
        assertFalse(confirmed.isFinishing());
        confirmed.findViewById(R.id.confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
        assertTrue(confirmed.isFinishing());

        // A fresh activity is needed because the first is already finishing.
        RechargeZalreLorDialog cancelled = Robolectric.buildActivity(RechargeZalreLorDialog.class, intent).setup().get();
        cancelled.findViewById(R.id.cancel_button).performClick();
        // RESULT_CANCELED is also an activity's default result, so this holds whether or not
        // cancel sets it explicitly.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }
}

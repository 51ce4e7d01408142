/*
 * Starts the insurance document warning with the policy's CPF under "document" and the user's
 * under "userDocument". It reads the data binding back from the inflated layout and checks both
 * numbers are shown formatted. It then clicks the action button and checks which help center it
 * opens.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import databinding.ActivityInsuranceDocumentWarningBinding;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The insurance document warning sets the policy's and the user's CPF side by side and its button opens the insurer help. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsuranceDocumentWarningActivityTest {

    @Test
    public void documentsShownAndHelpOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceDocumentWarningActivity.class)
                .putExtra("document", "12345678901").putExtra("userDocument", "98765432100");
        InsuranceDocumentWarningActivity screen = Robolectric.buildActivity(InsuranceDocumentWarningActivity.class, intent).setup().get();
        // The binding is looked up from the layout's root view, the first child of the
        // android.R.id.content frame.
        ActivityInsuranceDocumentWarningBinding binding =
                DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Eleven digits come back grouped three, three, three and two: 12345678901 becomes
        // 123.456.789-01.
        assertEquals("123.456.789-01", binding.getDocument());
        assertEquals("987.654.321-00", binding.getUserDocument());

        binding.actionButton.performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        // The help center gets its category inside a nested "bundle" extra, here INSURER.
        assertEquals("INSURER", help.getBundleExtra("bundle").getString("category"));
    }
}

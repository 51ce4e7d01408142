package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two actions after registering are told apart by their words: buy credit and park. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RegisterConfirmationLabelsTest {

    @Test
    public void buttonsNameTheirActions() {
        RegisterConfirmationActivity screen = Robolectric.buildActivity(RegisterConfirmationActivity.class).setup().get();

        assertEquals(screen.getString(R.string.menu_buy_credits_title), screen.binding.primaryButton.getText().toString());
        assertEquals(screen.getString(R.string.public_parking_park_button_title), screen.binding.secondaryButton.getText().toString());
    }
}

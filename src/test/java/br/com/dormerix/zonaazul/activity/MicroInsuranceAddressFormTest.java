/*
 * Opens the address screen with only an activationId, types into six input fields and checks that
 * the screen's userAddress holds each value. No submit is pressed, so the fields must fill the
 * address as their text changes. Unlike the other test classes here, this one does not change the
 * VM name or instrument Retrofit.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the user types into the address form is kept in the address the screen hands on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MicroInsuranceAddressFormTest {

    @Test
    public void typedFieldsFillTheAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceAddressActivity.class)
                .putExtra("activationId", 812L);
        MicroInsuranceAddressActivity screen = Robolectric.buildActivity(MicroInsuranceAddressActivity.class, intent).setup().get();
        // Advancing the looper by 400 ms lets delayed startup work run before any field is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // setText on each input's EditText fires its text watchers as typing would, including for
        // a short zip code such as 30140.
        screen.getBinding().inputZipCode.getEditText().setText("30140");
        screen.getBinding().inputStreet.getEditText().setText("Rua da Bahia");
        screen.getBinding().inputNumber.getEditText().setText("1200");
        screen.getBinding().inputComplement.getEditText().setText("Sala 3");
        screen.getBinding().inputDistrict.getEditText().setText("Centro");
        screen.getBinding().inputCity.getEditText().setText("Belo Horizonte");
        // Runs any updates the watchers posted to the main looper before the address is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("30140", screen.userAddress.getZipCode());
        assertEquals("Rua da Bahia", screen.userAddress.getStreet());
        assertEquals("1200", screen.userAddress.getNumber());
        assertEquals("Sala 3", screen.userAddress.getComplement());
        assertEquals("Centro", screen.userAddress.getDistrict());
        assertEquals("Belo Horizonte", screen.userAddress.getCity());
    }
}

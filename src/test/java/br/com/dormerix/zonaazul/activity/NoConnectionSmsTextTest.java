package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.support.CityProvider;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SMS alternative spells out what to send, with the plate highlighted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class NoConnectionSmsTextTest {

    /** The stored city is handed to the text as an object: it must not show up in it. */
    @Test
    public void smsTextShowsDocumentAndPlate() {
        User user = new User();
        user.setId(5L);
        user.setDocument("52998224725");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        CityProvider.setCurrentCity(new City("9901", "Belo Horizonte", "BHZ", "MG", null, null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoConnectionDetailActivity.class).putExtra("plate", "ABC1D23");
        NoConnectionDetailActivity detail = Robolectric.buildActivity(NoConnectionDetailActivity.class, intent).setup().get();

        assertEquals("Envie 52998224725 por SMS para ABC1D23", detail.binding.tertiaryText.getText().toString());
    }
}

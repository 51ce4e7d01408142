/*
 * Stores a user in the default Realm, opens the profile edit screen, presses the button with the
 * text SALVAR and checks the user object the screen prepared for sending. With no server
 * answering, the test waits for the error and expects the screen to stay open. The stored user is
 * removed after each test.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile edit form sends the signed-in user's edited data; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class AccountUserEditActivityTest extends NoServerTest {

    @After
    public void clearUser() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    @Test
    public void savingSendsEditedUser() throws Exception {
        User user = new User();
        user.setId(1L);
        user.setName("Ana Souza");
        user.setEmail("ana@example.org");
        user.setDocument("52998224725");
        user.setPhoneNumber("+5511987654321");
        user.setBirthdate("1990-12-25");
        Realm realm = Realm.getDefaultInstance();
        // The user is written before the screen is built, so it is already stored when the screen
        // is created.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        AccountUserEditActivity screen = Robolectric.buildActivity(AccountUserEditActivity.class).setup().get();
        ComposeNodes.click(screen, "SALVAR");

        User sent = screen.getUserHolder().user;
        // The sent user keeps the phone in its +5511987654321 form and the birthdate as
        // 1990-12-25; the document is not checked here.
        assertEquals("Ana Souza", sent.getName());
        assertEquals("ana@example.org", sent.getEmail());
        assertEquals("+5511987654321", sent.getPhoneNumber());
        assertEquals("1990-12-25", sent.getBirthdate());
        // awaitErrorShown comes from NoServerTest; after the error the screen must still be open,
        // so a failed save does not finish it.
        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }
}

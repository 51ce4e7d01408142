package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The city sheet of the main screen: confirming the offered city selects it.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MainCitySheetTest extends NoServerTest {

    @Test
    public void confirmSelectsOfferedCity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The side menu's items come from menu resources the tree lacks (res/menu), as in MainActivityTest.
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();

        City city = new City("9901", "Recife", "REC", "PE", null, null);
        main.updateCityCombos(city);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View confirm = main.getCityCombo().findViewById(R.id.confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(city, main.getSelectedCity());

        // Without a city (its lookup failed) the row shows the no-results text, not "null, null".
        main.updateCityCombos(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = (View) main.getCityCombo().findViewById(R.id.confirm).getParent();
        assertEquals("Nenhuma cidade encontrada", ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
    }
}

package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tag request starts with the personal data; a name and a valid phone let it go on to the vehicle step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TagRequestActivityTest {

    /** Compose's global snapshot observer belongs to the first test's looper: changes are applied by hand. */
    private static void settle() {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalDataLeadsToVehicleStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRequestActivity.class);
        TagRequestActivity screen = Robolectric.buildActivity(TagRequestActivity.class, intent).setup().get();
        assertNotNull(ComposeNodes.withText(screen, "Dados pessoais"));

        ComposeNodes.type(screen, "Nome completo", "Maria da Silva");
        settle();
        ComposeNodes.type(screen, "Celular com DDD", "11987654321");
        settle();
        ComposeNodes.click(screen, "Continuar");
        settle();

        assertNotNull("vehicle step not shown: " + ComposeNodes.allTexts(screen),
                ComposeNodes.withText(screen, "Selecionar veículo da tag"));
        assertNull(ComposeNodes.withText(screen, "Nome completo"));
    }
}

package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tag request's phone field shows the typed digits through its mask. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TagRequestTypingTest {

    @Test
    public void typedPhoneShowsThroughItsMask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRequestActivity.class);
        TagRequestActivity screen = Robolectric.buildActivity(TagRequestActivity.class, intent).setup().get();

        ComposeNodes.type(screen, "Celular com DDD", "11987654321");
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode field = ComposeNodes.withText(screen, "(11) 98765-4321");
        assertNotNull("phone not masked: " + ComposeNodes.allTexts(screen), field);
        assertEquals("(11) 98765-4321",
                ((AnnotatedString) field.getConfig().get(SemanticsProperties.INSTANCE.getEditableText())).getText());
    }
}

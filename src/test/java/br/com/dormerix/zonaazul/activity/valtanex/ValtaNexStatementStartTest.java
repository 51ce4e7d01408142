package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A form question opens uncovered; its loader shows only while an answer is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexStatementStartTest {

    @Test
    public void questionIsNotCoveredByLoader() throws Exception {
        FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"intro\",\"title\":\"Obrigado por participar\",\"type\":\"statement\"}");
        ValtaNexStatementActivity screen = Robolectric.buildActivity(ValtaNexStatementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}

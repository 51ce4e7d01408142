/*
 * Checks the tag offer screen's button labels and its two exits. Subscribe starts the tag request
 * screen with a REQUEST_CODE extra of 371, and close finishes the offer.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tag offer sends the user on to request a tag; close leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorSubscribeActivityTest {

    @Test
    public void subscribeOpensTagRequest() {
        ZalreLorSubscribeActivity screen = Robolectric.buildActivity(ZalreLorSubscribeActivity.class).setup().get();
        // Labels are compared with the string resources rather than literals, so the check holds
        // for whatever text those resources hold.
        assertEquals(screen.getString(R.string.global_learn_more), ((TextView) screen.findViewById(R.id.learn_more_button)).getText().toString());
        assertEquals(screen.getString(R.string.zul_toll_subscribe), ((TextView) screen.findViewById(R.id.subscribe_button)).getText().toString());

        screen.findViewById(R.id.subscribe_button).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagRequestActivity.class.getName(), request.getComponent().getClassName());
        // The code travels as an int extra, not through startActivityForResult. With the default
        // of 0, a missing extra fails the check.
        assertEquals(371, request.getIntExtra("REQUEST_CODE", 0));

        screen.findViewById(R.id.close_button).performClick();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Runs the CCB terms screen against requests caught on the default EventBus. Requests records the
 * terms request posted at setup and the preview request posted when the link is tapped. The test
 * answers each with a CcbTermsEvent or a ResponseBodyEvent built around it. The order is fixed
 * because the link's text "Ver CCB" comes from the terms answer. It then checks that the answered
 * bytes end up in a file handed to PDFRendererActivity, and that submit finishes the screen with
 * RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.CcbPreviewHolder;
import app.events.CcbTermsEvent;
import app.events.ResponseBodyEvent;
import app.events.VoidMarker;
import br.com.dormerix.zonaazul.model.CCBTerms;
import host.ProviderStart;
import java.io.File;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CCB terms screen shows the loaded terms; the preview link saves the CCB document and opens it; the button accepts the CCB. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CBBTermsActivityTest {

    /** Catches the requests the screen posts, as the app's request handlers receive them. */
    public static class Requests {
        /**
         * Each field keeps the last request of its type posted while registered, and stays null if
         * none came.
         */
        VoidMarker terms;
        CcbPreviewHolder preview;

        @Subscribe
        public void onEvent(VoidMarker request) {
            terms = request;
        }

        @Subscribe
        public void onEvent(CcbPreviewHolder request) {
            preview = request;
        }
    }

    @Test
    public void termsShownAndPreviewOpensDocument() {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        // The finally block unregisters even when an assertion fails, so the subscriber never
        // outlives this test.
        try {
            CBBTermsActivity screen = Robolectric.buildActivity(CBBTermsActivity.class).setup().get();
            assertNotNull("terms not requested", requests.terms);
            EventBus.getDefault().post(new CcbTermsEvent(requests.terms, new CCBTerms("Termos", "Texto da CCB", "Ver CCB")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("terms title not shown", shows(screen.getWindow().getDecorView(), "Termos") != null);

            // A tap on the preview link, as the finger gives it to the window
            View link = shows(screen.getWindow().getDecorView(), "Ver CCB");
            int[] at = new int[2];
            link.getLocationInWindow(at);
            // DOWN then UP on one point, 5 px in from the link's left edge and at half its height.
            // Both go through the window's own touch dispatch rather than a direct click on the
            // view.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + link.getHeight() / 2f, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("preview not requested", requests.preview);
            EventBus.getDefault().post(new ResponseBodyEvent(requests.preview,
                    ResponseBody.create(new byte[]{'%', 'P', 'D', 'F'}, MediaType.parse("application/pdf"))));
            shadowOf(Looper.getMainLooper()).idle();

            Intent pdf = shadowOf(screen).getNextStartedActivity();
            assertEquals(PDFRendererActivity.class.getName(), pdf.getComponent().getClassName());
            // The saved file comes back as a Uri extra named "imageUri", and its path must exist
            // on disk.
            Uri file = pdf.getParcelableExtra("imageUri");
            assertTrue(new File(file.getPath()).exists());

            // The submit id comes from the R class of the br.com.jalravo.bhz package, not from the
            // activity's own package.
            screen.findViewById(br.com.jalravo.bhz.R.id.submit).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; partial
     * matches don't count, and null means no match.
     */
    private static View shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shows(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CCB terms screen shows the loaded terms; the preview link saves the CCB document and opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CBBTermsActivityTest {

    /** Catches the requests the screen posts, as the app's request handlers receive them. */
    public static class Requests {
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
        try {
            CBBTermsActivity screen = Robolectric.buildActivity(CBBTermsActivity.class).setup().get();
            assertNotNull("terms not requested", requests.terms);
            EventBus.getDefault().post(new CcbTermsEvent(requests.terms, new CCBTerms("Termos", "Texto da CCB", "Ver CCB")));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("terms title not shown", shows(screen.getWindow().getDecorView(), "Termos"));

            screen.findViewById(br.com.jalravo.bhz.R.id.submit).performClick();
            assertNotNull("preview not requested", requests.preview);
            EventBus.getDefault().post(new ResponseBodyEvent(requests.preview,
                    ResponseBody.create(new byte[]{'%', 'P', 'D', 'F'}, MediaType.parse("application/pdf"))));
            shadowOf(Looper.getMainLooper()).idle();

            Intent pdf = shadowOf(screen).getNextStartedActivity();
            assertEquals(PDFRendererActivity.class.getName(), pdf.getComponent().getClassName());
            Uri file = pdf.getParcelableExtra("imageUri");
            assertTrue(new File(file.getPath()).exists());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

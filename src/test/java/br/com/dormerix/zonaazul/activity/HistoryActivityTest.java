package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The purchase history asks for its first page on start; with no server it stops loading, and the connection error retry asks again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class HistoryActivityTest {

    @Test
    public void requestsFirstPageAndStopsLoadingOnFailure() throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(Integer.valueOf(1), history.historyRequest.id);
        assertNull(history.historyRequest.type);

        for (int i = 0; i < 150 && history.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(history.binding.loadingView.isShowing());
    }

    @Test
    public void connectionErrorRetryAsksAgain() throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Object first = history.historyRequest;
        for (int i = 0; i < 150 && history.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        history.dismissPopup.getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame(first, history.historyRequest);
    }
}

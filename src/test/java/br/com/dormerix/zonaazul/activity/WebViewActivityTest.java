package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Offline, the web page is not loaded and the loader does not stay up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WebViewActivityTest {

    @Test
    public void offlineSkipsLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.org/about");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertNull(shadowOf(page.binding.webView).getLastLoadedUrl());
        assertFalse(page.binding.loadingView.isShowing());
    }
}

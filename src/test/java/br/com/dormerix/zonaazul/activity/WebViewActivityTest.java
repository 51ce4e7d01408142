package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Offline, the web page is not loaded and the loader does not stay up; the page's views lie in their places. */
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

    /**
     * A page (the price check's report) lies under its app bar with no rating block and no accept button; the
     * registration's terms, which echo their REQUEST_CODE back, add the accept button under the page, locked
     * until the page is read to its end.
     */
    @Test
    public void pageLiesUnderItsAppBarAndOnlyTermsOfferTheAcceptButton() {
        Intent report = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Consulta veicular completa").putExtra("url", "http://127.0.0.1:8080/tax/checkprice/report");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, top(page.binding.appBar));
        assertTrue(top(page.binding.footerLayout) >= page.binding.appBar.getHeight());
        assertFalse(page.binding.formBinding.titleText.isShown());
        assertFalse(page.binding.titleText.isShown());

        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class, new Intent(report)
                .putExtra("title", "Termos de uso").putExtra("REQUEST_CODE", 152)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.binding.titleText.isShown());
        assertFalse(terms.binding.titleText.isEnabled());
        assertTrue(top(terms.binding.titleText) >= top(terms.binding.footerLayout) + terms.binding.footerLayout.getHeight());
        assertFalse(terms.binding.formBinding.titleText.isShown());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}

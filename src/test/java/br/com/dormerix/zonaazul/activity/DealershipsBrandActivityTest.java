package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.events.ServiceListEvent;
import br.com.dormerix.zonaazul.model.Automaker;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The brand picker loads the automakers (without a server it shows the error); it lists the loaded automakers, narrows them as the user types, and returns the tapped brand. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class DealershipsBrandActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Without a server the screen's own request fails; waits until that failure has ended the loading. */
    private static void awaitFailedLoad(View loading) throws InterruptedException {
        for (int i = 0; i < 150 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("still loading", View.GONE, loading.getVisibility());
    }

    private static void type(DealershipsBrandActivity screen, String text) {
        screen.binding.searchInput.getInputText().setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void typedQueryNarrowsListAndTapReturnsBrand() throws Exception {
        DealershipsBrandActivity screen = Robolectric.buildActivity(DealershipsBrandActivity.class).setup().get();
        awaitFailedLoad(screen.binding.loadingView);
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue("no error alert", content.getChildAt(content.getChildCount() - 1) instanceof AlertDialogHelper);
        // The automaker list as the request's reply delivers it.
        EventBus.getDefault().post(new ServiceListEvent(screen.automakersRequest, Arrays.asList(
                new Automaker(1L, "Fiat", null), new Automaker(2L, "Ford", null), new Automaker(3L, "Honda", null))));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());

        type(screen, "Fo");
        assertEquals(1, list.getAdapter().getItemCount());
        type(screen, "Zz");
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        type(screen, "Ho");
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Automaker picked = shadowOf(screen).getResultIntent().getParcelableExtra("DEALERSHIP_BRAND_EXTRA");
        assertEquals("Honda", picked.getName());
    }
}

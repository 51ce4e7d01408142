/*
 * Opens the fine appeal dashboard. Its real load fails against the missing server, and the test
 * waits until the error alert appears. A loaded dashboard is then posted through the event bus, as
 * the load's reply would deliver it. The tests check the list, that the terms barrier opens once,
 * how a tapped item routes by its status, and that a real touch on the add button starts a new
 * appeal. The alert search, with its polling of both real time and the main looper, is shared by
 * all three tests.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.events.FineAppealDashboardLoaded;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fine appeal dashboard loads the user's appeals (without a server the error shows); a loaded dashboard lists
 * them, opens the terms barrier once, and a tapped appeal opens its summary or its document step by status.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FineAppealDashboardActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous VM name, which is kept for the restore.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Checks the content views for up to 150 rounds of 100 ms and returns the first error alert
     * found, or null after about 15 seconds.
     */
    private static AlertDialogHelper awaitAlert(FineAppealDashboardActivity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(c);
            }
        }
        return null;
    }

    @Test
    public void failedLoadShowsError() throws Exception {
        FineAppealDashboardActivity screen = Robolectric.buildActivity(FineAppealDashboardActivity.class).setup().get();
        assertNotNull("no error alert after the failed load", awaitAlert(screen));
        // After the failure the loading view is gone rather than only invisible.
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void loadedDashboardListsAppealsAndOpensByStatus() throws Exception {
        FineAppealDashboardActivity screen = Robolectric.buildActivity(FineAppealDashboardActivity.class).setup().get();
        // The failed load is waited out first, so the real request has ended before the dashboard
        // is posted.
        awaitAlert(screen);
        FineAppealDashboard dashboard = new Gson().fromJson("{\"showTermsOnOpen\":true,\"items\":["
                + "{\"id\":1,\"status\":\"AVAILABLE\",\"title\":\"Multa 1\"},"
                + "{\"id\":2,\"status\":\"PENDING_DOCUMENTS\",\"title\":\"Multa 2\"}]}", FineAppealDashboard.class);
        // The dashboard as the load request's reply delivers it, twice.
        EventBus.getDefault().post(new FineAppealDashboardLoaded(screen.getDashboardHolder(), dashboard));
        // The second identical post checks that duplicate delivery does not open the barrier
        // twice.
        EventBus.getDefault().post(new FineAppealDashboardLoaded(screen.getDashboardHolder(), dashboard));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.getBinding().container.getVisibility());
        assertEquals(View.GONE, screen.getBinding().noResults.getVisibility());
        // "showTermsOnOpen" is true, so loading opens the terms barrier.
        Intent barrier = shadowOf(screen).getNextStartedActivity();
        assertEquals(FineAppealBarrierActivity.class.getName(), barrier.getComponent().getClassName());
        // After the first barrier intent is taken, no further start is queued.
        assertNull("the barrier opens once", shadowOf(screen).getNextStartedActivity());

        RecyclerView list = screen.getBinding().vehicleRecycler;
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create view holders; without this, no holder
        // exists to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // "AVAILABLE" opens the appeal's summary.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FineAppealResumeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // "PENDING_DOCUMENTS" opens the document step.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FineAppealDocumentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The add button shows its picture with a size, and a finger's tap on it starts a new appeal. */
    @Test
    public void addButtonStartsANewAppeal() throws Exception {
        FineAppealDashboardActivity screen = Robolectric.buildActivity(FineAppealDashboardActivity.class).setup().get();
        // Hiding the error alert uncovers the screen, so the touch below can reach the button.
        awaitAlert(screen).hide();
        EventBus.getDefault().post(new FineAppealDashboardLoaded(screen.getDashboardHolder(), new Gson().fromJson("{\"items\":[]}", FineAppealDashboard.class)));
        // One second of looper time lets the empty list bind and the button settle before its size
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        com.google.android.material.floatingactionbutton.FloatingActionButton add = screen.getBinding().add;
        // Fails unless the button is shown, has a drawable and has a nonzero width.
        assertEquals("the add button shows no picture", true, add.isShown() && add.getDrawable() != null && add.getWidth() > 0);
        int[] at = new int[2];
        // Window coordinates are used because the touch is sent to the decor view.
        add.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        // A down event and then an up event 50 ms later, at the button's center, pass through
        // normal touch routing. The button gets the tap only if nothing above it takes the touch.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + add.getWidth() / 2f, at[1] + add.getHeight() / 2f, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, at[0] + add.getWidth() / 2f, at[1] + add.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the add button took no tap", next);
        // The add button leads to the vehicle step to start a new appeal.
        assertEquals(FineAppealVehicleActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Opens the CRLV debit screen with two stored vehicles, shows its vehicle sheet, finds the list
 * row bound to vehicle 4 and clicks it. It then checks that vehicle 4 became the screen's vehicle
 * and that its plate went into the debit request. Before each test the Compose window recomposer
 * factory is replaced by one built with VehicleCRLVActivityTest.HoldInfiniteAnimations. After each
 * test the lifecycle-aware default factory is put back, so later tests in the same process get the
 * usual recomposer.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The debit screens (here the CRLV screen) carry the vehicle selection sheet: a vehicle picked in
 * it becomes the screen's vehicle and its debits are asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleDebitsVehicleSheetTest extends NoServerTest {

    @Before
    public void holdInfiniteAnimations() {
        // The factory must be set before the activity is built, because the recomposer is created
        // when the screen's Compose views attach to their window.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new VehicleCRLVActivityTest.HoldInfiniteAnimations(), null));
    }

    @After
    public void restoreRecomposer() {
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Test
    public void vehiclePickedInSheetIsLoaded() {
        // Two vehicles are stored so the test picks the second one, id 4, and a wrong pick shows
        // up as id 3 in the assertions.
        storedVehicle(3L, "ABC1D23");
        storedVehicle(4L, "XYZ9A87");
        VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();

        screen.vehicleSheet.showVehicles();
        // Runs the work posted by showVehicles, so the sheet's list has its adapter items before
        // it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.vehicleSheet.findViewById(R.id.recycler);
        // An explicit measure and layout at an exact 1080 by 1920 size make the RecyclerView
        // create and bind its row views, so the loop below has children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Stops at the first child whose adapter item is the Vehicle with id 4; items of other
        // types, such as headers, fail the instanceof test and are skipped.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            Object item = ((adapters.BindingRecyclerAdapter) list.getAdapter()).getItem(position);
            if (item instanceof Vehicle && ((Vehicle) item).getId() == 4L) row = child;
        }
        assertNotNull("no row for the second vehicle", row);
        // The click's handler may post work, so the looper is idled before the screen's state is
        // read.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Long.valueOf(4L), screen.vehicle.getId());
        assertEquals("XYZ9A87", screen.getDebitRequestEvent().request.registrationPlate);
    }
}

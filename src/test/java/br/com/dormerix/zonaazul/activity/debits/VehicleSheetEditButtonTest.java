/*
 * Checks that a vehicle row in the sheet of VehicleCRLVActivity hides its edit button until the
 * row's binding is switched to "EDIT". The test stores one vehicle and builds the activity. It
 * then opens the sheet and drains the main looper, and forces a measure and layout so the
 * RecyclerView has a child row to inspect. Compose's window recomposer factory, a process-wide
 * policy, is replaced before the test and put back after it.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.VehicleItemBinding;
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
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

/** The vehicle rows of the selection sheet show their edit (delete) button only in edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleSheetEditButtonTest extends NoServerTest {

    @Before
    public void holdInfiniteAnimations() {
        // Compose windows created during the test get a lifecycle-aware recomposer built with
        // VehicleCRLVActivityTest.HoldInfiniteAnimations as its coroutine context.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new VehicleCRLVActivityTest.HoldInfiniteAnimations(), null));
    }

    @After
    public void restoreRecomposer() {
        // WindowRecomposerPolicy is a singleton, so leaving the test factory installed would carry
        // it into later tests in the same run.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Test
    public void editButtonFollowsEditMode() {
        // Seeds a vehicle with id 3 so the sheet's list has a row at index 0.
        storedVehicle(3L, "ABC1D23");
        VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();

        screen.vehicleSheet.showVehicles();
        // Runs the work that showVehicles posted to the paused main looper before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.vehicleSheet.findViewById(R.id.recycler);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create and bind its rows
        // now; before layout it has no child views and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        View edit = row.findViewById(R.id.edit_button);
        assertNotNull(edit);
        assertEquals(View.GONE, edit.getVisibility());

        // Takes the binding back from the row view so the test drives the same object the adapter
        // bound.
        VehicleItemBinding binding = (VehicleItemBinding) androidx.databinding.DataBindingUtil.getBinding(row);
        // Sets binding variable id 36 to the string "EDIT" through the generic setter. Data
        // binding applies changes lazily, so executePendingBindings on the next line pushes the
        // new value into the views before the visibility is read.
        binding.setVariable(36, "EDIT");
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, edit.getVisibility());
    }
}

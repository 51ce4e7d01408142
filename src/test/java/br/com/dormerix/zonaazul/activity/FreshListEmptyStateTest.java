package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * List screens ask for their list when they open; until the reply says the list is empty, the
 * "no results" notice stays hidden instead of showing over the list that is loading.
 * Their requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screens' layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FreshListEmptyStateTest extends NoServerTest {

    @Test
    public void loadingListsShowNoEmptyNotice() {
        DealershipsBrandActivity brands = Robolectric.buildActivity(DealershipsBrandActivity.class).setup().get();
        assertEquals(View.GONE, brands.binding.emptyView.getVisibility());

        FineAppealDashboardActivity appeals = Robolectric.buildActivity(FineAppealDashboardActivity.class).setup().get();
        assertEquals(View.GONE, appeals.getBinding().noResults.getVisibility());
    }
}

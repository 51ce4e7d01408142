package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ItemFeatureJetpackBinding;
import app.databinding.ItemFeatureStackLargeBinding;
import adapters.BindingViewHolder;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStack;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import home.DashboardAdapter;
import host.ProviderStart;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home's compose cards (a stack of pages, a jetpack card, a large image) get the card they stand for; a tapped image card is handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class HomeDashboardCardsTest {

    @Test
    public void composeCardsDrawTheirOwnDashboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardAdapter adapter = new DashboardAdapter(activity);
        Dashboard plain = new Dashboard();
        plain.setId("ZONA_AZUL");
        Dashboard stack = new Dashboard();
        stack.setId("STACK");
        stack.setStack(new DashboardStack());
        Dashboard jetpack = new Dashboard();
        jetpack.setId("FUEL");
        jetpack.setStyle("JETPACK");
        adapter.submitItems(Arrays.asList(plain, stack, jetpack));

        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder stackRow = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder((BindingViewHolder) stackRow, 1);
        RecyclerView.ViewHolder jetpackRow = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder((BindingViewHolder) jetpackRow, 2);

        assertSame(stack, ((ItemFeatureStackLargeBinding) ((BindingViewHolder) stackRow).binding).stackLarge.getDashboardState().getValue());
        assertSame(jetpack, ((ItemFeatureJetpackBinding) ((BindingViewHolder) jetpackRow).binding).dashboard.getDashboardState().getValue());
    }

    @Test
    public void tappedImageCardGoesToTheListenerWithThatCard() {
        Activity activity = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        DashboardAdapter adapter = new DashboardAdapter(activity);
        Dashboard plain = new Dashboard();
        plain.setId("ZONA_AZUL");
        Dashboard image = new Dashboard();
        image.setId("INSURANCE");
        image.setStyle("LARGE");
        image.setContentLayout("IMAGE");
        image.setTitle("Seguro auto");
        adapter.submitItems(Arrays.asList(plain, image));
        Object[] tapped = new Object[2];
        adapter.setOnItemClickListener((view, item, position) -> { tapped[0] = item; tapped[1] = position; });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        ComposeNodes.click(activity, "Seguro auto");
        assertSame(image, tapped[0]);
        assertEquals(1, tapped[1]);
    }
}

package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.flow.FlowLauncher;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.InsuranceOfferFeatured;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import events.InsuranceOffersEvent;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurance flow lists the offers it loads; an offer opens the screen that fits its status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsuranceOfferActivityTest {

    @Test
    public void offersListedAndOfferOpensByStatus() {
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        new FlowLauncher(host, "INSURANCE").launch(-1);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(InsuranceOfferActivity.class.getName(), flow.getComponent().getClassName());
        InsuranceOfferActivity screen = Robolectric.buildActivity(InsuranceOfferActivity.class, flow).setup().get();
        assertNotNull("offers not requested", screen.offersRequest);

        InsuranceOfferFeatured featured = new Gson().fromJson("{\"description\":\"Proteja seu carro\",\"items\":["
                + "{\"id\":7,\"planId\":70,\"title\":\"Seguro auto\",\"status\":\"AVAILABLE\"},"
                + "{\"id\":8,\"planId\":80,\"title\":\"Seguro vidros\",\"status\":\"SUBSCRIBED\"}]}",
                InsuranceOfferFeatured.class);
        EventBus.getDefault().post(new InsuranceOffersEvent(screen.offersRequest, featured));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, screen.binding.recyclerView.getAdapter().getItemCount());
        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1080, 1920);
        View subscribed = screen.binding.recyclerView.getChildAt(2).findViewById(R.id.see_more_button);
        subscribed.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceHiredDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_OFFER_ID"));
        assertEquals(80L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_PLAN_ID"));
    }
}

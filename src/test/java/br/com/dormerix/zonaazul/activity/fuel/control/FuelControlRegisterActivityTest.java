package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import app.events.FuelQuestionsFailure;
import app.events.CityListCacheHolder;
import app.events.ReceiptsEvent;
import br.com.dormerix.zonaazul.model.FuelAnswer;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.model.FuelType;
import host.ProviderStart;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fueling register asks the questions of the picked fuel one page each: an empty answer is
 * refused, a Brazilian-format amount is kept as a number and, after the last question, the
 * station step opens with the answers.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlRegisterActivityTest {

    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Sees the question requests the screen posts and the failures that answer them without a server. */
    public static class Requests {
        final List<CityListCacheHolder> sent = new ArrayList<>();
        int failed;

        @Subscribe
        public void onEvent(CityListCacheHolder request) {
            sent.add(request);
        }

        @Subscribe
        public void onEvent(FuelQuestionsFailure failure) {
            failed++;
        }
    }

    @Test
    public void answeredAmountGoesOnToTheStationStep() throws Exception {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Bundle picked = new Bundle();
            picked.putParcelable("fuelType", new FuelType("GASOLINE", "COMMON", "Gasolina comum", "L"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlRegisterActivity.class)
                    .putExtra("bundle", picked);
            FuelControlRegisterActivity screen = Robolectric.buildActivity(FuelControlRegisterActivity.class, intent).setup().get();
            assertEquals(1, requests.sent.size());
            assertEquals("GASOLINE", requests.sent.get(0).fuelType);
            for (int i = 0; i < 150 && requests.failed == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Every app started in this JVM has put its request handler on the shared bus, so one
            // request may be answered more than once.
            assertTrue("the request without a server did not fail", requests.failed >= 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            List<FuelQuestion> questions = new ArrayList<>();
            questions.add(new FuelQuestion("total", "Valor total", "Quanto pagou?", "R$", "left", null, 2));
            EventBus.getDefault().post(new ReceiptsEvent(screen.getLastOrder(), questions));
            shadowOf(Looper.getMainLooper()).idle();
            screen.lockableViewPager.measure(0, 0);
            screen.lockableViewPager.layout(0, 0, 1080, 1920);
            assertEquals(1, screen.getMaskedInputs().size());
            assertNull("the amount field shows a made-up hint", screen.getMaskedInputs().get(0).maskedInput.getInput().getHint());

            screen.binding.footerLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("an empty answer was taken", shadowOf(screen).getNextStartedActivity());

            screen.getMaskedInputs().get(0).maskedInput.getInput().setText("1.234,56");
            screen.binding.footerLayout.performClick();

            Intent stations = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the station step was not opened", stations);
            assertEquals(FuelControlGasStationListActivity.class.getName(), stations.getComponent().getClassName());
            Bundle sent = stations.getBundleExtra("bundle");
            sent.setClassLoader(FuelAnswer.class.getClassLoader());
            ArrayList<FuelAnswer> answers = sent.getParcelableArrayList("answers");
            assertEquals(1, answers.size());
            assertEquals("total", answers.get(0).getField());
            assertEquals(0, new BigDecimal("1234.56").compareTo(answers.get(0).getAnswer()));
            ArrayList<FuelType> pills = sent.getParcelableArrayList("selectedItems");
            assertEquals("R$ 1.234,56", pills.get(1).getTitle());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    /** Under the question pages, the submit footer keeps its room inside the window. */
    @Test
    public void submitIsLaidOutUnderThePages() {
        Bundle picked = new Bundle();
        picked.putParcelable("fuelType", new FuelType("GASOLINE", "COMMON", "Gasolina comum", "L"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlRegisterActivity.class)
                .putExtra("bundle", picked);
        FuelControlRegisterActivity screen = Robolectric.buildActivity(FuelControlRegisterActivity.class, intent).setup().get();
        View submit = screen.binding.footerLayout;
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        assertTrue(submit.getHeight() > 0);
        assertTrue(at[1] + submit.getHeight() <= screen.getWindow().getDecorView().getHeight());
    }
}

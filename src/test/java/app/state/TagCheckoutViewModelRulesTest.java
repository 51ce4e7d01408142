package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;

import api.ZalreLorApi;

import app.fuel.api.ClientWrapper;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.model.Recharge;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.model.TagCheckoutBody;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TagOrderFinish;
import br.com.dormerix.zonaazul.model.TagPayment;
import br.com.dormerix.zonaazul.model.TagRequest;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

/**
 * The tag request form's rules: which vehicles the order is for (at most four, the oldest
 * replaced on request), what a saved delivery address fills in, and the request body built from
 * the form for the quote and the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.ProviderStart.class)
public class TagCheckoutViewModelRulesTest {

    private static Vehicle vehicle(long id, String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        return vehicle;
    }

    private static FormState form(TagCheckoutViewModel viewModel) {
        return viewModel.getState().getValue().getForm();
    }

    @Test
    public void tagOrderIsBuiltFromTheChosenVehiclesAndSavedAddress() {
        TagCheckoutViewModel viewModel = new TagCheckoutViewModel(new ClientWrapper(null, 21), new SavedStateHandle());

        // The vehicle the screen was opened for is selected by default, only while nothing is.
        Vehicle first = vehicle(1, "AAA1A11");
        viewModel.selectVehicle(first, false, false);
        viewModel.selectDefaultVehicle(Arrays.asList(vehicle(9, "ZZZ9Z99"), vehicle(1, "AAA1A11")));
        assertEquals(Collections.singletonList("AAA1A11"), form(viewModel).getRegistrationPlates());
        viewModel.selectDefaultVehicle(Collections.singletonList(vehicle(9, "ZZZ9Z99")));
        assertEquals(1, viewModel.getState().getValue().getSelectedVehicles().size());

        // At most four; a fifth is refused unless the oldest may be replaced; a second tap removes.
        viewModel.setScreen(CheckoutStep.Vehicles);
        viewModel.toggleVehicle(vehicle(2, "BBB2B22"), false);
        viewModel.toggleVehicle(vehicle(3, null), false);
        viewModel.toggleVehicle(vehicle(4, "DDD4D44"), false);
        viewModel.toggleVehicle(vehicle(5, "EEE5E55"), false);
        assertEquals(Arrays.asList("AAA1A11", "BBB2B22", "DDD4D44"), form(viewModel).getRegistrationPlates());
        viewModel.toggleVehicle(vehicle(5, "EEE5E55"), true);
        assertEquals(Arrays.asList("BBB2B22", "DDD4D44", "EEE5E55"), form(viewModel).getRegistrationPlates());
        viewModel.toggleVehicle(vehicle(2, "BBB2B22"), false);
        assertEquals(Arrays.asList("DDD4D44", "EEE5E55"), form(viewModel).getRegistrationPlates());
        assertTrue(viewModel.getState().getValue().getScreenComplete());

        // A saved delivery address fills recipient, phone and address, and completes the steps.
        UserAddress address = new UserAddress("01310100", "Sao Paulo", "SP", "Bela Vista", "Av. Paulista", "1000", null, null, null, null);
        viewModel.selectAddress(new LastAddressesDelivered("Ana Souza", "+5511987654321", address));
        assertTrue(viewModel.isScreenComplete(CheckoutStep.PersonalInfo, form(viewModel)));
        assertTrue(viewModel.isScreenComplete(CheckoutStep.Address, form(viewModel)));

        // The quote: one tag per plate, no recharge while none is chosen.
        LinkedHashMap<String, Object> quote = viewModel.buildRequestParams(true);
        assertEquals(new TagRequest("01310100", 2), quote.get("tagRequest"));
        assertFalse(quote.containsKey("recharge"));
        assertNull(((TagPayment) quote.get("payment")).getBillingConfigurationId());

        // The order: a chosen recharge goes with it; the phone carries +55 once.
        viewModel.selectRecharge(new RechargeOption(50f, 2f, "R$ 50"), true);
        LinkedHashMap<String, Object> order = viewModel.buildRequestParams(false);
        assertEquals(new Recharge(50f), order.get("recharge"));
        TagOrder tagOrder = (TagOrder) order.get("tagOrder");
        assertEquals("+5511987654321", tagOrder.getPhone());
        assertEquals("Ana Souza", tagOrder.getName());
        assertEquals(Arrays.asList("DDD4D44", "EEE5E55"), tagOrder.getRegistrationPlates());
        assertEquals("Av. Paulista", tagOrder.getAddress().getStreet());
        assertNull(tagOrder.getReplaceReason());
    }

    @Test
    public void anOpenOrderIsPolledByItsIdWithoutBeingSubmittedAgain() {
        // The server takes the order (still OPEN), then its status read says it was approved.
        int[] submitted = {0};
        ZalreLorApi api = (ZalreLorApi) Proxy.newProxyInstance(ZalreLorApi.class.getClassLoader(),
                new Class<?>[] {ZalreLorApi.class}, (proxy, method, args) -> {
                    boolean submit = method.getName().equals("finishCheckout");
                    if (submit) submitted[0]++;
                    return Response.success(new TagOrderFinish(7L, submit ? "OPEN" : "PAYMENT_APPROVED", "tag",
                            null, null, null, null, null, null, null));
                });
        TagCheckoutViewModel viewModel = new TagCheckoutViewModel(new ClientWrapper(api, 21), new SavedStateHandle());

        viewModel.submitCheckout(new TagCheckoutBody());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("the order was submitted again", 1, submitted[0]);
        assertEquals("PAYMENT_APPROVED", viewModel.getState().getValue().getOrderFinish().getStatus());
    }
}

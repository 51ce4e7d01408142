/*
 * Robolectric test that opens the auto recharge options screen with a five-option billing
 * configuration in its intent. It picks an option in the list and follows the continue button to
 * the payment method choice. The list is measured and laid out by hand so that its rows exist as
 * child views that can be clicked.
 */
package br.com.dormerix.zonaazul.activity.tag.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The auto recharge values: at most four are offered; the chosen one goes on to the payment method choice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorAutoRechargeOptionsActivityTest {

    /**
     * Depth-first search returning the first view of the type, the given view included, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chosenValueGoesToPaymentMethodChoice() {
        // Five options with ids 1 to 5 and charge values 50, 100, 150, 200 and 300.
        ZalreLorBillingConfiguration configuration = new Gson().fromJson("{\"billingConfigurationOptions\":["
                + "{\"id\":1,\"chargeValue\":50},{\"id\":2,\"chargeValue\":100},{\"id\":3,\"chargeValue\":150},"
                + "{\"id\":4,\"chargeValue\":200},{\"id\":5,\"chargeValue\":300}]}", ZalreLorBillingConfiguration.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorAutoRechargeOptionsActivity.class)
                .putExtra("zalreLorBillingConfiguration", configuration);
        ZalreLorAutoRechargeOptionsActivity screen =
                Robolectric.buildActivity(ZalreLorAutoRechargeOptionsActivity.class, intent).setup().get();
        View content = screen.findViewById(android.R.id.content);
        RecyclerView list = find(content, RecyclerView.class);
        // Without an explicit measure and layout at 1080 by 1920, the RecyclerView has no child
        // rows to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Only four of the five options reach the adapter.
        assertEquals(4, list.getAdapter().getItemCount());
        // The first option, id 1, is selected before any click.
        assertEquals(Long.valueOf(1), screen.getSelectedOption().getId());

        // Row 1 is the second option, id 2, with value 100.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(2), screen.getSelectedOption().getId());
        // The chosen value is also saved as a float under PREFS_UTILS.
        assertEquals(100f, screen.getSharedPreferences("PREFS_UTILS", 0).getFloat("TOLL_TAG_BILLING_SELECTED_VALUE", 0f), 0f);

        // No payment method yet: continuing asks for one, carrying the chosen value.
        find(content, AppCompatButton.class).performClick();
        ShadowActivity.IntentForResult choice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectPaymentMethodActivity.class.getName(), choice.intent.getComponent().getClassName());
        // The choice is started for a result with request code 321.
        assertEquals(321, choice.requestCode);
        Bundle option = choice.intent.getBundleExtra("MARKET_PLACE_ITEM_BUNDLE");
        // The bundle needs the model's class loader before it can unparcel the option.
        option.setClassLoader(ZalreLorBillingOptions.class.getClassLoader());
        assertEquals(Long.valueOf(2), ((ZalreLorBillingOptions) option.getParcelable("BILLING_OPTION")).getId());
    }
}

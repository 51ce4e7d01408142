package ga;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.model.RechargeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a RechargeOptionsRequest: the amounts of the recharge options, in the server's order
 * (an option without an amount is left out).
 */
public final class BillingOptionsLoadedEvent extends BaseEvent {
    public final List<Float> options = new ArrayList<>();

    public BillingOptionsLoadedEvent(RechargeOptionsRequest request, RechargeOptions rechargeOptions) {
        super(request, 6);
        if (rechargeOptions != null && rechargeOptions.getOptions() != null) {
            for (RechargeOption option : rechargeOptions.getOptions()) {
                if (option.getValue() != null) options.add(option.getValue());
            }
        }
    }
}

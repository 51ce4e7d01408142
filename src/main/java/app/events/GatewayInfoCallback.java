package app.events;

import org.greenrobot.eventbus.EventBus;

import br.com.dormerix.zonaazul.model.GatewayInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the card gateway request (NotificationHandler): a 200 reply posts a GatewayInfoEvent
 * with the gateway; any other reply or a failed call posts an ObjectIntEvent carrying the request
 * and the status code (0 when the call failed), so the payment method screen can re-enable its
 * submit and show its error.
 */
public final class GatewayInfoCallback implements Callback<GatewayInfo> {
    public final IdAndStringHolderAlt request;

    public GatewayInfoCallback(IdAndStringHolderAlt request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call<GatewayInfo> call, Response<GatewayInfo> response) {
        if (response.code() == 200 && response.body() != null) {
            EventBus.getDefault().post(new GatewayInfoEvent(request, response.body()));
        } else {
            EventBus.getDefault().post(new ObjectIntEvent(request, response.code()));
        }
    }

    @Override
    public void onFailure(Call<GatewayInfo> call, Throwable t) {
        EventBus.getDefault().post(new ObjectIntEvent(request, 0));
    }
}

package services;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.NameHolder;
import app.events.RestrictionEvent;
import app.events.SessionFailure;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import java.util.Date;

/**
 * Fetches today's traffic restriction for a vehicle's plate and hands the answer to its listener.
 * One instance is shared by the traffic restriction screens; the request in flight is kept in
 * request, so replies to older requests are ignored. The owner registers it on the bus.
 */
public final class DailyCheckerService {

    /** Receives today's restriction for the vehicle, or the failure of the request. */
    public interface Listener {
        void onToday(TrafficRestrictionToday today);

        void onTodayFailed(SessionFailure failure);
    }

    public static DailyCheckerService instance;
    /** The request in flight; its name is the plate asked for. */
    public static NameHolder request;

    public Context context;
    public Vehicle vehicle;
    public Listener listener;

    /** Asks again for today's restriction of the current vehicle. */
    public final void refresh(Context context) {
        this.context = context;
        NameHolder holder = new NameHolder();
        holder.name = vehicle != null ? vehicle.getRegistrationPlate() : null;
        request = holder;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestrictionEvent event) {
        // The day's answer is kept (with the time it came) for the screens that read it from Realm.
        if (event.request == request && event.restriction != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                r.delete(TrafficRestrictionToday.class);
                r.copyToRealm(new TrafficRestrictionToday(event.restriction.getStatus(), event.restriction.getDescription(), new Date()));
            });
            realm.close();
        }
        if (event.request == request && listener != null) {
            listener.onToday(event.restriction);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionFailure event) {
        if (event.request == request && listener != null) {
            listener.onTodayFailed(event);
        }
    }
}

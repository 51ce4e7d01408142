package app.ui2;

import android.view.View;

import app.adapter.ItemRemovedListener;
import app.adapter.ListComponent;
import app.adapter.OnComponentClickListener;
import app.analytics.AnalyticsTracker;
import app.callback.ActionCallback;
import app.databinding2.FeatureFlags;
import app.dialog.DialogCallback;
import app.events.VehicleListRequestEvent;
import session.SessionManager2;
import br.com.dormerix.zonaazul.activity.VehicleListActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves as the vehicle list's reload, click, item and dialog callbacks.
 */
public final class VehicleListListener implements OnComponentClickListener, ItemRemovedListener, ActionCallback, DialogCallback {
    public final VehicleListActivity activity;

    public VehicleListListener(VehicleListActivity a) {
        activity = a;
    }

    @Override
    public void reload() {
        int i1 = VehicleListActivity.DEFAULT_FLAG;
        VehicleListActivity a = activity;
        // The user is refreshed from the session before the request posts, so the reply is read
        // against the current user.
        a.user = SessionManager2.getUser();
        AtomicBoolean atomicBoolean = FeatureFlags.enabled;
        a.eventOwner = new VehicleListRequestEvent();
        // The event is kept on the activity so its reply can be matched to this request.
        org.greenrobot.eventbus.EventBus.getDefault().post(a.eventOwner);
    }

    @Override
    public void onComponentClick(
            View view,
            ListComponent component,
            int index
    ) {
        int i1 = VehicleListActivity.DEFAULT_FLAG;
        // Only the add button acts; clicks on other component views are ignored.
        if (view.getId() == R.id.add_button) {
            VehicleListActivity a = activity;
            a.openAddVehicle();
            AnalyticsTracker.getInstance(a).trackEvent(
                    a.screenName,
                    "botao",
                    "click",
                    "cadastrar-novo-veiculo",
                    null,
                    false
            );
        }
    }

    @Override
    public void onItemSelected(View view, Object item, int position) {
        Vehicle vehicle = (Vehicle) item;
        int i1 = VehicleListActivity.DEFAULT_FLAG;
        VehicleListActivity a = activity;
        a.getClass();
        // Items with no vehicle or no id are ignored instead of selecting nothing.
        if (vehicle != null) {
    		Long vehicleId = vehicle.getId();
            if (vehicleId != null) {
                a.selectVehicle(vehicleId);
            }
        }
    }
}

package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.DateHeaderItem;
import adapters.ItemClickListener;
import adapters.ItemRemovedListener;
import app.analytics.AnalyticsTracker;
import app.events.CancelTagRequestHolder;
import app.events.UserFetchRequest;
import app.sheet.CancelTagSheetListener;
import app.touch.TouchCallback;
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import session.SessionStore;
import br.com.dormerix.zonaazul.activity.VehicleListActivity;
import br.com.dormerix.zonaazul.model.CancelTagRequest;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;


/**
 * One object serves as the vehicle list's reload, footer click, item click, swipe and cancel-tag
 * sheet callbacks.
 */
public final class VehicleListListener implements SwipeRefreshLayout.OnRefreshListener, ItemRemovedListener, ItemClickListener,
        TouchCallback.OnSwipeListener, CancelTagSheetListener {
    public final VehicleListActivity activity;

    public VehicleListListener(VehicleListActivity a) {
        activity = a;
    }

    @Override
    public void onRefresh() {
        int i1 = VehicleListActivity.NONE;
        VehicleListActivity a = activity;
        // The user is refreshed from the session before the request posts, so the reply is read
        // against the current user.
        a.user = SessionStore.getUser();
        a.eventOwner = new UserFetchRequest();
        // The event is kept on the activity so its reply can be matched to this request.
        org.greenrobot.eventbus.EventBus.getDefault().post(a.eventOwner);
    }

    @Override
    public void onItemRemoved(View view, DateHeaderItem component, int index) {
        int i1 = VehicleListActivity.NONE;
        // Only the add button acts; clicks on other component views are ignored.
        if (view.getId() == R.id.add_button) {
            VehicleListActivity a = activity;
            a.openVehicleRegister();
            AnalyticsTracker.getInstance(a).trackEvent(
                    a.tag,
                    "botao",
                    "click",
                    "cadastrar-novo-veiculo",
                    null,
                    false
            );
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Vehicle vehicle = (Vehicle) item;
        int i1 = VehicleListActivity.NONE;
        VehicleListActivity a = activity;
        a.getClass();
        // Items with no vehicle or no id are ignored instead of selecting nothing.
        if (vehicle != null) {
    		Long vehicleId = vehicle.getId();
            if (vehicleId != null) {
                a.openVehicleEditById(vehicleId);
            }
        }
    }

    /**
     * A swiped vehicle row asks to delete that vehicle: the confirmation answers under request
     * code 132, and the position is kept so the row can be removed once the server confirms.
     */
    @Override
    public void onSwiped(int position) {
        VehicleListActivity a = activity;
        java.util.List items = a.vehicleAdapter.items;
        // Only data rows hold a vehicle; a swiped footer is put back.
        if (position < 0 || items == null || position >= items.size()) {
            a.vehicleAdapter.notifyDataSetChanged();
            return;
        }
        a.selectedVehicle = (Vehicle) items.get(position);
        a.removedPosition = position;
        Intent intent = new Intent(a, VehiclePlateDialog.class);
        intent.putExtra("VEHICLE_DIALOG_TYPE", "CONFIRM_DELETE");
        intent.putExtra("VEHICLE_EXTRA", a.selectedVehicle);
        a.startActivityForResult(intent, 132);
    }

    /**
     * The vehicle's tag is cancelled by its plate; once the server confirms (RetryEvent), the
     * activity deletes the vehicle the tag had kept in use.
     */
    @Override
    public void onCancelTagConfirmed(Vehicle vehicle) {
        VehicleListActivity a = activity;
        a.binding.loadingView.show();
        a.secondaryEventOwner = new CancelTagRequestHolder(new CancelTagRequest(null, vehicle != null ? vehicle.getRegistrationPlate() : null));
        org.greenrobot.eventbus.EventBus.getDefault().post(a.secondaryEventOwner);
    }
}

/*
 * Lists the session user's saved vehicles in a swipe-to-refresh list and handles their deletion
 * through EventBus requests and replies. Every redraw goes through showVehicleList, which reads
 * the vehicles from SessionStore again. This means a refresh, a finished delete and a result from
 * a child screen all render from the same source. Deleting posts a DeleteVehicleRequest and keeps
 * it in pendingDeletion. Replies are handled only when their request is that exact object, and the
 * same identity check against eventOwner or secondaryEventOwner filters the other events.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.SwipeRefreshListBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.BaseActivity;
import app.ui2.EditableRecyclerAdapter;
import app.ui2.VehicleListListener;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import bookingcommon.AnalyticsBundles;

import app.events.DeleteVehicleRequest;
import app.events.DrainEvent;
import app.events.ErrorEvent;
import app.events.RetryEvent;
import app.events.UserStoredEvent;
import app.events.UserFetchRequest;
import app.events.TagCancelFailure;
import app.events.CancelTagRequestHolder;
import app.events.VehicleDeleteFailure;

import retrofit2.Response;

import app.sheet.CancelTagSheet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;

import layout.SpacerHelper;

import adapters.DateHeaderItem;

import app.touch.TouchCallback;

import org.greenrobot.eventbus.ThreadMode;

public class VehicleListActivity extends BaseActivity {

	/**
	 * Passed as the fourth DateHeaderItem argument for both footer kinds.
	 */
	public static final int NONE = 0;

	public SwipeRefreshListBinding binding;
	public EditableRecyclerAdapter vehicleAdapter;
	public Vehicle selectedVehicle;
	/**
	 * Boxed so that null can mean no row is waiting for removal. It is reset to null once the row
	 * is taken out in the DrainEvent handler.
	 */
	public Integer removedPosition;
	/**
	 * Each delete replaces this object, so a reply to an older delete no longer matches and is
	 * ignored.
	 */
	public DeleteVehicleRequest pendingDeletion;
	public UserFetchRequest eventOwner;
	public CancelTagRequestHolder secondaryEventOwner;
	public CancelTagSheet vehicleSelectionDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list);

		setSupportActionBar(binding.appBar.getToolbar());
		binding.appBar.setTitle(R.string.vehicles_chooser_navigation_title);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		backEnabled = true;

		vehicleAdapter = new EditableRecyclerAdapter(this, R.layout.item_vehicle, 252, new int[]{R.id.action_button});
		SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
		binding.recyclerView.setAdapter(vehicleAdapter);

		// Footer clicks, item clicks, refresh, swipe and the sheet each get their own
		// VehicleListListener bound to this activity.
		vehicleAdapter.footerClickListener = new VehicleListListener(VehicleListActivity.this);
		vehicleAdapter.itemClickListener = new VehicleListListener(VehicleListActivity.this);

		binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorAccent));
		binding.swipeRefresh.setOnRefreshListener(new VehicleListListener(VehicleListActivity.this));

		TouchCallback touchCallback = new TouchCallback();
		touchCallback.editableMode = -1;
		touchCallback.editableListener = new VehicleListListener(VehicleListActivity.this);
		new ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recyclerView);

		vehicleSelectionDialog = new CancelTagSheet(this);
		vehicleSelectionDialog.setListener(new VehicleListListener(VehicleListActivity.this));

		AnalyticsTracker.getInstance(this).logEvent("Edit Vehicles");
		tag = AnalyticsTracker.screenName(null, R.string.screen_vehicles, this);

		// The list is drawn from the session at once, before any refresh reply arrives.
		showVehicleList();
	}

	/**
	 * As a sticky subscriber it still receives a stored-user event posted before it registered.
	 * Removing the event after a match keeps it from being delivered again.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(UserStoredEvent event) {
		if (event.request == eventOwner) {
			binding.loadingView.hide();
			EventBus.getDefault().removeStickyEvent(event);
			binding.swipeRefresh.setRefreshing(false);
			showVehicleList();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);
	}

	@Override
	public final void onStart() {
		super.onStart();

		// The check runs on every start, not only on creation, so a session cleared while the
		// screen was in the background also leads to openWelcome.
		if (SessionStore.getUser() == null) {
			openWelcome(false);
		}
	}

	@Subscribe
	public void onEvent(ErrorEvent event) {
		if (event.request == eventOwner) {
			SwipeRefreshLayout refreshLayout = binding.swipeRefresh;
			// An error that ends a pull-to-refresh is marked not displayable before it reaches
			// handleError. Other errors keep their own displayable value.
			if (refreshLayout.isRefreshing()) {
				event.displayable = false;
			}
			refreshLayout.setRefreshing(false);
			ValidationUtils.handleError(VehicleListActivity.this, event, 1, tag);
		}
	}

	public final void showVehicleList() {
		// A null list and an empty list both take the empty-state path.
		final List<Vehicle> vehicleList = SessionStore.getVehicles(null);
		if (vehicleList == null || vehicleList.isEmpty()) {
			vehicleAdapter.setItems(null);
			showEmptyState();
		} else {
			vehicleAdapter.setItems(vehicleList);
			// Footers are cleared before adding, so repeated calls keep exactly one add-new
			// footer.
			vehicleAdapter.clearFooters();

			DateHeaderItem footerItem = new DateHeaderItem(
					getString(R.string.register_new_vehicle),
					1,
					R.layout.footer_vehicle_add_new,
					NONE,
					R.id.add_button
			);
			vehicleAdapter.addFooter(footerItem);
		}
	}

	/** The empty list shows the empty-state footer in place of the add-new one. */
	public final void showEmptyState() {
		// Clearing first keeps a single footer however often this runs.
		vehicleAdapter.clearFooters();
		vehicleAdapter.addFooter(new DateHeaderItem(null, 0, R.layout.footer_vehicle, NONE));
	}

	@Subscribe
	public void onEvent(RetryEvent event) {
		if (event.request == secondaryEventOwner) {
			// The delete is posted again as a new request, which replaces pendingDeletion.
			deleteVehicle(selectedVehicle);
		}
	}

	@Subscribe
	public void onEvent(DrainEvent event) {
		if (event.request == pendingDeletion) {
			binding.loadingView.hide();

			String registrationPlate = null;
			if (selectedVehicle != null && selectedVehicle.getRegistrationPlate() != null) {
				// Spaces and dashes are removed, so a plate stored as "ABC-1234" is passed to
				// removePlate as "ABC1234".
				registrationPlate = selectedVehicle.getRegistrationPlate()
								.replace(" ", "")
								.replace("-", "");
			}
			if (registrationPlate != null) {
				try {
					AppUtils.removePlate(this, registrationPlate, false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (removedPosition != null) {
				// The row is removed from the adapter's own list and reported with
				// notifyItemRemoved. Resetting removedPosition stops a repeated reply from
				// removing a second row.
				int position = removedPosition;
				List items = vehicleAdapter.items;
				if (items != null) {
					items.remove(position);
				}
				vehicleAdapter.items = items;
				vehicleAdapter.notifyItemRemoved(position);
				removedPosition = null;
			}
			// The success message is raised by putting a bundle typed vehicleRemoved into this
			// activity's own intent and passing that intent to handleNotificationIntent.
			Bundle extras = AnalyticsBundles.bundleOf("NOTIFICATION_TYPE", "vehicleRemoved");
			getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", extras);
			handleNotificationIntent(getIntent());

			// Rebuilding from the session also swaps in the empty-state footer if the session list
			// is now empty.
			showVehicleList();
		}
	}

	@Subscribe
	public void onEvent(VehicleDeleteFailure event) {
		if (event.request == pendingDeletion) {
			binding.loadingView.hide();
			// All rows are redrawn because this delete failed.
			vehicleAdapter.notifyDataSetChanged();
			Response eventResult = event.response;
			// An HTTP 412 response opens the sheet for the selected vehicle and skips the generic
			// handler. A null response or any other code goes to handleError.
			if (eventResult != null && eventResult.raw().code() == 412) {
				vehicleSelectionDialog.setVehicle(selectedVehicle);
				vehicleSelectionDialog.show();
				return;
			}
			ValidationUtils.handleError(VehicleListActivity.this, event, 1, tag);
		}
	}

	@Subscribe
	public void onEvent(TagCancelFailure event) {
		if (event.request == secondaryEventOwner) {
			binding.loadingView.hide();
			ValidationUtils.handleError(VehicleListActivity.this, event, 1, tag);
		}
	}

	@Override
	public final void onBackPressed() {
		// Back closes an open sheet first; only the next back leaves the screen.
		if (vehicleSelectionDialog != null && vehicleSelectionDialog.isOpen()) {
			vehicleSelectionDialog.hide();
		} else {
			super.onBackPressed();
			applyExitTransition();
		}
	}

	public final void deleteVehicle(Vehicle vehicle) {
		binding.loadingView.show();

		long id = 0;
		// A null vehicle or a null id is sent as id 0 rather than skipped.
		if (vehicle != null && vehicle.getId() != null) {
			id = vehicle.getId();
		}
		pendingDeletion = new DeleteVehicleRequest(id);
		EventBus.getDefault().post(pendingDeletion);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 205, RESULT_OK is passed on without data and result code 3 is passed on with
		// its data. The screen closes whatever the result.
		if (requestCode == 205) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
			} else if (resultCode == 3) {
				setResult(resultCode, data);
			}
			finish();
			applyExitTransition();
		} else if (requestCode == 206) {
			// For request 206, the list is reloaded only on RESULT_OK.
			if (resultCode == RESULT_OK) {
				showVehicleList();
			}
		} else if (requestCode == 132 && resultCode == RESULT_OK) {
			deleteVehicle(selectedVehicle);
			AnalyticsTracker.getInstance(this).logAction(tag, "botao", "click", "deletar", null, false);
		} else if (requestCode == 132 && resultCode == RESULT_CANCELED) {
			showVehicleList();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}

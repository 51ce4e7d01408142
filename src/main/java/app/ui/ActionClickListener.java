package app.ui;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import br.com.dormerix.zonaazul.model.VehicleBrand;

import app.analytics.AnalyticsTracker;

import com.google.common.collect.ImmutableList;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

/**
 * One listener class serves two click actions, chosen by the action code; the meaning of target
 * and each arg depends on that code.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target, arg1, arg2, arg3;

    public ActionClickListener(Object target, Object arg1, Object arg2, Object arg3, int action) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DialogBinding handler = (DialogBinding) this.target;
                Player scope = (Player) this.arg1;
                TrackGroup holder = (TrackGroup) this.arg2;
                ItemSelection selection = (ItemSelection) this.arg3;
                Player content = scope;
                // Nothing happens, and the popup stays open, unless c(29) holds for the content.
                if (content.isCommandAvailable(29)) {
                    Player session = content;
                    TrackSelectionParameters host = session.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder = host.buildUpon();
                    // The holder and the converted position go into the builder before the entry's
                    // value is applied.
                    builder.setOverrideForType(new TrackSelectionOverride(holder, ImmutableList.of(selection.position)));
                    builder.setTrackTypeDisabled(selection.entry.getType(), false);
                    session.setTrackSelectionParameters(builder.build());
                    String label = selection.label;
                    // Only variant 0 copies the label into the second summary subtext; other
                    // variants leave it unchanged.
                    switch (handler.variant) {
                        case 0:
                            handler.host.summaryAdapter.subtexts[1] = label;
                            break;
                    }
                    handler.owner.popupWindow.dismiss();
                }
                break;
            }
            default: {
                VehiclePlateDialog dialog = (VehiclePlateDialog) this.target;
                String plate = (String) this.arg1;
                VehicleBrand brand = (VehicleBrand) this.arg2;
                String type = (String) this.arg3;
                // Clearing plateVisible before finishing makes a repeated click do nothing.
                if (dialog.plateVisible) {
                    if (dialog.addVehicle) {
                        AnalyticsTracker.getInstance(dialog).trackEvent(dialog.getScreenName(), "add-vehicle", "plate-modal", "continuar", null, false);
                    }
                    dialog.plateVisible = false;
                    dialog.getIntent().putExtra("VEHICLE_EXTRA", dialog.vehicle);
                    dialog.getIntent().putExtra("VEHICLE_PLATE_EXTRA", plate);
                    dialog.getIntent().putExtra("VEHICLE_BRAND_EXTRA", brand);
                    dialog.getIntent().putExtra("VEHICLE_TYPE_EXTRA", type);
                    // Result code -1 is Activity.RESULT_OK, returned with the vehicle, plate,
                    // brand and type extras.
                    dialog.setResult(-1, dialog.getIntent());
                    dialog.finish();
                }
                break;
            }
        }
    }
}

package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.sheet.ImageBottomSheet;
import app.sheet.LoadingOverlayView;
import app.sheet.SlideConfirmBottomSheet;
import app.util.messages.RegisterVehicleNumberBottomSheet;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;
import br.com.jalravo.bhz.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of the activity_vehicle_debits_screen layout that the vehicle debits screens use: the
 * loading views and the screen's sheets.
 */
public final class VehicleDebitsScreenBinding implements ViewBinding {
    private final View root;
    public final ShimmerFrameLayout loadingShimmer;
    public final LoadingSlideView loading;
    public final RegisterVehicleNumberBottomSheet renavamSheet;
    public final ImageBottomSheet overlay;
    public final SlideConfirmBottomSheet infoOverlay;
    public final LoadingOverlayView pollSheet;
    public final SelectVehicleBottomSheet vehicleSheet;

    private VehicleDebitsScreenBinding(View root) {
        this.root = root;
        this.loadingShimmer = root.findViewById(R.id.loading_shimmer);
        this.loading = root.findViewById(R.id.loading);
        this.renavamSheet = root.findViewById(R.id.renavam_sheet);
        this.overlay = root.findViewById(R.id.overlay);
        this.infoOverlay = root.findViewById(R.id.info_overlay);
        this.pollSheet = root.findViewById(R.id.poll_sheet);
        this.vehicleSheet = root.findViewById(R.id.vehicle_sheet);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static VehicleDebitsScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_vehicle_debits_screen, null, false));
    }

    public static VehicleDebitsScreenBinding bind(View root) {
        return new VehicleDebitsScreenBinding(root);
    }
}

package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.sheet.ImageBottomSheet;
import app.sheet.LoadingOverlayView;
import app.sheet.InfoOverlayView;
import app.sheets.PaymentOptionsSheet;
import app.util.messages.RegisterVehicleNumberBottomSheet;
import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.dormerix.zonaazul.model.ErrorMessage;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.view.LoadingView;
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
    public final InfoOverlayView infoOverlay;
    public final LoadingOverlayView pollSheet;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final PaymentOptionsSheet paymentOptionsSheet;
    /** The screen's debit list, its footer (disclaimer text) and its loading view. */
    public final RecyclerView recyclerView;
    public final View footerLayout;
    public final LoadingView loadingView;
    public final AppBar appBar;
    /** The header block: the pay block, whose button (closeButton) pays the picked fines. */
    public final PayBlock headerBlock;
    public final ContentBlock contentBlock;
    public final BottomSheetBlock bottomSheetBlock;
    private final TextView footerText;
    private final TextView errorTitle;
    private final TextView errorText;
    /** The status's button (its label), under its text. */
    public final Button errorButton;

    // Values the screen binds: the pending order, the vehicle, the footer text, the taxes status,
    // the error shown in place of the list and the CRLV detail.
    private Order order;
    private Vehicle vehicle;
    private String plateNumber;
    private VehicleTaxesStatusInformation statusInformation;
    private ErrorMessage errorMessage;
    private CRLVDetail crlvDetail;

    /** The app bar's buttons: close, options (dots) and help. */
    public static final class AppBar {
        public final ImageView closeButton;
        public final ImageView dotsButton;
        public final ImageView helpButton;

        AppBar(View root) {
            closeButton = root.findViewById(R.id.close_button);
            dotsButton = root.findViewById(R.id.dots_button);
            helpButton = root.findViewById(R.id.help_button);
        }
    }

    /** The pay block: its button, under the list. */
    public static final class PayBlock {
        public final Button closeButton;

        PayBlock(View root) {
            closeButton = root.findViewById(R.id.bottom_sheet_button);
        }
    }

    /** The CRLV document block: its QR code and its action and open buttons. */
    public static final class ContentBlock {
        public final View root;
        public final ImageView qrImage;
        public final Button actionButton;
        public final Button openButton;

        ContentBlock(View root) {
            this.root = root;
            qrImage = root.findViewById(R.id.qr_image);
            actionButton = root.findViewById(R.id.action_button);
            openButton = root.findViewById(R.id.open_button);
        }
    }

    /** The bottom block with the CRLV bottom-sheet button. */
    public static final class BottomSheetBlock {
        public final View root;
        public final Button bottomSheetButton;

        BottomSheetBlock(View root) {
            this.root = root;
            bottomSheetButton = root.findViewById(R.id.bottom_sheet_button);
        }
    }

    private VehicleDebitsScreenBinding(View root) {
        this.root = root;
        this.loadingShimmer = root.findViewById(R.id.loading_shimmer);
        this.loading = root.findViewById(R.id.loading);
        // These sheets lay themselves over the content when shown; laid out in the screen, they covered it.
        this.renavamSheet = new RegisterVehicleNumberBottomSheet(root.getContext());
        this.overlay = new ImageBottomSheet(root.getContext());
        this.infoOverlay = new InfoOverlayView(root.getContext());
        this.pollSheet = new LoadingOverlayView(root.getContext());
        this.vehicleSheet = root.findViewById(R.id.vehicle_sheet);
        this.paymentOptionsSheet = root.findViewById(R.id.payment_options_sheet);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.footerLayout = root.findViewById(R.id.footer_layout);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.appBar = new AppBar(root.findViewById(R.id.app_bar));
        this.headerBlock = new PayBlock(root.findViewById(R.id.bottom_sheet_block));
        this.contentBlock = new ContentBlock(root.findViewById(R.id.content_block));
        this.bottomSheetBlock = new BottomSheetBlock(root.findViewById(R.id.bottom_sheet_block));
        this.footerText = root.findViewById(R.id.footer_text);
        this.errorTitle = root.findViewById(R.id.error_title);
        this.errorText = root.findViewById(R.id.error_text);
        this.errorButton = root.findViewById(R.id.error_button);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    /** The footer text shown when the list is empty. */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        footerText.setText(plateNumber);
    }

    public VehicleTaxesStatusInformation getStatusInformation() {
        return statusInformation;
    }

    public void setStatusInformation(VehicleTaxesStatusInformation statusInformation) {
        this.statusInformation = statusInformation;
    }

    /** The fines screen's name for the same status. */
    public void setTaxesStatus(VehicleTaxesStatusInformation statusInformation) {
        setStatusInformation(statusInformation);
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    /** An error shown in place of the list; null hides it. */
    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
        int visibility = errorMessage == null ? View.GONE : View.VISIBLE;
        errorTitle.setVisibility(visibility);
        errorText.setVisibility(visibility);
        errorTitle.setText(errorMessage == null ? null : errorMessage.getTitle());
        errorText.setText(errorMessage == null ? null : android.text.Html.fromHtml(String.valueOf(errorMessage.getMessage()), 0));
        recyclerView.setVisibility(errorMessage == null ? View.VISIBLE : View.GONE);
    }

    public CRLVDetail getCrlvDetail() {
        return crlvDetail;
    }

    /** The CRLV detail; the document block shows only with the issued document (its data), its action button titled by the main option. */
    public void setCrlvDetail(CRLVDetail crlvDetail) {
        this.crlvDetail = crlvDetail;
        contentBlock.root.setVisibility(crlvDetail == null || crlvDetail.getData() == null ? View.GONE : View.VISIBLE);
        contentBlock.actionButton.setText(crlvDetail == null || crlvDetail.getMainOption() == null ? null : crlvDetail.getMainOption().getTitle());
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

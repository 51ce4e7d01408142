/*
 * Abstract data-binding base for a vehicle status screen that keeps its views as final fields:
 * help app bar, vehicle image, header, status and footer texts, two buttons, a recycler view, two
 * loading views, a vehicle selection bottom sheet, layouts, and six fields whose types are other
 * Binding classes of this package. It also declares public fields for the screen variables:
 * CRLVDetail, debit status, plate number, error message, order, vehicle, taxes status and title.
 * Setters for these variables are abstract and left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.dormerix.zonaazul.model.ErrorMessage;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleDebitStatus;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class VehicleStatusBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final ShapeableImageView vehicleImage;
    /**
     * contentBlock, headerBlock, listBlock, bottomSheetBlock, footerBlock and toolbarBlock are
     * typed by classes of this package and only stored here; nothing in this class calls them.
     */
    public final CrlvDetailBinding contentBlock;
    public final RelativeLayout contentLayout;
    public final TextView headerText;
    public final RelativeLayout footerLayout;
    public final TextView footerText;
    public final TaxDebitOrderBinding headerBlock;
    public final LinearLayout actionsLayout;
    public final LoadingSlideView loadingSlideView;
    public final LoadingView loadingView;
    public final AppCompatButton primaryButton;
    public final ComponentPaymentWarningRoundedBinding listBlock;
    public final RecyclerView recyclerView;
    public final AppCompatButton secondaryButton;
    public final TextView statusText;
    public final ErrorMessageBinding bottomSheetBlock;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final ConstraintLayout mainLayout;
    public final ComponentStatusInformationBinding footerBlock;
    public final VehicleBinding toolbarBlock;
    /**
     * Public variable fields that this class only declares; the abstract setters below are where a
     * subclass receives new values.
     */
    public CRLVDetail crlvDetail;
    public VehicleDebitStatus debitStatus;
    public String plateNumber;
    public ErrorMessage errorMessage;
    public Order order;
    public Vehicle vehicle;
    public VehicleTaxesStatusInformation taxesStatus;
    public String title;

    /**
     * Each argument is stored in the field of the same name without checks, so a null view passed
     * here stays null.
     */
    public VehicleStatusBinding(DataBindingComponent component, View root, CustomAppBarHelp appBar,
                                ShapeableImageView vehicleImage, CrlvDetailBinding contentBlock, RelativeLayout contentLayout,
                                TextView headerText, RelativeLayout footerLayout, TextView footerText,
                                TaxDebitOrderBinding headerBlock, LinearLayout actionsLayout, LoadingSlideView loadingSlideView,
                                LoadingView loadingView, AppCompatButton primaryButton, ComponentPaymentWarningRoundedBinding listBlock,
                                RecyclerView recyclerView, AppCompatButton secondaryButton, TextView statusText,
                                ErrorMessageBinding bottomSheetBlock, SelectVehicleBottomSheet vehicleSheet,
                                ConstraintLayout mainLayout, ComponentStatusInformationBinding footerBlock, VehicleBinding toolbarBlock) {

        // The 6 passed to the base constructor is this binding's count of observable local field
        // slots.
        super(component, root, 6);

        this.appBar = appBar;
        this.vehicleImage = vehicleImage;
        this.contentBlock = contentBlock;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.headerBlock = headerBlock;
        this.actionsLayout = actionsLayout;
        this.loadingSlideView = loadingSlideView;
        this.loadingView = loadingView;
        this.primaryButton = primaryButton;
        this.listBlock = listBlock;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.statusText = statusText;
        this.bottomSheetBlock = bottomSheetBlock;
        this.vehicleSheet = vehicleSheet;
        this.mainLayout = mainLayout;
        this.footerBlock = footerBlock;
        this.toolbarBlock = toolbarBlock;
    }

    /**
     * One abstract setter per variable except title, which in this class has only its public
     * field.
     */
    public abstract void setCrlvDetail(CRLVDetail value);

    public abstract void setDebitStatus(VehicleDebitStatus value);

    public abstract void setPlateNumber(String value);

    public abstract void setErrorMessage(ErrorMessage value);

    public abstract void setOrder(Order value);

    public abstract void setTaxesStatus(VehicleTaxesStatusInformation value);

    public abstract void setVehicle(Vehicle value);
}

package br.com.dormerix.zonaazul;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.foundation.text.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivationDetailBinding;
import app.databinding.ActivationFundsBinding2;
import app.databinding.ActivityActivationBinding;
import app.databinding.ActivityBankSlipBinding;
import app.databinding.ActivityEstaparPayTicketReceiptBinding;
import app.databinding.ActivityFineAppealBarrierBinding;
import app.databinding.ActivityFineAppealDocumentBinding;
import app.databinding.ActivityFineAppealResumeBinding;
import app.databinding.ActivityForgotPasswordBinding;
import app.databinding.ActivityFuelControlGasStationListBinding;
import app.databinding.ActivityFuelControlResumeBinding;
import app.databinding.ActivityFuelControlTypeBinding;
import app.databinding.ActivityHistoryBinding;
import app.databinding.ActivityInsurerQuoteSearchBankBinding;
import app.databinding.ActivityInsurerQuoteSearchVehicleBrandBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.ActivityMicroInsuranceAddressBinding;
import app.databinding.ActivityMicroInsurancePhoneBinding;
import app.databinding.ActivityMicroInsuranceZipCodeBinding;
import app.databinding.ActivityNoConnectionBinding;
import app.databinding.ActivityOtpRequestCodeBinding;
import app.databinding.ActivityParkingReservationBinding;
import app.databinding.AddCardFormBinding;
import app.databinding.BrandSearchBinding2;
import app.databinding.CancelOrderBinding;
import app.databinding.ChartBinding;
import app.databinding.CheckoutSummaryBindingImpl;
import app.databinding.CurrencyInputBindingImpl;
import app.databinding.FeedbackBinding;
import app.databinding.FuelingDashboardBinding;
import app.databinding.FuelingDetailBinding;
import databinding.HeaderBinding;
import app.databinding.HelpBinding2;
import app.databinding.HelpMapBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.MapBinding;
import app.databinding.MicroInsuranceBindingImpl;
import app.databinding.PageSelectorBinding;
import databinding.QuoteVehicleBinding;
import app.databinding.RecyclerScreenBinding3;
import app.databinding.SearchBinding;
import app.databinding.SearchBinding2;
import app.databinding.SearchListBinding2;
import app.databinding.SentMessageBinding;
import app.databinding.SubmitButtonBinding2;
import app.databinding.TermsBinding;
import app.databinding.TicketConfirmationBinding;
import app.databinding.VehicleFormBinding3;
import app.databinding.VehicleFormBinding6;
import app.databinding.VehicleHomeBinding;
import app.databinding.VehicleListBinding;
import app.databinding.VehicleSelectionBinding2;
import app.databinding.VehicleSelectorBinding;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.compose.FooterCity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Maps layout tags to generated ViewDataBinding subclasses for this module; each case checks the
 * root view's tag before building, so a view inflated from a different layout or a different
 * layout variant fails fast instead of being cast to the wrong binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized up front for 395 entries so filling the table does not grow the array; the ids looked up
   * in getDataBinder2 are the small local numbers 1 to 50 that this table maps layout resource ids
   * onto.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(395);

  // Creates the binding for the local layout ids 1 to 50 after checking the root view's tag.
  public static ViewDataBinding getDataBinder2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The internal id is the local layout number, not the Android resource id; any value outside 1
    // to 50 falls through to the default case and yields null rather than an exception, so callers
    // must handle a null binding.
    switch (internalId) {
      case 1: {
        // The tag is compared with the constant on the left, so a null tag just fails the match
        // and reaches the exception below instead of throwing a NullPointerException here.
        if ("layout/activity_activation_0".equals(tag)) {
          return new ActivityActivationBinding(view, component);
        }
        // The message names the expected layout and appends whatever tag was received, so a
        // mismatch between the inflated layout and the requested id shows up directly in the error
        // text.
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_activation is invalid. Received: "));
      }
      case 2: {
        if ("layout/activity_activation_balance_check_0".equals(tag)) {
          return new ActivationFundsBinding2(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_activation_balance_check is invalid. Received: "));
      }
      case 3: {
        if ("layout/activity_activation_detail_0".equals(tag)) {
          return new ActivationDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_activation_detail is invalid. Received: "));
      }
      case 4: {
        // From here on, cases that build their binding inline check the tag first and throw early,
        // so mapBindings never walks a view tree that belongs to another layout.
        if (!"layout/activity_activation_warning_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_activation_warning is invalid. Received: "));
        }
        // This local is never read; the same static array is passed directly to mapBindings on the
        // next line.
        Object viewsWithIds = SentMessageBinding.sViewsWithIds;
        // The count 7 must match the number of slots this layout needs: index 0 is the root and
        // indices 1 to 6 are the views cast below, so changing the layout without changing this
        // count leaves slots null or out of range.
        Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, SentMessageBinding.sViewsWithIds);
        // Each cast relies on the slot order that sViewsWithIds fixes for this layout; reordering
        // views in the XML without regenerating the tables makes these casts fail with
        // ClassCastException.
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[2];
        AppCompatButton button = (AppCompatButton) views[6];
        LinearLayout layout1 = (LinearLayout) views[3];
        TextView view1 = (TextView) views[4];
        TextView view2 = (TextView) views[5];
        // Only some of the mapped views are handed to the constructor; the rest are read from the
        // array but not kept by this binding.
        SentMessageBinding binding = new SentMessageBinding(component, view, help, button, view1, view2);
        // All bits set marks every bound expression as dirty, so the first executeBindings pass
        // writes every value instead of skipping fields that look unchanged.
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        // Stores the binding on the root view's tag, which replaces the layout tag checked above;
        // this is why a second lookup on the same view cannot pass the tag check again.
        binding.setRootTag(view);
        // Schedules the initial binding pass; it must come after the dirty flags and the root tag
        // are set, so the pass sees a fully built binding.
        binding.invalidateAll();
        return binding;
      }
      case 5: {
        if (!"layout/activity_balance_value_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_balance_value is invalid. Received: "));
        }
        Object viewsWithIds = CurrencyInputBindingImpl.sViewsWithIds;
        // Seven slots: index 0 is the RelativeLayout root, and slots 1 to 6 hold the input, the
        // plain views and the button cast below.
        Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, CurrencyInputBindingImpl.sViewsWithIds);
        View view1 = (View) views[2];
        TextView view2 = (TextView) views[4];
        LinearLayout layout = (LinearLayout) views[3];
        TextInputEditText text = (TextInputEditText) views[1];
        View view3 = (View) views[5];
        AppCompatButton button = (AppCompatButton) views[6];
        CurrencyInputBindingImpl binding = new CurrencyInputBindingImpl(component, view, view1, text, view3, button);
        binding.mDirtyFlags = -1L;
        // Views that carry binding expressions had their tags used only to locate them during
        // mapBindings; clearing them leaves the tags free for other code.
        binding.valueInput.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 6: {
        if ("layout/activity_bank_slip_0".equals(tag)) {
          return new ActivityBankSlipBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_bank_slip is invalid. Received: "));
      }
      case 7: {
        if (!"layout/activity_booking_search_local_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_booking_search_local is invalid. Received: "));
        }
        Object viewsWithIds = SearchListBinding2.sViewsWithIds;
        // Both the root and the search field are stored on the binding and then have their tags
        // cleared, since each carried a binding tag in the layout.
        Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, SearchListBinding2.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        RelativeLayout layout1 = (RelativeLayout) views[0];
        LoadingView view1 = (LoadingView) views[6];
        LinearLayout layout2 = (LinearLayout) views[5];
        IndeterminateProgressBar bar = (IndeterminateProgressBar) views[3];
        RecyclerView view2 = (RecyclerView) views[4];
        SearchTextView view3 = (SearchTextView) views[1];
        SearchListBinding2 binding = new SearchListBinding2(component, view, layout, layout1, view1, layout2, bar, view2, view3);
        binding.mDirtyFlags = -1L;
        binding.containerLayout.setTag(null);
        binding.searchTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 8: {
        if ("layout/activity_cancel_purchase_0".equals(tag)) {
          return new CancelOrderBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_cancel_purchase is invalid. Received: "));
      }
      case 9: {
        if ("layout/activity_cbb_terms_0".equals(tag)) {
          return new TermsBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_cbb_terms is invalid. Received: "));
      }
      case 10: {
        if ("layout/activity_cluster_map_0".equals(tag)) {
          return new HelpMapBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_cluster_map is invalid. Received: "));
      }
      case 11: {
        if (!"layout/activity_create_payment_method_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_create_payment_method is invalid. Received: "));
        }
        Object viewsWithIds = AddCardFormBinding.sViewsWithIds;
        // Fourteen slots cover the root at index 0 and views 1 to 13; the five FormMaskedInputView
        // slots (3 to 7) are passed to the constructor in a different order than their indices, so
        // the argument order is what decides which binding field each input lands in.
        Object[] views = ViewDataBinding.mapBindings(component, view, 14, null, AddCardFormBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        ImageView view1 = (ImageView) views[2];
        RelativeLayout layout = (RelativeLayout) views[11];
        RelativeLayout layout1 = (RelativeLayout) views[0];
        FooterCity city = (FooterCity) views[12];
        LinearLayout layout2 = (LinearLayout) views[9];
        FormMaskedInputView view2 = (FormMaskedInputView) views[4];
        FormMaskedInputView view3 = (FormMaskedInputView) views[7];
        FormMaskedInputView view4 = (FormMaskedInputView) views[3];
        FormMaskedInputView view5 = (FormMaskedInputView) views[6];
        FormMaskedInputView view6 = (FormMaskedInputView) views[5];
        LoadingView view7 = (LoadingView) views[13];
        AppCompatButton button = (AppCompatButton) views[10];
        ScrollView view8 = (ScrollView) views[8];
        // The ScrollView at index 8, the RelativeLayout at 11 and the footer at 12 are mapped but
        // not passed to this constructor.
        AddCardFormBinding binding = new AddCardFormBinding(component, view, help, view1, layout1, layout2, view2, view3,
            view4, view5, view6, view7, button);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.cardImage.setTag(null);
        binding.containerLayout.setTag(null);
        // The inputs are cleared under their binding field names, which need not follow slot
        // order; for example secondInput is built from slot 4 and firstInput from slot 3.
        binding.secondInput.setTag(null);
        binding.fifthInput.setTag(null);
        binding.firstInput.setTag(null);
        binding.fourthInput.setTag(null);
        binding.thirdInput.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 12: {
        if (!"layout/activity_dealerships_brand_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_dealerships_brand is invalid. Received: "));
        }
        Object viewsWithIds = BrandSearchBinding2.sViewsWithIds;
        // Six slots: the root at index 0, then the layout, search field, list, placeholder and
        // loading view at 1 to 5.
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, BrandSearchBinding2.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        BrandSearchBinding2 binding = new BrandSearchBinding2(component, view, layout, view1, layout1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.searchTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 13: {
        if ("layout/activity_estapar_dashboard_0".equals(tag)) {
          return new VehicleSelectorBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_estapar_dashboard is invalid. Received: "));
      }
      case 14: {
        if ("layout/activity_estapar_pay_scan_ticket_0".equals(tag)) {
          return new VehicleSelectionBinding2(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_estapar_pay_scan_ticket is invalid. Received: "));
      }
      case 15: {
        if ("layout/activity_estapar_pay_ticket_0".equals(tag)) {
          return new CheckoutSummaryBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_estapar_pay_ticket is invalid. Received: "));
      }
      case 16: {
        if ("layout/activity_estapar_pay_ticket_confirmation_0".equals(tag)) {
          return new TicketConfirmationBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_estapar_pay_ticket_confirmation is invalid. Received: "));
      }
      case 17: {
        if ("layout/activity_estapar_pay_ticket_receipt_0".equals(tag)) {
          return new ActivityEstaparPayTicketReceiptBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_estapar_pay_ticket_receipt is invalid. Received: "));
      }
      case 18: {
        if ("layout/activity_fine_appeal_barrier_0".equals(tag)) {
          return new ActivityFineAppealBarrierBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_barrier is invalid. Received: "));
      }
      case 19: {
        if (!"layout/activity_fine_appeal_dashboard_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_dashboard is invalid. Received: "));
        }
        Object viewsWithIds = VehicleListBinding.sViewsWithIds;
        // Index 5 is a FloatingActionButton here, unlike most layouts in this switch, where the
        // highest slot is the LoadingView.
        Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, VehicleListBinding.sViewsWithIds);
        FloatingActionButton button = (FloatingActionButton) views[5];
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[6];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        VehicleListBinding binding = new VehicleListBinding(component, view, button, help, layout, view1, layout1, view2);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 20: {
        if ("layout/activity_fine_appeal_document_0".equals(tag)) {
          return new ActivityFineAppealDocumentBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_document is invalid. Received: "));
      }
      case 21: {
        if ("layout/activity_fine_appeal_resume_0".equals(tag)) {
          return new ActivityFineAppealResumeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_resume is invalid. Received: "));
      }
      case 22: {
        if (!"layout/activity_fine_appeal_vehicle_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_vehicle is invalid. Received: "));
        }
        Object viewsWithIds = VehicleFormBinding3.sViewsWithIds;
        // Thirteen slots, but only a subset reaches the constructor; the ScrollView, bottom sheet,
        // LoadingView and inner RelativeLayout are mapped and then dropped.
        Object[] views = ViewDataBinding.mapBindings(component, view, 13, null, VehicleFormBinding3.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[5];
        CustomAppBarHelp help = (CustomAppBarHelp) views[6];
        ImageView view1 = (ImageView) views[1];
        LoadingView view2 = (LoadingView) views[11];
        RelativeLayout layout1 = (RelativeLayout) views[9];
        ScrollView view3 = (ScrollView) views[7];
        SelectVehicleBottomSheet sheet = (SelectVehicleBottomSheet) views[12];
        ConstraintLayout layout2 = (ConstraintLayout) views[8];
        AppCompatButton button = (AppCompatButton) views[10];
        TextView view4 = (TextView) views[2];
        AppCompatTextView view5 = (AppCompatTextView) views[3];
        TextView view6 = (TextView) views[4];
        VehicleFormBinding3 binding = new VehicleFormBinding3(component, view, layout, help, view1, layout2, button, view4,
            view5, view6);
        binding.mDirtyFlags = -1L;
        binding.contentLayout.setTag(null);
        binding.vehicleImage.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        binding.firstLabel.setTag(null);
        binding.secondLabel.setTag(null);
        binding.thirdLabel.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 23: {
        if (!"layout/activity_forgot_password_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_forgot_password is invalid. Received: "));
        }
        Object viewsWithIds = ActivityForgotPasswordBinding.sViewsWithIds;
        // Fourteen slots; the root RelativeLayout at index 0 is passed as the last constructor
        // argument instead of having its tag cleared directly as in other cases.
        Object[] views = ViewDataBinding.mapBindings(component, view, 14, null, ActivityForgotPasswordBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[11];
        TextView view1 = (TextView) views[10];
        LinearLayout layout1 = (LinearLayout) views[4];
        LinearLayout layout2 = (LinearLayout) views[8];
        FooterCity city = (FooterCity) views[12];
        FormMaskedInputView view2 = (FormMaskedInputView) views[2];
        FormMaskedInputView view3 = (FormMaskedInputView) views[3];
        LoadingView view4 = (LoadingView) views[13];
        TextView view5 = (TextView) views[6];
        ScrollView view6 = (ScrollView) views[7];
        LinearLayout layout3 = (LinearLayout) views[5];
        AppCompatButton button = (AppCompatButton) views[9];
        RelativeLayout layout4 = (RelativeLayout) views[0];
        ActivityForgotPasswordBinding binding = new ActivityForgotPasswordBinding(component, view, help, view1, layout1,
            layout2, view2, view3, view4, view5, layout3, button, layout4);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        binding.containerLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 24: {
        if (!"layout/activity_fuel_control_barrier_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_barrier is invalid. Received: "));
        }
        Object viewsWithIds = SubmitButtonBinding2.sViewsWithIds;
        // Three slots is the smallest layout built inline here: the root, the app bar and the
        // button.
        Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, SubmitButtonBinding2.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[0];
        AppCompatButton button = (AppCompatButton) views[2];
        SubmitButtonBinding2 binding = new SubmitButtonBinding2(component, view, help, layout, button);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.containerLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 25: {
        if (!"layout/activity_fuel_control_chart_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_chart is invalid. Received: "));
        }
        // This local is never read. This layout has include tags and no separate id-only views, so
        // sIncludes is passed and the views-with-ids argument is null.
        Object includes = HelpBinding2.sIncludes;
        // Slots 4 and 5 hold the bindings of the included layouts rather than plain views;
        // mapBindings creates those child bindings while walking the tree.
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, HelpBinding2.sIncludes, null);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        ChartBinding firstChart = (ChartBinding) views[4];
        ChartBinding secondChart = (ChartBinding) views[5];
        HelpBinding2 binding = new HelpBinding2(component, view, help, firstChart, secondChart);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        // Registers each included binding as a child, so that invalidating or executing this
        // binding also reaches the two chart bindings; leaving this out would let them fall out of
        // sync with their parent.
        binding.setContainedBinding(binding.firstChart);
        binding.setContainedBinding(binding.secondChart);
        ((LinearLayout) views[0]).setTag(null);
        ((RelativeLayout) views[2]).setTag(null);
        ((RelativeLayout) views[3]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 26: {
        if ("layout/activity_fuel_control_dashboard_0".equals(tag)) {
          return new FuelingDashboardBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_dashboard is invalid. Received: "));
      }
      case 27: {
        if ("layout/activity_fuel_control_detail_0".equals(tag)) {
          return new FuelingDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_detail is invalid. Received: "));
      }
      case 28: {
        if (!"layout/activity_fuel_control_gas_station_list_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_gas_station_list is invalid. Received: "));
        }
        Object viewsWithIds = ActivityFuelControlGasStationListBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 4, null,
            ActivityFuelControlGasStationListBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LoadingView view1 = (LoadingView) views[3];
        RecyclerView view2 = (RecyclerView) views[2];
        ActivityFuelControlGasStationListBinding binding = new ActivityFuelControlGasStationListBinding(component, view,
            help, view1, view2);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 29: {
        if (!"layout/activity_fuel_control_register_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_register is invalid. Received: "));
        }
        Object viewsWithIds = PageSelectorBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, PageSelectorBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[0];
        LoadingView view1 = (LoadingView) views[7];
        LockableViewPager pager = (LockableViewPager) views[5];
        RecyclerView view2 = (RecyclerView) views[4];
        ScrollView view3 = (ScrollView) views[3];
        LinearLayout layout1 = (LinearLayout) views[6];
        TextView view4 = (TextView) views[2];
        PageSelectorBinding binding = new PageSelectorBinding(component, view, help, layout, view1, pager, view2, layout1,
            view4);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.containerLayout.setTag(null);
        binding.headerText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 30: {
        if ("layout/activity_fuel_control_resume_0".equals(tag)) {
          return new ActivityFuelControlResumeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_resume is invalid. Received: "));
      }
      case 31: {
        if ("layout/activity_fuel_control_type_0".equals(tag)) {
          return new ActivityFuelControlTypeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_type is invalid. Received: "));
      }
      case 32: {
        if (!"layout/activity_heat_map_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_heat_map is invalid. Received: "));
        }
        Object viewsWithIds = MapBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, MapBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[0];
        LoadingView view1 = (LoadingView) views[5];
        RelativeLayout layout1 = (RelativeLayout) views[2];
        RelativeLayout layout2 = (RelativeLayout) views[4];
        RelativeLayout layout3 = (RelativeLayout) views[3];
        MapBinding binding = new MapBinding(component, view, help, layout, view1, layout1, layout2, layout3);
        binding.mDirtyFlags = -1L;
        binding.containerLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 33: {
        if (!"layout/activity_history_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_history is invalid. Received: "));
        }
        Object includes = ActivityHistoryBinding.sIncludes;
        // Uses both tables: sIncludes covers the included header at slot 2, and sViewsWithIds
        // covers the plain views.
        Object[] views = ViewDataBinding.mapBindings(component, view, 8, ActivityHistoryBinding.sIncludes,
            ActivityHistoryBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[3];
        LinearLayout layout = (LinearLayout) views[5];
        HeaderBinding header = (HeaderBinding) views[2];
        FooterCity city = (FooterCity) views[6];
        RecyclerView view1 = (RecyclerView) views[4];
        LoadingView view2 = (LoadingView) views[7];
        ActivityHistoryBinding binding = new ActivityHistoryBinding(component, view, help, layout, header, view1, view2);
        binding.mDirtyFlags = -1L;
        // The header is an included layout, so it is registered as a contained binding just like
        // the charts in the fuel control chart case.
        binding.setContainedBinding(binding.header);
        ((RelativeLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 34: {
        if (!"layout/activity_insurer_quote_search_bank_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_search_bank is invalid. Received: "));
        }
        Object viewsWithIds = ActivityInsurerQuoteSearchBankBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, null,
            ActivityInsurerQuoteSearchBankBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        ActivityInsurerQuoteSearchBankBinding binding = new ActivityInsurerQuoteSearchBankBinding(component, view, layout,
            view1, layout1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.searchTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 35: {
        if (!"layout/activity_insurer_quote_search_value_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_search_value is invalid. Received: "));
        }
        Object viewsWithIds = SearchBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, SearchBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        SearchBinding binding = new SearchBinding(component, view, layout, view1, layout1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.searchTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 36: {
        if (!"layout/activity_insurer_quote_search_vehicle_brand_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag,
              "The tag for activity_insurer_quote_search_vehicle_brand is invalid. Received: "));
        }
        Object viewsWithIds = ActivityInsurerQuoteSearchVehicleBrandBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 6, null,
            ActivityInsurerQuoteSearchVehicleBrandBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        // Only the search field reaches this constructor, although the layout, list and loading
        // views at slots 2 to 5 are mapped too.
        ActivityInsurerQuoteSearchVehicleBrandBinding binding = new ActivityInsurerQuoteSearchVehicleBrandBinding(
            component, view, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        ((SearchTextView) binding.searchTextView).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 37: {
        if (!"layout/activity_insurer_quote_search_vehicle_model_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag,
              "The tag for activity_insurer_quote_search_vehicle_model is invalid. Received: "));
        }
        Object viewsWithIds = SearchBinding2.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, SearchBinding2.sViewsWithIds);
        ImageView view1 = (ImageView) views[2];
        RelativeLayout layout = (RelativeLayout) views[0];
        LoadingView view2 = (LoadingView) views[7];
        LinearLayout layout1 = (LinearLayout) views[6];
        IndeterminateProgressBar bar = (IndeterminateProgressBar) views[4];
        RecyclerView view3 = (RecyclerView) views[5];
        SearchTextView view4 = (SearchTextView) views[1];
        TextView view5 = (TextView) views[3];
        SearchBinding2 binding = new SearchBinding2(component, view, view1, layout, view2, layout1, bar, view3, view4,
            view5);
        binding.mDirtyFlags = -1L;
        binding.containerLayout.setTag(null);
        binding.searchTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 38: {
        if ("layout/activity_insurer_quote_vehicle_year_0".equals(tag)) {
          return new RecyclerScreenBinding3(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_vehicle_year is invalid. Received: "));
      }
      case 39: {
        if (!"layout/activity_insurer_request_quote_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_request_quote is invalid. Received: "));
        }
        Object includes = VehicleFormBinding6.sIncludes;
        // Ten slots, with the included vehicle info binding at index 5 located through sIncludes.
        Object[] views = ViewDataBinding.mapBindings(component, view, 10, VehicleFormBinding6.sIncludes,
            VehicleFormBinding6.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[7];
        RelativeLayout layout1 = (RelativeLayout) views[0];
        FormMaskedInputView view1 = (FormMaskedInputView) views[4];
        FormMaskedInputView view2 = (FormMaskedInputView) views[3];
        LoadingView view3 = (LoadingView) views[9];
        ScrollView view4 = (ScrollView) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        AppCompatButton button = (AppCompatButton) views[8];
        QuoteVehicleBinding vehicleInfo = (QuoteVehicleBinding) views[5];
        VehicleFormBinding6 binding = new VehicleFormBinding6(component, view, help, layout, layout1, view1, view2, view3,
            layout2, button, vehicleInfo);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.containerLayout.setTag(null);
        binding.secondInput.setTag(null);
        binding.firstInput.setTag(null);
        binding.formLayout.setTag(null);
        // Registered after the plain views' tags are cleared but before the root tag is set and
        // invalidateAll runs, so the first binding pass already includes the child binding.
        binding.setContainedBinding(binding.vehicleInfo);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 40: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_main is invalid. Received: "));
      }
      case 41: {
        if ("layout/activity_main_plus_0".equals(tag)) {
          return new VehicleHomeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_main_plus is invalid. Received: "));
      }
      case 42: {
        if ("layout/activity_maintenance_dashboard_0".equals(tag)) {
          return new MaintenanceBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_maintenance_dashboard is invalid. Received: "));
      }
      case 43: {
        if ("layout/activity_micro_insurance_0".equals(tag)) {
          return new MicroInsuranceBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance is invalid. Received: "));
      }
      case 44: {
        if (!"layout/activity_micro_insurance_address_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance_address is invalid. Received: "));
        }
        Object viewsWithIds = ActivityMicroInsuranceAddressBinding.sViewsWithIds;
        // Sixteen slots, the largest count in this range; seven FormMaskedInputView slots (1 to 6
        // and the input at 2) map onto firstInput through sixthInput by constructor position, not
        // by index.
        Object[] views = ViewDataBinding.mapBindings(component, view, 16, null,
            ActivityMicroInsuranceAddressBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[7];
        View view2 = (View) views[10];
        RelativeLayout layout = (RelativeLayout) views[0];
        RelativeLayout layout1 = (RelativeLayout) views[11];
        FormMaskedInputView view3 = (FormMaskedInputView) views[6];
        FormMaskedInputView view4 = (FormMaskedInputView) views[4];
        FormMaskedInputView view5 = (FormMaskedInputView) views[5];
        FormMaskedInputView view6 = (FormMaskedInputView) views[3];
        EditText text = (EditText) views[9];
        FormMaskedInputView view7 = (FormMaskedInputView) views[2];
        FormMaskedInputView view8 = (FormMaskedInputView) views[1];
        LoadingView view9 = (LoadingView) views[13];
        RelativeLayout layout2 = (RelativeLayout) views[14];
        NestedScrollView view10 = (NestedScrollView) views[8];
        RecyclerView view11 = (RecyclerView) views[15];
        AppCompatButton button = (AppCompatButton) views[12];
        ActivityMicroInsuranceAddressBinding binding = new ActivityMicroInsuranceAddressBinding(component, view, view1,
            view2, layout, layout1, view3, view4, view5, view6, text, view7, view8, view9, layout2, view10, view11,
            button);
        binding.mDirtyFlags = -1L;
        binding.containerLayout.setTag(null);
        binding.sixthInput.setTag(null);
        binding.fourthInput.setTag(null);
        binding.fifthInput.setTag(null);
        binding.thirdInput.setTag(null);
        binding.secondInput.setTag(null);
        binding.firstInput.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 45: {
        if (!"layout/activity_micro_insurance_phone_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance_phone is invalid. Received: "));
        }
        Object viewsWithIds = ActivityMicroInsurancePhoneBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(component, view, 5, null,
            ActivityMicroInsurancePhoneBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[2];
        RelativeLayout layout = (RelativeLayout) views[0];
        FormMaskedInputView view1 = (FormMaskedInputView) views[1];
        LoadingView view2 = (LoadingView) views[4];
        AppCompatButton button = (AppCompatButton) views[3];
        ActivityMicroInsurancePhoneBinding binding = new ActivityMicroInsurancePhoneBinding(component, view, help, layout,
            view1, view2, button);
        binding.mDirtyFlags = -1L;
        binding.containerLayout.setTag(null);
        binding.phoneInput.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 46: {
        if (!"layout/activity_micro_insurance_zip_code_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance_zip_code is invalid. Received: "));
        }
        Object viewsWithIds = ActivityMicroInsuranceZipCodeBinding.sViewsWithIds;
        // Three slots: the root LinearLayout at 0, the zip code input at 1 and the image at 2.
        Object[] views = ViewDataBinding.mapBindings(component, view, 3, null,
            ActivityMicroInsuranceZipCodeBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[2];
        FormMaskedInputView view2 = (FormMaskedInputView) views[1];
        ActivityMicroInsuranceZipCodeBinding binding = new ActivityMicroInsuranceZipCodeBinding(component, view, view1,
            view2);
        binding.mDirtyFlags = -1L;
        binding.zipCodeInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 47: {
        if (!"layout/activity_no_connection_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_no_connection is invalid. Received: "));
        }
        Object viewsWithIds = ActivityNoConnectionBinding.sViewsWithIds;
        // The two TextViews at slots 2 and 3 are cast but not passed to the constructor, which
        // keeps only the layout and the app bar.
        Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, ActivityNoConnectionBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[4];
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[3];
        ActivityNoConnectionBinding binding = new ActivityNoConnectionBinding(component, view, layout, help);
        binding.mDirtyFlags = -1L;
        ((CoordinatorLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 48: {
        if ("layout/activity_nps_0".equals(tag)) {
          return new FeedbackBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_nps is invalid. Received: "));
      }
      case 49: {
        if (!"layout/activity_otp_request_code_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_otp_request_code is invalid. Received: "));
        }
        Object viewsWithIds = ActivityOtpRequestCodeBinding.sViewsWithIds;
        // Ten slots; the two buttons at 7 and 8 are passed in reverse index order, so which field
        // each button becomes depends on argument position.
        Object[] views = ViewDataBinding.mapBindings(component, view, 10, null, ActivityOtpRequestCodeBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[0];
        RelativeLayout layout1 = (RelativeLayout) views[6];
        FormMaskedInputView view1 = (FormMaskedInputView) views[2];
        LoadingView view2 = (LoadingView) views[9];
        TextView view3 = (TextView) views[5];
        View view4 = (View) views[3];
        LinearLayout layout2 = (LinearLayout) views[4];
        AppCompatButton button = (AppCompatButton) views[8];
        AppCompatButton button1 = (AppCompatButton) views[7];
        ActivityOtpRequestCodeBinding binding = new ActivityOtpRequestCodeBinding(component, view, help, layout, layout1,
            view1, view2, view3, view4, layout2, button, button1);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.containerLayout.setTag(null);
        binding.formInput.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 50: {
        if (!"layout/activity_parking_reservation_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_parking_reservation is invalid. Received: "));
        }
        Object viewsWithIds = ActivityParkingReservationBinding.sViewsWithIds;
        // Eleven slots are mapped, but only the TimePicker at index 1 is kept; the image and text
        // views at slots 2 to 10 are cast and dropped.
        Object[] views = ViewDataBinding.mapBindings(component, view, 11, null,
            ActivityParkingReservationBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[2];
        ImageView view1 = (ImageView) views[9];
        ImageView view2 = (ImageView) views[3];
        ImageView view3 = (ImageView) views[7];
        ImageView view4 = (ImageView) views[5];
        TextView view5 = (TextView) views[4];
        TextView view6 = (TextView) views[6];
        TextView view7 = (TextView) views[10];
        TextView view8 = (TextView) views[8];
        TimePicker picker = (TimePicker) views[1];
        ActivityParkingReservationBinding binding = new ActivityParkingReservationBinding(component, view, picker);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        ((TimePicker) binding.timePicker).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Ids with no case here, including those above 50 that this method does not cover, return
      // null instead of throwing.
      default:
        return null;
    }
  }

}

package br.com.dormerix.zonaazul;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import br.com.jalravo.bhz.R;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.BindingAccess;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ActivationDetailBinding;
import app.databinding.ActivityActivationBalanceCheckBindingImpl;
import app.databinding.ActivityActivationBinding;
import app.databinding.ActivationToolbarBinding;
import app.databinding.ActivationSummaryBinding;
import app.databinding.ActivationVehicleBinding;
import app.databinding.ZoneInfoBinding;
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
import app.databinding.ActivityDealershipsBrandBinding;
import app.databinding.CancelOrderBinding;
import app.databinding.ChartBinding;
import app.databinding.CheckoutSummaryBindingImpl;
import app.databinding.CurrencyInputBindingImpl;
import app.databinding.FeedbackBinding;
import app.databinding.FuelingDashboardBinding;
import app.databinding.FuelingDetailBinding;
import app.databinding.FilterBaseBinding;
import app.databinding.ActivityFuelControlChartBindingImpl;
import app.databinding.HelpMapBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.MapBinding;
import app.databinding.MicroInsuranceBindingImpl;
import app.databinding.PageSelectorBinding;
import app.databinding.VehicleBinding;
import app.databinding.ActivityInsurerQuoteVehicleYearBindingImpl;
import app.databinding.SearchBinding;
import app.databinding.ActivityInsurerQuoteSearchVehicleModelBindingImpl;
import app.databinding.ActivityBookingSearchLocalBindingImpl;
import app.databinding.SentMessageBinding;
import app.databinding.ActivityFuelControlBarrierBindingImpl;
import app.databinding.TermsBinding;
import app.databinding.TicketConfirmationBinding;
import app.databinding.ActivityFineAppealVehicleBindingImpl;
import app.databinding.ActivityInsurerRequestQuoteBindingImpl;
import app.databinding.VehicleHomeBinding;
import app.databinding.VehicleListBinding;
import app.databinding.ActivityEstaparPayScanTicketBindingImpl;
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
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import databinding.AccountFetchEvent;
import app.databinding.UploadGalleryBinding;
import app.databinding.BankSlipPendingBinding;
import app.databinding.CameraBindingImpl;
import app.databinding.CameraPreviewBinding;
import app.databinding.CardSecurityCodeBinding;
import app.databinding.ComboListBinding;
import app.databinding.ContentListBinding;
import app.databinding.DocumentFormBinding;
import app.databinding.EmailFormBinding;
import app.databinding.HistoryReceiptDetailBinding;
import app.databinding.LocationUnavailableBinding;
import app.databinding.LogoLoadingBinding;
import app.databinding.ActivityValidatePaymentValueBindingImpl;
import app.databinding.PaymentHistoryBindingImpl;
import app.databinding.ActivityValidatePaymentBindingImpl;
import app.databinding.PaymentMethodsEditBinding;
import app.databinding.PaymentSheetBinding;
import app.databinding.PixPaymentBinding;
import app.databinding.PriceSummaryBinding;
import app.databinding.ProductListBinding;
import app.databinding.ProductOrderDetailBinding;
import app.databinding.ProfileDataRequirementBinding;
import app.databinding.RecyclerScreenBinding;
import app.databinding.ActivityVehicleModelVersionBindingImpl;
import app.databinding.RedeemProductBinding;
import app.databinding.RegisterCodeBinding;
import databinding.ActivityRegisterConfirmationBinding;
import app.databinding.RegisterUnknownModelBinding;
import app.databinding.VehicleIncompleteBinding;
import app.databinding.ComponentProfileDataRequirementBindingImpl;
import app.databinding.SearchAddressBinding;
import app.databinding.SelectTypeReceiptBinding;
import app.databinding.ActivityPdfRendererBindingImpl;
import app.databinding.HeaderVehicleBindingImpl;
import app.databinding.SubMenuVehicleTaxesBinding;
import app.databinding.SupportCenterBinding;
import app.databinding.ActivityTollPlannerBinding;
import app.databinding.TollPlannerRouteBinding;
import app.databinding.CheckboxTermsBinding;
import app.databinding.ZalreLorActivationBinding;
import app.databinding.ZalreLorDetailBinding;
import app.databinding.ZalreLorRechargeBinding;
import app.databinding.TrafficRestrictionBinding;
import app.databinding.TrafficRestrictionSearchBinding;
import pb.ActivityFuelingErrorBinding;
import app.databinding.TypeFormWebviewBinding;
import app.databinding.UploadCameraLandBinding;
import app.databinding.VehicleFinesDetailBinding;
import app.databinding.VehicleFormBinding;
import app.databinding.ActivityUserBalanceBindingImpl;
import app.databinding.ActivityVehicleListBindingImpl;
import app.databinding.VehicleMarketValueBinding;
import app.databinding.VehicleModelValueBinding;
import app.databinding.VehicleSellIntroBinding;
import app.databinding.VehicleTaxesBinding;
import app.databinding.VerificationCodeDialogBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import app.databinding.ActionBarBindingImpl;
import databinding.ActivityVehicleModelYearBinding;
import app.databinding.AppBarRecyclerBinding;
import app.databinding.AppBarSubmitTextBinding;
import app.databinding.BackButtonBinding;
import app.databinding.BottomSheetDocumentFormatBindingImpl;
import app.databinding.BottomSheetBuyBlockedBindingImpl;
import app.databinding.BottomSheetCancelSlideConfirmBindingImpl;
import app.databinding.BottomSheetConfirmationBindingImpl;
import app.databinding.BannerDialogBinding;
import app.databinding.BannerPagerBinding;
import app.databinding.BlockDialogBinding;
import app.databinding.BottomSheetActivationWarningBinding;
import databinding.BottomSheetBankSlipAddressBinding;
import app.databinding.BottomSheetBinding;
import databinding.BottomSheetBookingCancelBinding;
import bindings.BottomSheetCancelTagBinding;
import app.databinding.BottomSheetDialogBinding;
import app.databinding.BottomSheetHeaderBinding;
import databinding.BottomSheetMaintenanceServiceEveryBinding;
import databinding.BottomSheetOdometerBinding;
import app.databinding.BrandSearchBinding;
import databinding.ClubeInfo;
import app.databinding.DashboardBadgeBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.FieldBinding;
import app.databinding.FieldDetailBinding;
import app.databinding.FuelQuestionDialogBinding;
import app.databinding.HtmlMessageBinding;
import app.databinding.ModelSearchBinding;
import app.databinding.NoConnectionDetailBinding;
import app.databinding.OdometerDialogBindingImpl;
import app.databinding.BottomSheetPasswordBindingImpl;
import app.databinding.BottomSheetPaymentOptionsBindingImpl;
import app.databinding.ProgressDialogBinding;
import app.databinding.SearchResultsBindingImpl;
import app.databinding.BottomSheetDisputeTagBindingImpl;
import app.databinding.SpannedTextBinding;
import app.databinding.TermsAcceptBinding;
import app.databinding.TicketBinding;
import app.databinding.ToolbarBinding;
import app.databinding.TypeformAttachmentBinding;
import app.databinding.ActivityZulFormStatementBindingImpl;
import app.databinding.UserFundsBinding;
import app.databinding.BottomSheetRegisterVehicleNumberBindingImpl;
import app.databinding.VehicleSheetBinding;
import databinding.WebViewHolder;
import app.databinding.WelcomeBindingImpl;
import databinding.ZulFormDateBinding;
import databinding.ZulFormInputBinding;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import com.google.android.material.textfield.TextInputLayout;
import app.databinding.BadgeBinding;
import app.databinding.BackInputBinding;
import app.databinding.ChartLabelBinding;
import app.databinding.CheckIndicatorBinding;
import app.databinding.ComboItemBinding;
import app.databinding.ConnectionErrorBinding;
import app.databinding.ComponentCardCrlvBindingImpl;
import app.databinding.CropImageBinding;
import app.databinding.CurrencyInputBinding;
import app.databinding.ComponentProfileDataRequirementBindingImpl;
import app.databinding.ErrorBinding;
import app.databinding.ErrorStatusBindingImpl;
import app.databinding.FactorsBinding;
import app.databinding.FuelQuestionInputBinding;
import app.databinding.FuelingStatusBindingImpl;
import app.databinding.ImageFadeBinding;
import app.databinding.ComponentCustomMaskedTextBindingImpl;
import app.databinding.ItemComboOptionsBinding;
import app.databinding.LineChartBinding;
import app.databinding.ListBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingCircleBinding;
import app.databinding.LoadingOverlayBinding;
import app.databinding.LoadingSpacerBinding;
import app.databinding.MapControlsBinding;
import app.databinding.MenuBinding;
import app.databinding.OrderAmountBinding;
import app.databinding.OrderStatusBinding;
import app.databinding.PhotoViewBinding;
import app.databinding.PinInputBinding;
import app.databinding.ComponentItemQuestionBindingImpl;
import app.databinding.ComponentStarsBindingImpl;
import app.databinding.RatingStarsBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.ComponentAdditionalSummaryBindingImpl;
import app.databinding.RejectedBillingBinding;
import app.databinding.ScaleCounterBinding;
import app.databinding.SimpleViewBinding;
import app.databinding.SlideButtonBinding;
import app.databinding.TaxStatusBinding;
import app.databinding.TermsCheckboxBinding;
import app.databinding.ComponentSearchTextViewBindingImpl;
import app.databinding.ComponentTextInputLayoutBinding;
import app.databinding.ComponentTextInputLayoutWhiteBinding;
import app.databinding.ComponentTimePickerBinding;
import app.databinding.ComponentFuelChartBindingImpl;
import app.databinding.ZalreLorBinding;
import app.databinding.ToolbarPagerBinding;
import app.databinding.TopBlockBinding;
import app.databinding.UploadMaskItemBinding;
import app.databinding.VehicleIncompleteBinding;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.dormerix.zonaazul.view.TextEditControl;
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions;
import br.com.dormerix.zonaazul.view.combo.ItemComboUpdateRegistrationPlate;
import com.github.mikephil.charting.charts.LineChart;
import app.databinding.DisclaimerFooterBinding;
import app.databinding.ComboCityHeaderBinding;
import app.databinding.TaxesDisclaimerFooterBinding;
import app.databinding.FilterHeaderBinding;
import app.databinding.FilterFooterBinding;
import app.databinding.FullStatementFooterBinding;
import app.databinding.StepRouteHeaderBinding;
import app.databinding.GasStationLocationFooterBinding;
import app.databinding.HistoryDateHeaderBinding;
import app.databinding.IpvaFooterBinding;
import app.databinding.PaymentOptionsInfoBinding;
import app.databinding.PromotionSheetBinding;
import app.databinding.BottomSheetPasswordBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.DetailBinding;
import app.databinding.ArrowIconBinding;
import app.databinding.FilterTitleBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.PackItemBinding;
import app.databinding.HeaderIpvaBinding;
import app.databinding.CurvedDigitBinding;
import app.databinding.EmptyBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.RateAppBinding;
import app.databinding.CustomBottomSheetInsurerConfirmationContractBindingImpl;
import app.databinding.EmptyLayoutBinding;
import app.databinding.SubmitButtonBinding;
import app.databinding.HtmlTextBinding;
import app.databinding.ActionDialogBinding;
import app.databinding.EmailSignupBinding;
import app.databinding.ShareSheetBinding;
import app.databinding.FooterUsefulDialogBinding;
import app.databinding.NumberPickerDialogBinding;
import app.databinding.FabBindingImpl;
import app.databinding.SubmitHtmlBinding;
import app.databinding.VehicleActionBinding;
import app.databinding.DialogValidatePaymentCancelBindingImpl;
import app.databinding.FooterVehicleDebitsBindingImpl;
import app.databinding.VehiclePlateBinding;
import app.databinding.CustomBottomSheetReceiptConfirmationBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.TaxDebitOrderBindingImpl;
import app.databinding.LabelBinding;
import app.databinding.ComboSubmitBinding;
import app.databinding.VehicleInfoBinding;
import app.databinding.LocationLinkBinding;
import app.databinding.SimpleBinding;
import app.databinding.SlideConfirmDialogBinding;
import app.databinding.DialogCardVerificationBindingImpl;
import app.databinding.WarningDialogBinding;
import android.widget.NumberPicker;
import br.com.dormerix.zonaazul.view.StarsView;
import app.databinding.HeaderVehicleTaxesRequestDateBinding;
import app.databinding.ItemBusinessCardBinding;
import app.databinding.ItemFeatureBinding;
import app.databinding.TaxesDashboardBinding;
import app.databinding.IconTitleBinding;
import app.databinding.ItemCallToActionOutlineBindingImpl;
import app.databinding.DashboardInsurerBinding;
import app.databinding.ProfileRequirementBinding;
import app.databinding.ItemFeatureJetpackBinding;
import app.databinding.AccountBinding;
import app.databinding.PaymentCardBinding;
import app.databinding.DashboardItemBinding;
import app.databinding.ItemCityBinding;
import app.databinding.ItemFeatureLargeTagBinding;
import app.databinding.ItemAccountOptionBinding;
import app.databinding.ItemFeatureOutlineBinding;
import app.databinding.ItemComboBasicOptionBinding;
import app.databinding.ItemFeatureOutlineLargeBinding;
import app.databinding.ItemActivationBalanceBinding;
import app.databinding.ItemFeatureStackLargeBinding;
import app.databinding.ItemComboCancelTagBinding;
import app.databinding.ItemActivationVehicleBindingImpl;
import app.databinding.ItemComboCityBinding;
import app.databinding.ListItemBaseBinding;
import app.databinding.FormOptionBinding;
import app.databinding.ListItemBinding;
import app.databinding.GenericItemBinding;
import app.databinding.SummaryItemBinding;
import app.databinding.OptionItemBinding;
import app.databinding.OrderItemBinding;
import app.databinding.SubMenuItemBinding;
import app.databinding.PinLocationBinding;
import app.databinding.AddressItemBinding;
import app.databinding.HeaderSocialAccountBinding;
import app.databinding.TollPlannerBinding;
import app.databinding.ItemComboUpdateRegistrationPlateBindingImpl;
import app.databinding.PlainBinding;
import app.databinding.ItemAutoRechargeValueBinding;
import app.databinding.ItemCouponBinding;
import app.databinding.HeaderUserBalanceBinding;
import app.databinding.ItemAutomakerBinding;
import app.databinding.OrderFundsBalanceBinding;
import app.databinding.ZoneDetailBinding;
import app.databinding.VehicleCardBinding;
import app.databinding.HeaderVehicleBindingImpl;
import app.databinding.HeaderVehicleCrlvBinding;
import app.databinding.ItemBankBinding;
import app.databinding.ItemFactorsListBinding;
import app.databinding.HeaderVehicleModelBinding;
import app.databinding.ItemFactorsModalBinding;
import app.databinding.BookingAvailabilityItemBinding;
import app.databinding.HeaderVehicleModelVersionBindingImpl;
import app.databinding.ItemFactorsTimeBindingImpl;
import app.databinding2.BrIdLookup;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardStackLarge;
import java.util.ArrayList;
import java.util.List;
import app.databinding.AddressSearchBinding;
import app.databinding.ItemMapSearchBinding;
import app.databinding.BalanceBadgeBinding;
import app.databinding.CRLVOptionBinding;
import app.databinding.ItemPartsBinding;
import app.databinding.CarPartReviewItemBinding;
import app.databinding.CheckIndicatorBinding;
import app.databinding.ItemSearchCityBinding;
import app.databinding.ItemVehicleCrlvOptionBindingImpl;
import app.databinding.DashboardProductBinding;
import app.databinding.DiscountItemBinding;
import app.databinding.FeatureWelcomeBinding;
import app.databinding.FieldOptionBinding;
import app.databinding.FieldPropertyChoiceBinding;
import app.databinding.FineAppealItemBinding;
import app.databinding.FineItemBinding;
import app.databinding.ItemFormOptionBindingImpl;
import app.databinding.FuelPillBinding;
import app.databinding.FuelTypePillBinding;
import app.databinding.FuelingItemBinding;
import app.databinding.GasStationBrandBinding;
import app.databinding.HeaderTaxesBinding;
import app.databinding.HelpItemBinding;
import app.databinding.HistoryAdditionalInfoBindingImpl;
import app.databinding.ImageBindingImpl;
import app.databinding.ImageTextBinding;
import app.databinding.MarkerClusterLollipopBinding;
import app.databinding.InputFieldBinding;
import app.databinding.InsurerItemBinding;
import app.databinding.InsurerPaymentOptionBinding;
import app.databinding.IntegerItemBinding;
import app.databinding.ItemFeatureTaxesWidgetLargeBinding;
import app.databinding.ItemFuelControlHistoryBinding;
import app.databinding.ItemFuelSubTypeBinding;
import app.databinding.ItemGenderBinding;
import app.databinding.ItemHistoryFilterBinding;
import app.databinding.ItemHistoryFineBinding;
import app.databinding.ItemHistoryIpvaBinding;
import app.databinding.ItemHistoryPlusBinding;
import app.databinding.ItemHistoryTaxesBinding;
import app.databinding.ItemInstallmentOptionBinding;
import app.databinding.ItemMenuParkingBinding;
import app.databinding.ItemPaymentMethodBinding;
import app.databinding.ItemPaymentOptionBinding;
import app.databinding.ItemPaymentProfileBinding;
import app.databinding.ItemPreferredBankBinding;
import app.databinding.ItemProductBinding;
import app.databinding.ItemScheduleBinding;
import app.databinding.ItemSocialAccountBinding;
import app.databinding.ItemZalreLorBillingOptionBinding;
import app.databinding.ItemZalreLorStatementBinding;
import app.databinding.ItemTrafficRestrictionBinding;
import app.databinding.ItemTypeformOptionBinding;
import app.databinding.ItemTypeformOptionsBinding;
import app.databinding.ItemTypeformVehicleOptionBinding;
import app.databinding.ItemUploadFrameBinding;
import app.databinding.ItemUserVehicleMarketValueBinding;
import app.databinding.ItemVehicleAxisBinding;
import app.databinding.ItemVehicleModelBinding;
import app.databinding.ItemVehicleModelFipeBinding;
import app.databinding.ItemVehiclePlateTypeBinding;
import app.databinding.ItemVehicleTypeBinding;
import app.databinding.ItemVehicleVersionBinding;
import app.databinding.KeyValueItemBinding;
import app.databinding.LoadingViewBinding;
import app.databinding.MaintenanceItemBinding;
import app.databinding.MarketValueChartBinding;
import app.databinding.ParkingLocationItemBinding;
import app.databinding.ParkingSpaceBoardBinding;
import app.databinding.PdfPhotoBinding;
import app.databinding.ProductTypeBinding;
import app.databinding.RadioButtonBinding;
import app.databinding.RadioButtonBrandBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.ViewPartsGroupBindingImpl;
import app.databinding.SelectableLabelBinding;
import app.databinding.SubmenuBinding;
import app.databinding.SupportCenterItemBinding;
import app.databinding.SuspendedAccountBinding;
import app.databinding.TaxDebitInfoBindingImpl;
import app.databinding.TaxDebitInfoBinding2;
import app.databinding.ItemTicketGroupBinding;
import app.databinding.TollItemBinding;
import app.databinding.ItemVehicleBrandBinding;
import app.databinding.VehicleExchangeBinding;
import app.databinding.VehicleFundsBinding;
import app.databinding.VehicleItemBinding;
import app.databinding.ItemVehicleBindingImpl;
import app.databinding.VehicleModelYearBinding;
import app.databinding.VehiclePriceYearBindingImpl;
import app.databinding.VehicleSearchBindingImpl;
import app.databinding.ItemIpvaOfVehicleBinding;
import app.databinding.ItemVehicleTaxesBinding;
import app.databinding.VehicleVersionBinding;
import app.databinding.VehicleVersionItemBinding;
import app.databinding2.LayoutLookup;

/**
 * Data binding mapper for this package; layout lookups go through layoutIds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the binding layouts this mapper handles.
  public static final SparseIntArray layoutIds = new SparseIntArray(395);

  static {
    // The indices start at 1, not 0. SparseIntArray.get(key) returns 0 for a key that is absent,
    // so a result of 0 can only mean "this layout has no binding". An index of 0 here would make
    // the first layout look unmapped.
    layoutIds.put(R.layout.activity_activation, 1);
    layoutIds.put(R.layout.activity_activation_balance_check, 2);
    layoutIds.put(R.layout.activity_activation_detail, 3);
    layoutIds.put(R.layout.activity_activation_warning, 4);
    layoutIds.put(R.layout.activity_balance_value, 5);
    layoutIds.put(R.layout.activity_bank_slip, 6);
    layoutIds.put(R.layout.activity_booking_search_local, 7);
    layoutIds.put(R.layout.activity_cancel_purchase, 8);
    layoutIds.put(R.layout.activity_cbb_terms, 9);
    layoutIds.put(R.layout.activity_cluster_map, 10);
    layoutIds.put(R.layout.activity_create_payment_method, 11);
    layoutIds.put(R.layout.activity_dealerships_brand, 12);
    layoutIds.put(R.layout.activity_estapar_dashboard, 13);
    layoutIds.put(R.layout.activity_estapar_pay_scan_ticket, 14);
    layoutIds.put(R.layout.activity_estapar_pay_ticket, 15);
    layoutIds.put(R.layout.activity_estapar_pay_ticket_confirmation, 16);
    layoutIds.put(R.layout.activity_estapar_pay_ticket_receipt, 17);
    layoutIds.put(R.layout.activity_fine_appeal_barrier, 18);
    layoutIds.put(R.layout.activity_fine_appeal_dashboard, 19);
    layoutIds.put(R.layout.activity_fine_appeal_document, 20);
    layoutIds.put(R.layout.activity_fine_appeal_resume, 21);
    layoutIds.put(R.layout.activity_fine_appeal_vehicle, 22);
    layoutIds.put(R.layout.activity_forgot_password, 23);
    layoutIds.put(R.layout.activity_fuel_control_barrier, 24);
    layoutIds.put(R.layout.activity_fuel_control_chart, 25);
    layoutIds.put(R.layout.activity_fuel_control_dashboard, 26);
    layoutIds.put(R.layout.activity_fuel_control_detail, 27);
    layoutIds.put(R.layout.activity_fuel_control_gas_station_list, 28);
    layoutIds.put(R.layout.activity_fuel_control_register, 29);
    layoutIds.put(R.layout.activity_fuel_control_resume, 30);
    layoutIds.put(R.layout.activity_fuel_control_type, 31);
    layoutIds.put(R.layout.activity_heat_map, 32);
    layoutIds.put(R.layout.activity_history, 33);
    layoutIds.put(R.layout.activity_insurer_quote_search_bank, 34);
    layoutIds.put(R.layout.activity_insurer_quote_search_value, 35);
    layoutIds.put(R.layout.activity_insurer_quote_search_vehicle_brand, 36);
    layoutIds.put(R.layout.activity_insurer_quote_search_vehicle_model, 37);
    layoutIds.put(R.layout.activity_insurer_quote_vehicle_year, 38);
    layoutIds.put(R.layout.activity_insurer_request_quote, 39);
    layoutIds.put(R.layout.activity_main, 40);
    layoutIds.put(R.layout.activity_main_plus, 41);
    layoutIds.put(R.layout.activity_maintenance_dashboard, 42);
    layoutIds.put(R.layout.activity_micro_insurance, 43);
    layoutIds.put(R.layout.activity_micro_insurance_address, 44);
    layoutIds.put(R.layout.activity_micro_insurance_phone, 45);
    layoutIds.put(R.layout.activity_micro_insurance_zip_code, 46);
    layoutIds.put(R.layout.activity_no_connection, 47);
    layoutIds.put(R.layout.activity_nps, 48);
    layoutIds.put(R.layout.activity_otp_request_code, 49);
    layoutIds.put(R.layout.activity_parking_reservation, 50);
    layoutIds.put(R.layout.activity_payment_methods_edit, 51);
    layoutIds.put(R.layout.activity_pdf_renderer, 52);
    layoutIds.put(R.layout.activity_pending_bank_slip, 53);
    layoutIds.put(R.layout.activity_pix_payment, 54);
    layoutIds.put(R.layout.activity_product_buy, 55);
    layoutIds.put(R.layout.activity_product_list, 56);
    layoutIds.put(R.layout.activity_profile_data_requirement, 57);
    layoutIds.put(R.layout.activity_receipt, 58);
    layoutIds.put(R.layout.activity_redeem_code, 59);
    layoutIds.put(R.layout.activity_register_code, 60);
    layoutIds.put(R.layout.activity_register_confirmation, 61);
    layoutIds.put(R.layout.activity_register_info, 62);
    layoutIds.put(R.layout.activity_register_unknown_model, 63);
    layoutIds.put(R.layout.activity_search_address, 64);
    layoutIds.put(R.layout.activity_search_map, 65);
    layoutIds.put(R.layout.activity_select_bank_card, 66);
    layoutIds.put(R.layout.activity_select_payment_card, 67);
    layoutIds.put(R.layout.activity_select_payment_method, 68);
    layoutIds.put(R.layout.activity_select_type_receipt, 69);
    layoutIds.put(R.layout.activity_send_email, 70);
    layoutIds.put(R.layout.activity_splash, 71);
    layoutIds.put(R.layout.activity_sub_menu_product, 72);
    layoutIds.put(R.layout.activity_sub_menu_vehicle_taxes, 73);
    layoutIds.put(R.layout.activity_support_center, 74);
    layoutIds.put(R.layout.activity_suspended_account_history, 75);
    layoutIds.put(R.layout.activity_toll_planner, 76);
    layoutIds.put(R.layout.activity_toll_planner_route, 77);
    layoutIds.put(R.layout.activity_toll_planner_route_detail, 78);
    layoutIds.put(R.layout.activity_toll_tag_activate, 79);
    layoutIds.put(R.layout.activity_toll_tag_auto_recharge, 80);
    layoutIds.put(R.layout.activity_toll_tag_auto_recharge_options, 81);
    layoutIds.put(R.layout.activity_toll_tag_register_complete_share, 82);
    layoutIds.put(R.layout.activity_toll_tag_scan, 83);
    layoutIds.put(R.layout.activity_toll_tag_statement_receipt, 84);
    layoutIds.put(R.layout.activity_traffic_restriction, 85);
    layoutIds.put(R.layout.activity_traffic_restriction_search, 86);
    layoutIds.put(R.layout.activity_type_form_webview, 87);
    layoutIds.put(R.layout.activity_upload_camera, 88);
    layoutIds.put(R.layout.activity_upload_gallery, 89);
    layoutIds.put(R.layout.activity_upload_gallery_dashboard, 90);
    layoutIds.put(R.layout.activity_user_balance, 91);
    layoutIds.put(R.layout.activity_validate_payment, 92);
    layoutIds.put(R.layout.activity_validate_payment_security_code, 93);
    layoutIds.put(R.layout.activity_validate_payment_value, 94);
    layoutIds.put(R.layout.activity_vehicle_debits, 95);
    layoutIds.put(R.layout.activity_vehicle_fines_detail, 96);
    layoutIds.put(R.layout.activity_vehicle_list, 97);
    layoutIds.put(R.layout.activity_vehicle_market_value, 98);
    layoutIds.put(R.layout.activity_vehicle_model_value, 99);
    layoutIds.put(R.layout.activity_vehicle_model_version, 100);
    layoutIds.put(R.layout.activity_vehicle_model_year, 101);
    layoutIds.put(R.layout.activity_vehicle_search_brand, 102);
    layoutIds.put(R.layout.activity_vehicle_search_model, 103);
    layoutIds.put(R.layout.activity_vehicle_select_year, 104);
    layoutIds.put(R.layout.activity_warning_connection_detail, 105);
    layoutIds.put(R.layout.activity_webview, 106);
    layoutIds.put(R.layout.activity_welcome, 107);
    layoutIds.put(R.layout.activity_whatsapp_landing, 108);
    layoutIds.put(R.layout.activity_zul_form_date, 109);
    layoutIds.put(R.layout.activity_zul_form_dropdown, 110);
    layoutIds.put(R.layout.activity_zul_form_input, 111);
    layoutIds.put(R.layout.activity_zul_form_opinion_scale, 112);
    layoutIds.put(R.layout.activity_zul_form_options, 113);
    layoutIds.put(R.layout.activity_zul_form_rating, 114);
    layoutIds.put(R.layout.activity_zul_form_statement, 115);
    layoutIds.put(R.layout.activity_zul_form_upload, 116);
    // From here on, the layouts continue in alphabetical order by resource name. The app_bar_
    // entries follow the last activity_ entry without a gap in numbering, at 117 right after 116.
    layoutIds.put(R.layout.app_bar_buy, 117);
    layoutIds.put(R.layout.app_bar_city, 118);
    layoutIds.put(R.layout.app_bar_fuel, 119);
    layoutIds.put(R.layout.app_bar_help, 120);
    // Bottom sheet layouts occupy indices 122 to 154. The remaining groups continue the same
    // consecutive run, so there is no reserved range per prefix.
    layoutIds.put(R.layout.badge_feature, 121);
    layoutIds.put(R.layout.bottom_sheet_activation_warning, 122);
    layoutIds.put(R.layout.bottom_sheet_bank_slip_address, 123);
    layoutIds.put(R.layout.bottom_sheet_booking_cancel, 124);
    layoutIds.put(R.layout.bottom_sheet_buy_blocked, 125);
    layoutIds.put(R.layout.bottom_sheet_cancel_slide_confirm, 126);
    layoutIds.put(R.layout.bottom_sheet_cancel_tag, 127);
    layoutIds.put(R.layout.bottom_sheet_confirm_document, 128);
    layoutIds.put(R.layout.bottom_sheet_confirmation, 129);
    layoutIds.put(R.layout.bottom_sheet_dispute_tag, 130);
    layoutIds.put(R.layout.bottom_sheet_document_format, 131);
    layoutIds.put(R.layout.bottom_sheet_fuel_type, 132);
    layoutIds.put(R.layout.bottom_sheet_help_list, 133);
    layoutIds.put(R.layout.bottom_sheet_image, 134);
    layoutIds.put(R.layout.bottom_sheet_maintenance_select_parts, 135);
    layoutIds.put(R.layout.bottom_sheet_maintenance_service_every, 136);
    layoutIds.put(R.layout.bottom_sheet_micro_insurance, 137);
    layoutIds.put(R.layout.bottom_sheet_micro_insurance_question, 138);
    layoutIds.put(R.layout.bottom_sheet_micro_insurance_receipt, 139);
    layoutIds.put(R.layout.bottom_sheet_odometer, 140);
    layoutIds.put(R.layout.bottom_sheet_password, 141);
    layoutIds.put(R.layout.bottom_sheet_payment_options, 142);
    layoutIds.put(R.layout.bottom_sheet_payment_options_insurance, 143);
    layoutIds.put(R.layout.bottom_sheet_questions, 144);
    layoutIds.put(R.layout.bottom_sheet_register_vehicle_number, 145);
    layoutIds.put(R.layout.bottom_sheet_register_vehicle_odometer, 146);
    layoutIds.put(R.layout.bottom_sheet_regularize_warning, 147);
    layoutIds.put(R.layout.bottom_sheet_search_address, 148);
    layoutIds.put(R.layout.bottom_sheet_select_vehicle, 149);
    layoutIds.put(R.layout.bottom_sheet_select_vehicle_legacy, 150);
    layoutIds.put(R.layout.bottom_sheet_tag_cancel, 151);
    layoutIds.put(R.layout.bottom_sheet_tag_canceled, 152);
    layoutIds.put(R.layout.bottom_sheet_upload_gallery_choose, 153);
    layoutIds.put(R.layout.bottom_sheet_upload_image_progress, 154);
    // The component_ group runs from 157 to 200. Adding a component layout here would shift every
    // index from this point to the end of the table, 395 included.
    layoutIds.put(R.layout.check_box_button, 155);
    layoutIds.put(R.layout.checkbox_terms, 156);
    layoutIds.put(R.layout.component_additional_summary, 157);
    layoutIds.put(R.layout.component_card_crlv, 158);
    layoutIds.put(R.layout.component_chart, 159);
    layoutIds.put(R.layout.component_chart_car_valuation, 160);
    layoutIds.put(R.layout.component_combo_options, 161);
    layoutIds.put(R.layout.component_combo_selector, 162);
    layoutIds.put(R.layout.component_count_down_time, 163);
    layoutIds.put(R.layout.component_custom_masked_text, 164);
    layoutIds.put(R.layout.component_error_message, 165);
    layoutIds.put(R.layout.component_factors, 166);
    layoutIds.put(R.layout.component_fuel_chart, 167);
    layoutIds.put(R.layout.component_indeterminate_progress_bar, 168);
    layoutIds.put(R.layout.component_item_combo_options, 169);
    layoutIds.put(R.layout.component_item_combo_slider_confirm, 170);
    layoutIds.put(R.layout.component_item_question, 171);
    layoutIds.put(R.layout.component_item_text_edit, 172);
    layoutIds.put(R.layout.component_loading, 173);
    layoutIds.put(R.layout.component_loading_fueling, 174);
    layoutIds.put(R.layout.component_loading_mini, 175);
    layoutIds.put(R.layout.component_loading_processing, 176);
    layoutIds.put(R.layout.component_loading_text, 177);
    layoutIds.put(R.layout.component_map, 178);
    layoutIds.put(R.layout.component_menu, 179);
    layoutIds.put(R.layout.component_money, 180);
    layoutIds.put(R.layout.component_payment_warning, 181);
    layoutIds.put(R.layout.component_payment_warning_rounded, 182);
    layoutIds.put(R.layout.component_pdf_photo, 183);
    layoutIds.put(R.layout.component_pin_confirm, 184);
    layoutIds.put(R.layout.component_profile_data_requirement, 185);
    layoutIds.put(R.layout.component_retrieve_message, 186);
    layoutIds.put(R.layout.component_scale_counter, 187);
    layoutIds.put(R.layout.component_screen_error, 188);
    layoutIds.put(R.layout.component_search_map_view, 189);
    layoutIds.put(R.layout.component_search_text_view, 190);
    layoutIds.put(R.layout.component_slide_to_confirm, 191);
    layoutIds.put(R.layout.component_stars, 192);
    layoutIds.put(R.layout.component_stars_counter, 193);
    layoutIds.put(R.layout.component_status_information, 194);
    layoutIds.put(R.layout.component_text_input_layout, 195);
    layoutIds.put(R.layout.component_text_input_layout_white, 196);
    layoutIds.put(R.layout.component_ticket_list, 197);
    layoutIds.put(R.layout.component_time_picker, 198);
    layoutIds.put(R.layout.component_toll_tag, 199);
    layoutIds.put(R.layout.component_vehicle_requirement, 200);
    layoutIds.put(R.layout.content_form_masked_input, 201);
    layoutIds.put(R.layout.custom_bottom_sheet_image, 202);
    layoutIds.put(R.layout.custom_bottom_sheet_insurer_bonus, 203);
    layoutIds.put(R.layout.custom_bottom_sheet_insurer_confirmation_contract, 204);
    layoutIds.put(R.layout.custom_bottom_sheet_insurer_landing, 205);
    layoutIds.put(R.layout.custom_bottom_sheet_insurer_number_wheel, 206);
    layoutIds.put(R.layout.custom_bottom_sheet_payment_options_info, 207);
    layoutIds.put(R.layout.custom_bottom_sheet_promotion, 208);
    layoutIds.put(R.layout.custom_bottom_sheet_receipt_confirmation, 209);
    layoutIds.put(R.layout.custom_bottom_sheet_warning_validation, 210);
    // Dialog layouts take 211 to 221. Footer layouts follow immediately from 222.
    layoutIds.put(R.layout.dialog_cancel, 211);
    layoutIds.put(R.layout.dialog_card_verification, 212);
    layoutIds.put(R.layout.dialog_confirm_billing, 213);
    layoutIds.put(R.layout.dialog_confirmation_message, 214);
    layoutIds.put(R.layout.dialog_forgot_password, 215);
    layoutIds.put(R.layout.dialog_mail_receipt, 216);
    layoutIds.put(R.layout.dialog_parking_update, 217);
    layoutIds.put(R.layout.dialog_share, 218);
    layoutIds.put(R.layout.dialog_traffic_restriction, 219);
    layoutIds.put(R.layout.dialog_validate_payment_cancel, 220);
    layoutIds.put(R.layout.dialog_vehicle_plate, 221);
    layoutIds.put(R.layout.footer_add_destination_route, 222);
    layoutIds.put(R.layout.footer_add_new, 223);
    layoutIds.put(R.layout.footer_combo_city, 224);
    layoutIds.put(R.layout.footer_disclaimer, 225);
    layoutIds.put(R.layout.footer_disclaimer_taxes, 226);
    layoutIds.put(R.layout.footer_filter, 227);
    layoutIds.put(R.layout.footer_full_statement, 228);
    layoutIds.put(R.layout.footer_gas_station_location, 229);
    layoutIds.put(R.layout.footer_ipva, 230);
    layoutIds.put(R.layout.footer_last_address_delivered, 231);
    layoutIds.put(R.layout.footer_list_product, 232);
    layoutIds.put(R.layout.footer_nps_dialog, 233);
    layoutIds.put(R.layout.footer_ok_button, 234);
    layoutIds.put(R.layout.footer_payment_type, 235);
    layoutIds.put(R.layout.footer_social_account_email, 236);
    layoutIds.put(R.layout.footer_useful_dialog, 237);
    layoutIds.put(R.layout.footer_vehicle, 238);
    layoutIds.put(R.layout.footer_vehicle_add_new, 239);
    layoutIds.put(R.layout.footer_vehicle_debits, 240);
    layoutIds.put(R.layout.footer_vehicle_payment_debits, 241);
    // Header layouts take 242 to 261. Alphabetically, header_footer_step_route sorts among the
    // headers, not among the footers, so it sits at 246.
    layoutIds.put(R.layout.header_activation_balance_check, 242);
    layoutIds.put(R.layout.header_cad_card, 243);
    layoutIds.put(R.layout.header_combo_city, 244);
    layoutIds.put(R.layout.header_filter, 245);
    layoutIds.put(R.layout.header_footer_step_route, 246);
    layoutIds.put(R.layout.header_history_date, 247);
    layoutIds.put(R.layout.header_history_filter, 248);
    layoutIds.put(R.layout.header_ipva, 249);
    layoutIds.put(R.layout.header_payment_option, 250);
    layoutIds.put(R.layout.header_product_price, 251);
    layoutIds.put(R.layout.header_search_address, 252);
    layoutIds.put(R.layout.header_social_account, 253);
    layoutIds.put(R.layout.header_statement_no_results, 254);
    layoutIds.put(R.layout.header_user_balance, 255);
    layoutIds.put(R.layout.header_vehicle, 256);
    layoutIds.put(R.layout.header_vehicle_crlv, 257);
    layoutIds.put(R.layout.header_vehicle_model, 258);
    layoutIds.put(R.layout.header_vehicle_model_version, 259);
    layoutIds.put(R.layout.header_vehicle_taxes_request_date, 260);
    layoutIds.put(R.layout.header_widget_vehicle_taxes, 261);
    layoutIds.put(R.layout.info_window_traffic_restriction, 262);
    // The item_ group is the largest block, running from 263 to 387. Entries such as
    // item_typeform_option and item_typeform_options differ only by a trailing letter, yet they
    // are distinct keys with distinct indices.
    layoutIds.put(R.layout.item_account, 263);
    layoutIds.put(R.layout.item_account_option, 264);
    layoutIds.put(R.layout.item_activation_balance, 265);
    layoutIds.put(R.layout.item_activation_vehicle, 266);
    layoutIds.put(R.layout.item_add_vehicle, 267);
    layoutIds.put(R.layout.item_additional_summary, 268);
    layoutIds.put(R.layout.item_address_route, 269);
    layoutIds.put(R.layout.item_alternative_route, 270);
    layoutIds.put(R.layout.item_auto_recharge_value, 271);
    layoutIds.put(R.layout.item_automaker, 272);
    layoutIds.put(R.layout.item_balance, 273);
    layoutIds.put(R.layout.item_bank, 274);
    layoutIds.put(R.layout.item_booking_local_option, 275);
    layoutIds.put(R.layout.item_business_card, 276);
    layoutIds.put(R.layout.item_call_to_action_outline, 277);
    layoutIds.put(R.layout.item_card, 278);
    layoutIds.put(R.layout.item_city, 279);
    layoutIds.put(R.layout.item_combo_basic_option, 280);
    layoutIds.put(R.layout.item_combo_cancel_tag, 281);
    layoutIds.put(R.layout.item_combo_city, 282);
    layoutIds.put(R.layout.item_combo_form_option, 283);
    layoutIds.put(R.layout.item_combo_generic, 284);
    layoutIds.put(R.layout.item_combo_image, 285);
    layoutIds.put(R.layout.item_combo_submenu, 286);
    layoutIds.put(R.layout.item_combo_update_registration_plate, 287);
    layoutIds.put(R.layout.item_coupon, 288);
    layoutIds.put(R.layout.item_factors_bottom_sheet, 289);
    layoutIds.put(R.layout.item_factors_list, 290);
    layoutIds.put(R.layout.item_factors_modal, 291);
    layoutIds.put(R.layout.item_factors_time, 292);
    layoutIds.put(R.layout.item_feature, 293);
    layoutIds.put(R.layout.item_feature_insurer_widget_large, 294);
    layoutIds.put(R.layout.item_feature_jetpack, 295);
    layoutIds.put(R.layout.item_feature_large, 296);
    layoutIds.put(R.layout.item_feature_large_tag, 297);
    layoutIds.put(R.layout.item_feature_outline, 298);
    layoutIds.put(R.layout.item_feature_outline_large, 299);
    layoutIds.put(R.layout.item_feature_stack_large, 300);
    layoutIds.put(R.layout.item_feature_taxes_widget_large, 301);
    layoutIds.put(R.layout.item_feature_welcome, 302);
    layoutIds.put(R.layout.item_fine_appeal, 303);
    layoutIds.put(R.layout.item_fine_detail_of_vehicle, 304);
    layoutIds.put(R.layout.item_fine_of_vehicle, 305);
    layoutIds.put(R.layout.item_form_option, 306);
    layoutIds.put(R.layout.item_fuel_control_history, 307);
    layoutIds.put(R.layout.item_fuel_pill, 308);
    layoutIds.put(R.layout.item_fuel_sub_type, 309);
    layoutIds.put(R.layout.item_gas_station, 310);
    layoutIds.put(R.layout.item_gas_station_card, 311);
    layoutIds.put(R.layout.item_gender, 312);
    layoutIds.put(R.layout.item_help, 313);
    layoutIds.put(R.layout.item_history_filter, 314);
    layoutIds.put(R.layout.item_history_fine, 315);
    layoutIds.put(R.layout.item_history_ipva, 316);
    layoutIds.put(R.layout.item_history_plus, 317);
    layoutIds.put(R.layout.item_history_taxes, 318);
    layoutIds.put(R.layout.item_installment_option, 319);
    layoutIds.put(R.layout.item_insurer, 320);
    layoutIds.put(R.layout.item_insurer_partner, 321);
    layoutIds.put(R.layout.item_ipva_of_vehicle, 322);
    layoutIds.put(R.layout.item_loading, 323);
    layoutIds.put(R.layout.item_maintenance_group, 324);
    layoutIds.put(R.layout.item_map_search, 325);
    layoutIds.put(R.layout.item_menu_estapar, 326);
    layoutIds.put(R.layout.item_menu_insurer, 327);
    layoutIds.put(R.layout.item_menu_product, 328);
    layoutIds.put(R.layout.item_menu_vehicle_taxes, 329);
    layoutIds.put(R.layout.item_micro_insurance_coverage, 330);
    layoutIds.put(R.layout.item_parking_place, 331);
    layoutIds.put(R.layout.item_parts, 332);
    layoutIds.put(R.layout.item_parts_maintenance, 333);
    layoutIds.put(R.layout.item_payment_method, 334);
    layoutIds.put(R.layout.item_payment_option, 335);
    layoutIds.put(R.layout.item_payment_option_insurance, 336);
    layoutIds.put(R.layout.item_payment_profile, 337);
    layoutIds.put(R.layout.item_pdf_view, 338);
    layoutIds.put(R.layout.item_preferred_bank, 339);
    layoutIds.put(R.layout.item_product, 340);
    layoutIds.put(R.layout.item_product_type, 341);
    layoutIds.put(R.layout.item_proximity, 342);
    layoutIds.put(R.layout.item_receipt_additional, 343);
    layoutIds.put(R.layout.item_receipt_discount, 344);
    layoutIds.put(R.layout.item_register_fuel_pill, 345);
    layoutIds.put(R.layout.item_schedule, 346);
    layoutIds.put(R.layout.item_search_address, 347);
    layoutIds.put(R.layout.item_search_city, 348);
    layoutIds.put(R.layout.item_social_account, 349);
    layoutIds.put(R.layout.item_states, 350);
    layoutIds.put(R.layout.item_step_route, 351);
    layoutIds.put(R.layout.item_support_center, 352);
    layoutIds.put(R.layout.item_ticket, 353);
    layoutIds.put(R.layout.item_ticket_group, 354);
    layoutIds.put(R.layout.item_toll_tag_billing_option, 355);
    layoutIds.put(R.layout.item_toll_tag_option, 356);
    layoutIds.put(R.layout.item_toll_tag_statement, 357);
    layoutIds.put(R.layout.item_traffic_restriction, 358);
    layoutIds.put(R.layout.item_typeform_dropdown, 359);
    layoutIds.put(R.layout.item_typeform_option, 360);
    layoutIds.put(R.layout.item_typeform_options, 361);
    layoutIds.put(R.layout.item_typeform_scale, 362);
    layoutIds.put(R.layout.item_typeform_text_field, 363);
    layoutIds.put(R.layout.item_typeform_vehicle_option, 364);
    layoutIds.put(R.layout.item_typeform_vehicle_option_add, 365);
    layoutIds.put(R.layout.item_upload_frame, 366);
    layoutIds.put(R.layout.item_user_balance_group, 367);
    layoutIds.put(R.layout.item_user_vehicle_market_value, 368);
    layoutIds.put(R.layout.item_vehicle, 369);
    layoutIds.put(R.layout.item_vehicle_axis, 370);
    layoutIds.put(R.layout.item_vehicle_brand, 371);
    layoutIds.put(R.layout.item_vehicle_crlv_combo_option, 372);
    layoutIds.put(R.layout.item_vehicle_crlv_option, 373);
    layoutIds.put(R.layout.item_vehicle_market_exchange, 374);
    layoutIds.put(R.layout.item_vehicle_market_value, 375);
    layoutIds.put(R.layout.item_vehicle_model, 376);
    layoutIds.put(R.layout.item_vehicle_model_fipe, 377);
    layoutIds.put(R.layout.item_vehicle_model_version, 378);
    layoutIds.put(R.layout.item_vehicle_model_version_value, 379);
    layoutIds.put(R.layout.item_vehicle_model_year, 380);
    layoutIds.put(R.layout.item_vehicle_model_year_fipe, 381);
    layoutIds.put(R.layout.item_vehicle_plate_type, 382);
    layoutIds.put(R.layout.item_vehicle_select, 383);
    layoutIds.put(R.layout.item_vehicle_taxes, 384);
    layoutIds.put(R.layout.item_vehicle_type, 385);
    layoutIds.put(R.layout.item_vehicle_version, 386);
    layoutIds.put(R.layout.item_vehicle_year, 387);
    // marker_cluster and marker_cluster_lollipop are separate resource ids. Each one needs its own
    // entry to resolve to a non-zero index.
    layoutIds.put(R.layout.marker_cluster, 388);
    layoutIds.put(R.layout.marker_cluster_lollipop, 389);
    layoutIds.put(R.layout.radio_button, 390);
    layoutIds.put(R.layout.radio_button_big, 391);
    layoutIds.put(R.layout.radio_button_brand, 392);
    layoutIds.put(R.layout.suspended_account, 393);
    layoutIds.put(R.layout.view_balance_group, 394);
    // This is the last entry. Its index, 395, equals both the entry count and the initial capacity
    // given above. Keep all three figures in step when changing the table.
    layoutIds.put(R.layout.view_parts_group, 395);
    layoutIds.put(R.layout.toolbar_activation, 396);
    layoutIds.put(R.layout.content_activation_summary, 397);
    layoutIds.put(R.layout.include_activation_vehicle, 398);
    layoutIds.put(R.layout.include_zone_info, 399);
    layoutIds.put(R.layout.activity_fueling_error, 400);
    layoutIds.put(R.layout.activity_toll_tag_add_credit, 401);
    layoutIds.put(R.layout.activity_toll_tag_how_to_auto_recharge, 445);
    layoutIds.put(R.layout.activity_toll_tag_out_of_city, 446);
    layoutIds.put(R.layout.dialog_recharge_toll_tag, 447);
    layoutIds.put(R.layout.activity_toll_tag_subscribe, 448);
    layoutIds.put(R.layout.dialog_address_confirmation, 418);
    layoutIds.put(R.layout.component_tag_counter, 449);
    layoutIds.put(R.layout.dialog_cancel_fueling, 402);
    layoutIds.put(R.layout.activity_fueling_help, 403);
    layoutIds.put(R.layout.activity_insurance_cancellation, 421);
    layoutIds.put(R.layout.activity_insurance_detail, 422);
    layoutIds.put(R.layout.activity_insurance_document_warning, 423);
    layoutIds.put(R.layout.activity_insurance_hired_detail, 424);
    layoutIds.put(R.layout.activity_insurance_offer, 425);
    layoutIds.put(R.layout.activity_insurance_receipt, 426);
    layoutIds.put(R.layout.dialog_insurance_promotion, 427);
    layoutIds.put(R.layout.header_insurance, 428);
    layoutIds.put(R.layout.item_insurance_offer, 429);
    layoutIds.put(R.layout.item_payment_summary, 450);
    layoutIds.put(R.layout.activity_toll_tag_recharge, 444);
    layoutIds.put(R.layout.activity_toll_tag_register, 404);
    layoutIds.put(R.layout.activity_toll_tag_delivery_status, 405);
    layoutIds.put(R.layout.activity_select_last_addresses, 406);
    layoutIds.put(R.layout.item_last_address_delivered, 407);
    layoutIds.put(R.layout.activity_fueling_dashboard, 441);
    layoutIds.put(R.layout.activity_fueling_gas_station_connect, 442);
  }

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
          return new ActivityActivationBalanceCheckBindingImpl(view, component);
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
        Object[] views = BindingAccess.mapBindings(component, view, 7, null, SentMessageBinding.sViewsWithIds);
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
        BindingAccess.setRootTag(binding, view);
        // Schedules the initial binding pass; it must come after the dirty flags and the root tag
        // are set, so the pass sees a fully built binding.
        binding.invalidateAll();
        return binding;
      }
      case 5: {
        if (!"layout/activity_balance_value_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_balance_value is invalid. Received: "));
        }
        Object viewsWithIds = CurrencyInputBindingImpl.viewIds;
        // Seven slots: index 0 is the RelativeLayout root, and slots 1 to 6 hold the input, the
        // plain views and the button cast below.
        Object[] views = BindingAccess.mapBindings(component, view, 7, null, CurrencyInputBindingImpl.viewIds);
        View view1 = (View) views[2];
        TextView view2 = (TextView) views[4];
        LinearLayout layout = (LinearLayout) views[3];
        TextInputEditText text = (TextInputEditText) views[1];
        View view3 = (View) views[5];
        AppCompatButton button = (AppCompatButton) views[6];
        CurrencyInputBindingImpl binding = new CurrencyInputBindingImpl(component, view, view1, text, view3, button);
        binding.dirtyFlags = -1L;
        // Views that carry binding expressions had their tags used only to locate them during
        // mapBindings; clearing them leaves the tags free for other code.
        binding.inputField.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object viewsWithIds = ActivityBookingSearchLocalBindingImpl.sViewsWithIds;
        // Both the root and the search field are stored on the binding and then have their tags
        // cleared, since each carried a binding tag in the layout.
        Object[] views = BindingAccess.mapBindings(component, view, 7, null, ActivityBookingSearchLocalBindingImpl.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        RelativeLayout layout1 = (RelativeLayout) views[0];
        LoadingView view1 = (LoadingView) views[6];
        LinearLayout layout2 = (LinearLayout) views[5];
        IndeterminateProgressBar bar = (IndeterminateProgressBar) views[3];
        RecyclerView view2 = (RecyclerView) views[4];
        SearchTextView view3 = (SearchTextView) views[1];
        ActivityBookingSearchLocalBindingImpl binding = new ActivityBookingSearchLocalBindingImpl(component, view, layout, layout1, view1, layout2, bar, view2, view3);
        binding.dirtyFlags = -1L;
        binding.contentLayout.setTag(null);
        binding.searchView.setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object viewsWithIds = AddCardFormBinding.viewIds;
        // Fourteen slots cover the root at index 0 and views 1 to 13; the five FormMaskedInputView
        // slots (3 to 7) are passed to the constructor in a different order than their indices, so
        // the argument order is what decides which binding field each input lands in.
        Object[] views = BindingAccess.mapBindings(component, view, 14, null, AddCardFormBinding.viewIds);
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
        binding.issuerImage.setTag(null);
        binding.container.setTag(null);
        // The inputs are cleared under their binding field names, which need not follow slot
        // order; for example secondInput is built from slot 4 and firstInput from slot 3.
        binding.cardNumberInput.setTag(null);
        binding.documentInput.setTag(null);
        binding.nameInput.setTag(null);
        binding.securityCodeInput.setTag(null);
        binding.expiryDateInput.setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 12: {
        if (!"layout/activity_dealerships_brand_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_dealerships_brand is invalid. Received: "));
        }
        Object viewsWithIds = ActivityDealershipsBrandBinding.sViewsWithIds;
        // Six slots: the root at index 0, then the layout, search field, list, placeholder and
        // loading view at 1 to 5.
        Object[] views = BindingAccess.mapBindings(component, view, 6, null, ActivityDealershipsBrandBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        ActivityDealershipsBrandBinding binding = new ActivityDealershipsBrandBinding(component, view, layout, view1, layout1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.searchInput.setTag(null);
        BindingAccess.setRootTag(binding, view);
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
          return new ActivityEstaparPayScanTicketBindingImpl(view, component);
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
          return new app.databinding.FineAppealBarrierBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_barrier is invalid. Received: "));
      }
      case 19: {
        if (!"layout/activity_fine_appeal_dashboard_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fine_appeal_dashboard is invalid. Received: "));
        }
        Object viewsWithIds = VehicleListBinding.viewIdMap;
        // Index 5 is a FloatingActionButton here, unlike most layouts in this switch, where the
        // highest slot is the LoadingView.
        Object[] views = BindingAccess.mapBindings(component, view, 7, null, VehicleListBinding.viewIdMap);
        FloatingActionButton button = (FloatingActionButton) views[5];
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[6];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        VehicleListBinding binding = new VehicleListBinding(component, view, button, help, layout, view1, layout1, view2);
        binding.dirtyFlags = -1L;
        binding.appBarHelp.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object viewsWithIds = ActivityFineAppealVehicleBindingImpl.sViewsWithIds;
        // Thirteen slots, but only a subset reaches the constructor; the ScrollView, bottom sheet,
        // LoadingView and inner RelativeLayout are mapped and then dropped.
        Object[] views = BindingAccess.mapBindings(component, view, 13, null, ActivityFineAppealVehicleBindingImpl.sViewsWithIds);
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
        ActivityFineAppealVehicleBindingImpl binding = new ActivityFineAppealVehicleBindingImpl(component, view, layout, help, view1, layout2, button, view4,
            view5, view6);
        binding.mDirtyFlags = -1L;
        binding.vehicleContainer.setTag(null);
        binding.vehicleImage.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        binding.description.setTag(null);
        binding.plateText.setTag(null);
        binding.modelYearText.setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 14, null, ActivityForgotPasswordBinding.sViewsWithIds);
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 24: {
        if (!"layout/activity_fuel_control_barrier_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_barrier is invalid. Received: "));
        }
        Object viewsWithIds = ActivityFuelControlBarrierBindingImpl.viewIds;
        // Three slots is the smallest layout built inline here: the root, the app bar and the
        // button.
        Object[] views = BindingAccess.mapBindings(component, view, 3, null, ActivityFuelControlBarrierBindingImpl.viewIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[0];
        AppCompatButton button = (AppCompatButton) views[2];
        ActivityFuelControlBarrierBindingImpl binding = new ActivityFuelControlBarrierBindingImpl(component, view, help, layout, button);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.container.setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 25: {
        if (!"layout/activity_fuel_control_chart_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_chart is invalid. Received: "));
        }
        // This local is never read. This layout has include tags and no separate id-only views, so
        // sIncludes is passed and the views-with-ids argument is null.
        Object includes = ActivityFuelControlChartBindingImpl.sIncludes;
        // Slots 4 and 5 hold the bindings of the included layouts rather than plain views;
        // mapBindings creates those child bindings while walking the tree.
        Object[] views = BindingAccess.mapBindings(component, view, 6, ActivityFuelControlChartBindingImpl.sIncludes, null);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        ChartBinding firstChart = (ChartBinding) views[4];
        ChartBinding secondChart = (ChartBinding) views[5];
        ActivityFuelControlChartBindingImpl binding = new ActivityFuelControlChartBindingImpl(component, view, help, firstChart, secondChart);
        binding.mDirtyFlags = -1L;
        binding.appBarHelp.setTag(null);
        // Registers each included binding as a child, so that invalidating or executing this
        // binding also reaches the two chart bindings; leaving this out would let them fall out of
        // sync with their parent.
        BindingAccess.setContainedBinding(binding, binding.firstChart);
        BindingAccess.setContainedBinding(binding, binding.secondChart);
        ((LinearLayout) views[0]).setTag(null);
        ((RelativeLayout) views[2]).setTag(null);
        ((RelativeLayout) views[3]).setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 4, null,
            ActivityFuelControlGasStationListBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LoadingView view1 = (LoadingView) views[3];
        RecyclerView view2 = (RecyclerView) views[2];
        ActivityFuelControlGasStationListBinding binding = new ActivityFuelControlGasStationListBinding(component, view,
            help, view1, view2);
        binding.mDirtyFlags = -1L;
        binding.appBar.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 29: {
        if (!"layout/activity_fuel_control_register_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_fuel_control_register is invalid. Received: "));
        }
        Object viewsWithIds = PageSelectorBinding.sViewsWithIds;
        Object[] views = BindingAccess.mapBindings(component, view, 8, null, PageSelectorBinding.sViewsWithIds);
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
        binding.container.setTag(null);
        binding.titleText.setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object viewsWithIds = MapBinding.viewIdMap;
        Object[] views = BindingAccess.mapBindings(component, view, 6, null, MapBinding.viewIdMap);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        LinearLayout layout = (LinearLayout) views[0];
        LoadingView view1 = (LoadingView) views[5];
        RelativeLayout layout1 = (RelativeLayout) views[2];
        RelativeLayout layout2 = (RelativeLayout) views[4];
        RelativeLayout layout3 = (RelativeLayout) views[3];
        MapBinding binding = new MapBinding(component, view, help, layout, view1, layout1, layout2, layout3);
        binding.dirtyFlags = -1L;
        binding.map.setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 8, ActivityHistoryBinding.sIncludes,
            ActivityHistoryBinding.sViewsWithIds);
        CustomAppBarHelp help = (CustomAppBarHelp) views[3];
        LinearLayout layout = (LinearLayout) views[5];
        FilterBaseBinding header = (FilterBaseBinding) views[2];
        FooterCity city = (FooterCity) views[6];
        RecyclerView view1 = (RecyclerView) views[4];
        LoadingView view2 = (LoadingView) views[7];
        ActivityHistoryBinding binding = new ActivityHistoryBinding(component, view, help, layout, header, view1, view2);
        binding.mDirtyFlags = -1L;
        // The header is an included layout, so it is registered as a contained binding just like
        // the charts in the fuel control chart case.
        BindingAccess.setContainedBinding(binding, binding.header);
        ((RelativeLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 34: {
        if (!"layout/activity_insurer_quote_search_bank_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_search_bank is invalid. Received: "));
        }
        Object viewsWithIds = ActivityInsurerQuoteSearchBankBinding.sViewsWithIds;
        Object[] views = BindingAccess.mapBindings(component, view, 6, null,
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 35: {
        if (!"layout/activity_insurer_quote_search_value_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_search_value is invalid. Received: "));
        }
        Object viewsWithIds = SearchBinding.sViewsWithIds;
        Object[] views = BindingAccess.mapBindings(component, view, 6, null, SearchBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[2];
        LoadingView view1 = (LoadingView) views[5];
        LinearLayout layout1 = (LinearLayout) views[4];
        RecyclerView view2 = (RecyclerView) views[3];
        SearchTextView view3 = (SearchTextView) views[1];
        SearchBinding binding = new SearchBinding(component, view, layout, view1, layout1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) views[0]).setTag(null);
        binding.searchView.setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 36: {
        if (!"layout/activity_insurer_quote_search_vehicle_brand_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag,
              "The tag for activity_insurer_quote_search_vehicle_brand is invalid. Received: "));
        }
        Object viewsWithIds = ActivityInsurerQuoteSearchVehicleBrandBinding.sViewsWithIds;
        Object[] views = BindingAccess.mapBindings(component, view, 6, null,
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 37: {
        if (!"layout/activity_insurer_quote_search_vehicle_model_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag,
              "The tag for activity_insurer_quote_search_vehicle_model is invalid. Received: "));
        }
        Object viewsWithIds = ActivityInsurerQuoteSearchVehicleModelBindingImpl.viewIds;
        Object[] views = BindingAccess.mapBindings(component, view, 8, null, ActivityInsurerQuoteSearchVehicleModelBindingImpl.viewIds);
        ImageView view1 = (ImageView) views[2];
        RelativeLayout layout = (RelativeLayout) views[0];
        LoadingView view2 = (LoadingView) views[7];
        LinearLayout layout1 = (LinearLayout) views[6];
        IndeterminateProgressBar bar = (IndeterminateProgressBar) views[4];
        RecyclerView view3 = (RecyclerView) views[5];
        SearchTextView view4 = (SearchTextView) views[1];
        TextView view5 = (TextView) views[3];
        ActivityInsurerQuoteSearchVehicleModelBindingImpl binding = new ActivityInsurerQuoteSearchVehicleModelBindingImpl(component, view, view1, layout, view2, layout1, bar, view3, view4,
            view5);
        binding.dirtyFlags = -1L;
        binding.header.setTag(null);
        binding.searchView.setTag(null);
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 38: {
        if ("layout/activity_insurer_quote_vehicle_year_0".equals(tag)) {
          return new ActivityInsurerQuoteVehicleYearBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_quote_vehicle_year is invalid. Received: "));
      }
      case 39: {
        if (!"layout/activity_insurer_request_quote_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_insurer_request_quote is invalid. Received: "));
        }
        Object includes = ActivityInsurerRequestQuoteBindingImpl.INCLUDES;
        // Ten slots, with the included vehicle info binding at index 5 located through sIncludes.
        Object[] views = BindingAccess.mapBindings(component, view, 10, ActivityInsurerRequestQuoteBindingImpl.INCLUDES,
            ActivityInsurerRequestQuoteBindingImpl.VIEWS_WITH_IDS);
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        RelativeLayout layout = (RelativeLayout) views[7];
        RelativeLayout layout1 = (RelativeLayout) views[0];
        FormMaskedInputView view1 = (FormMaskedInputView) views[4];
        FormMaskedInputView view2 = (FormMaskedInputView) views[3];
        LoadingView view3 = (LoadingView) views[9];
        ScrollView view4 = (ScrollView) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[2];
        AppCompatButton button = (AppCompatButton) views[8];
        VehicleBinding vehicleInfo = (VehicleBinding) views[5];
        ActivityInsurerRequestQuoteBindingImpl binding = new ActivityInsurerRequestQuoteBindingImpl(component, view, help, layout, layout1, view1, view2, view3,
            layout2, button, vehicleInfo);
        binding.dirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.rightLayout.setTag(null);
        binding.plateInput.setTag(null);
        binding.chassisInput.setTag(null);
        binding.rootLayout.setTag(null);
        // Registered after the plain views' tags are cleared but before the root tag is set and
        // invalidateAll runs, so the first binding pass already includes the child binding.
        BindingAccess.setContainedBinding(binding, binding.appBarBinding);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 16, null,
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 45: {
        if (!"layout/activity_micro_insurance_phone_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance_phone is invalid. Received: "));
        }
        Object viewsWithIds = ActivityMicroInsurancePhoneBinding.sViewsWithIds;
        Object[] views = BindingAccess.mapBindings(component, view, 5, null,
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case 46: {
        if (!"layout/activity_micro_insurance_zip_code_0".equals(tag)) {
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_micro_insurance_zip_code is invalid. Received: "));
        }
        Object viewsWithIds = ActivityMicroInsuranceZipCodeBinding.sViewsWithIds;
        // Three slots: the root LinearLayout at 0, the zip code input at 1 and the image at 2.
        Object[] views = BindingAccess.mapBindings(component, view, 3, null,
            ActivityMicroInsuranceZipCodeBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[2];
        FormMaskedInputView view2 = (FormMaskedInputView) views[1];
        ActivityMicroInsuranceZipCodeBinding binding = new ActivityMicroInsuranceZipCodeBinding(component, view, view1,
            view2);
        binding.mDirtyFlags = -1L;
        binding.maskedInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 5, null, ActivityNoConnectionBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[4];
        CustomAppBarHelp help = (CustomAppBarHelp) views[1];
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[3];
        ActivityNoConnectionBinding binding = new ActivityNoConnectionBinding(component, view, layout, help);
        binding.mDirtyFlags = -1L;
        ((CoordinatorLayout) views[0]).setTag(null);
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 10, null, ActivityOtpRequestCodeBinding.sViewsWithIds);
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
        BindingAccess.setRootTag(binding, view);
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
        Object[] views = BindingAccess.mapBindings(component, view, 11, null,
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
        BindingAccess.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Ids with no case here, including those above 50 that this method does not cover, return
      // null instead of throwing.
      default:
        return null;
    }
  }

  // Creates the binding for internal layout ids 51 to 100 after checking the root view's tag.
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The internal id picks the layout, but the tag still has to match. That way a view inflated
    // from a different layout, or one whose tag was overwritten, fails loudly instead of being
    // cast into the wrong binding class.
    switch(internalId) {
      case  51: {
        // The string constant comes first in equals, so a null tag just fails the check and
        // reaches the throw below instead of raising a NullPointerException.
        if ("layout/activity_payment_methods_edit_0".equals(tag)) {
          Object viewIds = PaymentMethodsEditBinding.viewsWithIds;
          // The count passed to mapBindings (6 here) is the size of the returned array. Every
          // index read below must be less than it, so views[5] is the highest slot this case may
          // touch. Adding a view to the layout means raising this count and the matching indices
          // together.
          Object[] views = BindingAccess.mapBindings(component, view, 6, null, PaymentMethodsEditBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RecyclerView recyclerView = (RecyclerView) views[3];
          // The footer is looked up here but never passed to the constructor. Only the
          // recyclerView, swipeRefresh, loadingView and appBar slots reach the binding.
          FooterCity footer = (FooterCity) views[5];
          LoadingView loadingView = (LoadingView) views[4];
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[2];
          PaymentMethodsEditBinding binding = new PaymentMethodsEditBinding(view, component, recyclerView, swipeRefresh, loadingView, appBar);
          // All 64 bits are set so that every binding expression counts as dirty. The first
          // executePendingBindings then evaluates them all instead of skipping any as unchanged.
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          // This attaches the binding to the root view so the binding can be looked up from that
          // view later. It must run after the constructor, because the binding does not exist
          // until then.
          BindingAccess.setRootTag(binding, view);
          // This schedules the first evaluation of all expressions. It comes last, once every
          // field and tag is in place, so the pass sees a fully built binding.
          binding.invalidateAll();
          return binding;
        }
        // The helper gets the received tag as its first argument alongside the message prefix. The
        // exception text then shows which tag actually arrived, including when it is null.
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_payment_methods_edit is invalid. Received: "));
      }
      case  52: {
        if ("layout/activity_pdf_renderer_0".equals(tag)) {
          Object viewIds = ActivityPdfRendererBindingImpl.sViewsWithIds;
          // Five slots are mapped, numbered 0 to 4. The root container at views[0] is also handed
          // to the constructor instead of only having its tag cleared.
          Object[] views = BindingAccess.mapBindings(component, view, 5, null, ActivityPdfRendererBindingImpl.sViewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          LinearLayout container = (LinearLayout) views[0];
          PhotoView photoView = (PhotoView) views[3];
          LoadingView loadingView = (LoadingView) views[4];
          RecyclerView recyclerView = (RecyclerView) views[2];
          ActivityPdfRendererBindingImpl binding = new ActivityPdfRendererBindingImpl(component, view, appBar, container, photoView, loadingView, recyclerView);
          binding.mDirtyFlags = -1L;
          // Only the appBar and the container carry layout tags that need clearing. The photoView,
          // loadingView and recyclerView are passed through with their tags left as mapBindings
          // found them.
          binding.appBarHelp.setTag(null);
          binding.container.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_pdf_renderer is invalid. Received: "));
      }
      case  53: {
        if ("layout/activity_pending_bank_slip_0".equals(tag)) {
          // This layout, like the other one-line cases below, builds everything in its own binding
          // constructor. This method only checks the tag and never calls mapBindings for it.
          return new BankSlipPendingBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_pending_bank_slip is invalid. Received: "));
      }
      case  54: {
        if ("layout/activity_pix_payment_0".equals(tag)) {
          return new PixPaymentBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_pix_payment is invalid. Received: "));
      }
      case  55: {
        if ("layout/activity_product_buy_0".equals(tag)) {
          return new PaymentSheetBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_product_buy is invalid. Received: "));
      }
      case  56: {
        if ("layout/activity_product_list_0".equals(tag)) {
          return new app.databinding.OrderDetailBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_product_list is invalid. Received: "));
      }
      case  57: {
        if ("layout/activity_profile_data_requirement_0".equals(tag)) {
          Object includes = ProfileDataRequirementBinding.includes;
          // Unlike the view-only cases, the includes table is passed as well. Slots 4, 5 and 6
          // then hold the child bindings of included layouts rather than plain views, which is why
          // they are cast to binding types.
          Object[] views = BindingAccess.mapBindings(component, view, 9, ProfileDataRequirementBinding.includes, ProfileDataRequirementBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LinearLayout contentLayout = (LinearLayout) views[2];
          LoadingView loadingView = (LoadingView) views[7];
          SelectVehicleBottomSheet vehicleSheet = (SelectVehicleBottomSheet) views[8];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) views[3];
          ComponentProfileDataRequirementBindingImpl requirementSection = (ComponentProfileDataRequirementBindingImpl) views[5];
          HeaderVehicleBindingImpl inputSection = (HeaderVehicleBindingImpl) views[4];
          VehicleIncompleteBinding extraSection = (VehicleIncompleteBinding) views[6];
          ProfileDataRequirementBinding binding = new ProfileDataRequirementBinding(component, view, appBar, rootLayout, contentLayout, loadingView, vehicleSheet, coordinatorLayout, requirementSection, inputSection, extraSection);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.rootLayout.setTag(null);
          binding.contentLayout.setTag(null);
          binding.coordinatorLayout.setTag(null);
          // The three included bindings are registered as children of this one so that they are
          // refreshed along with it. Each is a different object, so none is registered twice.
          BindingAccess.setContainedBinding(binding, binding.requirementSection);
          BindingAccess.setContainedBinding(binding, binding.inputSection);
          BindingAccess.setContainedBinding(binding, binding.extraSection);
          // setRootTag runs only after the children are registered. The whole tree is therefore
          // linked before invalidateAll triggers the first pass.
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_profile_data_requirement is invalid. Received: "));
      }
      case  58: {
        if ("layout/activity_receipt_0".equals(tag)) {
          return new HistoryReceiptDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_receipt is invalid. Received: "));
      }
      case  59: {
        if ("layout/activity_redeem_code_0".equals(tag)) {
          return new databinding.ActivityRedeemCodeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_redeem_code is invalid. Received: "));
      }
      case  60: {
        if ("layout/activity_register_code_0".equals(tag)) {
          Object includes = RegisterCodeBinding.includes;
          // Ten slots are mapped with the includes table. views[6] is the included input section
          // binding, and the rest are ordinary views.
          Object[] views = BindingAccess.mapBindings(component, view, 10, RegisterCodeBinding.includes, RegisterCodeBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          FormMaskedInputView maskedInput = (FormMaskedInputView) views[3];
          LoadingView loadingView = (LoadingView) views[8];
          TextView messageText = (TextView) views[4];
          SelectVehicleBottomSheet vehicleSheet = (SelectVehicleBottomSheet) views[9];
          ConstraintLayout formLayout = (ConstraintLayout) views[2];
          AppCompatButton confirmButton = (AppCompatButton) views[5];
          // bottomLayout at views[7] is cast but is not one of the constructor arguments.
          RelativeLayout bottomLayout = (RelativeLayout) views[7];
          HeaderVehicleBindingImpl inputSection = (HeaderVehicleBindingImpl) views[6];
          RegisterCodeBinding binding = new RegisterCodeBinding(component, view, appBar, rootLayout, maskedInput, loadingView, messageText, vehicleSheet, formLayout, confirmButton, inputSection);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.rootLayout.setTag(null);
          binding.maskedInput.setTag(null);
          binding.messageText.setTag(null);
          binding.formLayout.setTag(null);
          binding.confirmButton.setTag(null);
          // The included input section is registered as a child here, after the plain view tags
          // have been cleared and before the root tag is set.
          BindingAccess.setContainedBinding(binding, binding.inputSection);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_register_code is invalid. Received: "));
      }
      case  61: {
        if ("layout/activity_register_confirmation_0".equals(tag)) {
          return new databinding.ActivityRegisterConfirmationBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_register_confirmation is invalid. Received: "));
      }
      case  62: {
        if ("layout/activity_register_info_0".equals(tag)) {
          return new DocumentFormBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_register_info is invalid. Received: "));
      }
      case  63: {
        if ("layout/activity_register_unknown_model_0".equals(tag)) {
          return new RegisterUnknownModelBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_register_unknown_model is invalid. Received: "));
      }
      case  64: {
        if ("layout/activity_search_address_0".equals(tag)) {
          Object viewIds = SearchAddressBinding.viewsWithIds;
          // Six slots are mapped. The root at views[0] is a LinearLayout in this layout, not the
          // RelativeLayout used by several of the others.
          Object[] views = BindingAccess.mapBindings(component, view, 6, null, SearchAddressBinding.viewsWithIds);
          AppBarLayout appBarLayout = (AppBarLayout) views[2];
          IndeterminateProgressBar progressBar = (IndeterminateProgressBar) views[4];
          RecyclerView recyclerView = (RecyclerView) views[5];
          SearchTextView searchText = (SearchTextView) views[1];
          MaterialToolbar toolbar = (MaterialToolbar) views[3];
          SearchAddressBinding binding = new SearchAddressBinding(component, view, appBarLayout, progressBar, recyclerView, searchText, toolbar);
          binding.dirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          binding.searchView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_search_address is invalid. Received: "));
      }
      case  65: {
        if ("layout/activity_search_map_0".equals(tag)) {
          return new LocationUnavailableBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_search_map is invalid. Received: "));
      }
      case  66: {
        if ("layout/activity_select_bank_card_0".equals(tag)) {
          return new ProductOrderDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_select_bank_card is invalid. Received: "));
      }
      case  67: {
        if ("layout/activity_select_payment_card_0".equals(tag)) {
          return new RedeemProductBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_select_payment_card is invalid. Received: "));
      }
      case  68: {
        if ("layout/activity_select_payment_method_0".equals(tag)) {
          return new RecyclerScreenBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_select_payment_method is invalid. Received: "));
      }
      case  69: {
        if ("layout/activity_select_type_receipt_0".equals(tag)) {
          Object viewIds = SelectTypeReceiptBinding.viewsWithIds;
          // Seven slots are mapped. headerLayout at views[2] is cast but not passed on, and only
          // rootLayout has its tag cleared.
          Object[] views = BindingAccess.mapBindings(component, view, 7, null, SelectTypeReceiptBinding.viewsWithIds);
          View topView = (View) views[1];
          ImageView imageView = (ImageView) views[3];
          RelativeLayout buttonLayout = (RelativeLayout) views[5];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          RelativeLayout headerLayout = (RelativeLayout) views[2];
          AppCompatButton confirmButton = (AppCompatButton) views[6];
          RecyclerView recyclerView = (RecyclerView) views[4];
          SelectTypeReceiptBinding binding = new SelectTypeReceiptBinding(component, view, topView, imageView, buttonLayout, rootLayout, confirmButton, recyclerView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_select_type_receipt is invalid. Received: "));
      }
      case  70: {
        if ("layout/activity_send_email_0".equals(tag)) {
          Object viewIds = EmailFormBinding.viewsWithIds;
          // Eight slots are mapped. headerLayout at views[4] is the only cast view that is not a
          // constructor argument.
          Object[] views = BindingAccess.mapBindings(component, view, 8, null, EmailFormBinding.viewsWithIds);
          View topView = (View) views[3];
          ImageView imageView = (ImageView) views[5];
          TextView titleText = (TextView) views[1];
          RelativeLayout buttonLayout = (RelativeLayout) views[6];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          RelativeLayout headerLayout = (RelativeLayout) views[4];
          FormMaskedInputView emailInput = (FormMaskedInputView) views[2];
          AppCompatButton sendButton = (AppCompatButton) views[7];
          EmailFormBinding binding = new EmailFormBinding(component, view, topView, imageView, titleText, buttonLayout, rootLayout, emailInput, sendButton);
          binding.dirtyFlags = -1L;
          binding.label.setTag(null);
          binding.bottomPanel.setTag(null);
          binding.input.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_send_email is invalid. Received: "));
      }
      case  71: {
        if ("layout/activity_splash_0".equals(tag)) {
          Object viewIds = LogoLoadingBinding.sViewIds;
          // Three slots are mapped. progressBar and logoLayout are cast, but the constructor
          // receives neither of them and gets the literal 0 as its third argument.
          Object[] views = BindingAccess.mapBindings(component, view, 3, null, LogoLoadingBinding.sViewIds);
          ProgressBar progressBar = (ProgressBar) views[2];
          LinearLayout logoLayout = (LinearLayout) views[1];
          LogoLoadingBinding binding = new LogoLoadingBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_splash is invalid. Received: "));
      }
      case  72: {
        if ("layout/activity_sub_menu_product_0".equals(tag)) {
          Object viewIds = ContentListBinding.sViewsWithIds;
          // Five slots are mapped. footer at views[3] is cast but not passed on, and the root at
          // views[0] is a LinearLayout.
          Object[] views = BindingAccess.mapBindings(component, view, 5, null, ContentListBinding.sViewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          FooterCity footer = (FooterCity) views[3];
          LoadingView loadingView = (LoadingView) views[4];
          RecyclerView recyclerView = (RecyclerView) views[2];
          ContentListBinding binding = new ContentListBinding(component, view, appBar, loadingView, recyclerView);
          binding.dirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_sub_menu_product is invalid. Received: "));
      }
      case  73: {
        if ("layout/activity_sub_menu_vehicle_taxes_0".equals(tag)) {
          return new app.databinding.ActivitySubMenuVehicleTaxesBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_sub_menu_vehicle_taxes is invalid. Received: "));
      }
      case  74: {
        if ("layout/activity_support_center_0".equals(tag)) {
          Object viewIds = SupportCenterBinding.viewsWithIds;
          // Five slots are mapped. Every cast view except the root reaches the constructor, and
          // the root only has its tag cleared.
          Object[] views = BindingAccess.mapBindings(component, view, 5, null, SupportCenterBinding.viewsWithIds);
          View topView = (View) views[1];
          ImageView imageView = (ImageView) views[2];
          RecyclerView recyclerView = (RecyclerView) views[4];
          TextView titleText = (TextView) views[3];
          SupportCenterBinding binding = new SupportCenterBinding(component, view, topView, imageView, recyclerView, titleText);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_support_center is invalid. Received: "));
      }
      case  75: {
        if ("layout/activity_suspended_account_history_0".equals(tag)) {
          return new PaymentHistoryBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_suspended_account_history is invalid. Received: "));
      }
      case  76: {
        if ("layout/activity_toll_planner_0".equals(tag)) {
          return new ActivityTollPlannerBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_planner is invalid. Received: "));
      }
      case  77: {
        if ("layout/activity_toll_planner_route_0".equals(tag)) {
          return new TollPlannerRouteBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_planner_route is invalid. Received: "));
      }
      case  78: {
        if ("layout/activity_toll_planner_route_detail_0".equals(tag)) {
          return new PriceSummaryBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_planner_route_detail is invalid. Received: "));
      }
      case  79: {
        if ("layout/activity_toll_tag_activate_0".equals(tag)) {
          Object includedLayouts = VehicleFormBinding.includedLayouts;
          // Sixteen slots are mapped with the includes table, numbered 0 to 15. views[7] is the
          // included activation section binding. buttonLayout, scrollView and vehicleSheet are
          // cast but not passed on.
          Object[] views = BindingAccess.mapBindings(component, view, 16, VehicleFormBinding.includedLayouts, VehicleFormBinding.viewIds);
          RelativeLayout topLayout = (RelativeLayout) views[5];
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[8];
          CheckboxTermsBinding activateSection = (CheckboxTermsBinding) views[7];
          LinearLayout contentLayout = (LinearLayout) views[12];
          ImageView iconImage = (ImageView) views[1];
          LoadingView loadingView = (LoadingView) views[14];
          RelativeLayout buttonLayout = (RelativeLayout) views[11];
          ScrollView scrollView = (ScrollView) views[9];
          SelectVehicleBottomSheet vehicleSheet = (SelectVehicleBottomSheet) views[15];
          ConstraintLayout formLayout = (ConstraintLayout) views[10];
          AppCompatButton confirmButton = (AppCompatButton) views[13];
          TextView titleText = (TextView) views[2];
          AppCompatTextView subtitleText = (AppCompatTextView) views[3];
          TextView detailText = (TextView) views[4];
          VehicleFormBinding binding = new VehicleFormBinding(component, view, topLayout, appBar, activateSection, contentLayout, iconImage, loadingView, formLayout, confirmButton,
              titleText, subtitleText, detailText);
          binding.dirtyFlags = -1L;
          binding.root.setTag(null);
          // The included activation section is registered before the remaining tags are cleared.
          // The order between the two steps makes no difference, since both finish before
          // setRootTag.
          BindingAccess.setContainedBinding(binding, binding.cardView);
          binding.icon.setTag(null);
          ((RelativeLayout) views[0]).setTag(null);
          ((RelativeLayout) views[6]).setTag(null);
          binding.titleText.setTag(null);
          binding.subtitleText.setTag(null);
          binding.descriptionText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_activate is invalid. Received: "));
      }
      case  80: {
        if ("layout/activity_toll_tag_auto_recharge_0".equals(tag)) {
          return new ZalreLorRechargeBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_auto_recharge is invalid. Received: "));
      }
      case  81: {
        if ("layout/activity_toll_tag_auto_recharge_options_0".equals(tag)) {
          Object viewIds = ComboListBinding.viewIdMap;
          // Six slots are mapped. titleText at views[2] and loadingView at views[5] are cast but
          // not passed to the constructor.
          Object[] views = BindingAccess.mapBindings(component, view, 6, null, ComboListBinding.viewIdMap);
          ImageView imageView = (ImageView) views[1];
          TextView titleText = (TextView) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[5];
          RecyclerView recyclerView = (RecyclerView) views[3];
          AppCompatButton confirmButton = (AppCompatButton) views[4];
          ComboListBinding binding = new ComboListBinding(component, view, imageView, rootLayout, recyclerView, confirmButton);
          binding.dirtyFlags = -1L;
          binding.emptyScreen.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_auto_recharge_options is invalid. Received: "));
      }
      case  82: {
        if ("layout/activity_toll_tag_register_complete_share_0".equals(tag)) {
          return new ZalreLorActivationBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_register_complete_share is invalid. Received: "));
      }
      case  83: {
        if ("layout/activity_toll_tag_scan_0".equals(tag)) {
          Object viewIds = CameraPreviewBinding.viewsWithIds;
          // Five slots are mapped. The appBar and rootLayout tags are cleared, while the
          // previewView, loadingView and confirmButton tags are left as they are.
          Object[] views = BindingAccess.mapBindings(component, view, 5, null, CameraPreviewBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[4];
          AppCompatButton confirmButton = (AppCompatButton) views[3];
          PreviewView previewView = (PreviewView) views[2];
          CameraPreviewBinding binding = new CameraPreviewBinding(component, view, appBar, rootLayout, loadingView, confirmButton, previewView);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_scan is invalid. Received: "));
      }
      case  84: {
        if ("layout/activity_toll_tag_statement_receipt_0".equals(tag)) {
          return new ZalreLorDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_toll_tag_statement_receipt is invalid. Received: "));
      }
      case  85: {
        if ("layout/activity_traffic_restriction_0".equals(tag)) {
          return new TrafficRestrictionBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_traffic_restriction is invalid. Received: "));
      }
      case  86: {
        if ("layout/activity_traffic_restriction_search_0".equals(tag)) {
          return new TrafficRestrictionSearchBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_traffic_restriction_search is invalid. Received: "));
      }
      case  87: {
        if ("layout/activity_type_form_webview_0".equals(tag)) {
          Object viewIds = TypeFormWebviewBinding.viewsWithIds;
          // Six slots are mapped. The webView at views[4] is passed to the binding as is.
          Object[] views = BindingAccess.mapBindings(component, view, 6, null, TypeFormWebviewBinding.viewsWithIds);
          ImageButton imageButton = (ImageButton) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[5];
          AppCompatTextView titleText = (AppCompatTextView) views[3];
          LinearLayout headerLayout = (LinearLayout) views[1];
          WebView webView = (WebView) views[4];
          TypeFormWebviewBinding binding = new TypeFormWebviewBinding(component, view, imageButton, rootLayout, loadingView, titleText, headerLayout, webView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_type_form_webview is invalid. Received: "));
      }
      case  88: {
        // This one id accepts two tags, a landscape variant under layout-land and a default one.
        // Whichever resource the system inflated decides which binding class is built. Both
        // branches map seven slots with the same index layout, so the two layout files must keep
        // their view order in step.
        if ("layout-land/activity_upload_camera_0".equals(tag)) {
          Object viewIds = UploadCameraLandBinding.viewsWithIds;
          Object[] views = BindingAccess.mapBindings(component, view, 7, null, UploadCameraLandBinding.viewsWithIds);
          ImageButton imageButton = (ImageButton) views[1];
          AppCompatButton primaryButton = (AppCompatButton) views[2];
          AppCompatButton secondaryButton = (AppCompatButton) views[3];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          ImageView imageView = (ImageView) views[5];
          TextView messageText = (TextView) views[6];
          PreviewView previewView = (PreviewView) views[4];
          UploadCameraLandBinding binding = new UploadCameraLandBinding(component, view, imageButton, primaryButton, secondaryButton, rootLayout, imageView, messageText, previewView);
          binding.dirtyFlags = -1L;
          binding.captureButton.setTag(null);
          binding.cancelButton.setTag(null);
          binding.confirmButton.setTag(null);
          binding.overlayLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // This is the default orientation variant. Its slot indices match the landscape branch
        // above.
        if ("layout/activity_upload_camera_0".equals(tag)) {
          Object viewIds = CameraBindingImpl.viewIds;
          Object[] views = BindingAccess.mapBindings(component, view, 7, null, CameraBindingImpl.viewIds);
          ImageButton imageButton = (ImageButton) views[1];
          AppCompatButton primaryButton = (AppCompatButton) views[2];
          AppCompatButton secondaryButton = (AppCompatButton) views[3];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          ImageView imageView = (ImageView) views[5];
          TextView messageText = (TextView) views[6];
          PreviewView previewView = (PreviewView) views[4];
          CameraBindingImpl binding = new CameraBindingImpl(component, view, imageButton, primaryButton, secondaryButton, rootLayout, imageView, messageText, previewView);
          binding.dirtyFlags = -1L;
          binding.captureButton.setTag(null);
          binding.cancelButton.setTag(null);
          binding.confirmButton.setTag(null);
          binding.overlayLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // The message names the layout without a folder, because the tag did not match either the
        // landscape or the default variant.
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_upload_camera is invalid. Received: "));
      }
      case  89: {
        if ("layout/activity_upload_gallery_0".equals(tag)) {
          return new UploadGalleryBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_upload_gallery is invalid. Received: "));
      }
      case  90: {
        if ("layout/activity_upload_gallery_dashboard_0".equals(tag)) {
          return new VehicleSellIntroBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_upload_gallery_dashboard is invalid. Received: "));
      }
      case  91: {
        if ("layout/activity_user_balance_0".equals(tag)) {
          Object viewIds = ActivityUserBalanceBindingImpl.VIEWS_WITH_IDS;
          // Eight slots are mapped. The root at views[0] is a LinearLayout, and its tag is cleared
          // after the appBar and valueText tags.
          Object[] views = BindingAccess.mapBindings(component, view, 8, null, ActivityUserBalanceBindingImpl.VIEWS_WITH_IDS);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout emptyLayout = (RelativeLayout) views[6];
          TextView valueText = (TextView) views[2];
          RelativeLayout headerLayout = (RelativeLayout) views[3];
          LoadingView loadingView = (LoadingView) views[7];
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[4];
          RecyclerView recyclerView = (RecyclerView) views[5];
          ActivityUserBalanceBindingImpl binding = new ActivityUserBalanceBindingImpl(component, view, appBar, emptyLayout, valueText, headerLayout, loadingView, swipeRefresh, recyclerView);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.bottomText.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_user_balance is invalid. Received: "));
      }
      case  92: {
        if ("layout/activity_validate_payment_0".equals(tag)) {
          return new ActivityValidatePaymentBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_validate_payment is invalid. Received: "));
      }
      case  93: {
        if ("layout/activity_validate_payment_security_code_0".equals(tag)) {
          Object viewIds = CardSecurityCodeBinding.sViewsWithIds;
          // Eight slots are mapped. loadingView at views[7] and scrollView at views[3] are cast
          // but not passed to the constructor.
          Object[] views = BindingAccess.mapBindings(component, view, 8, null, CardSecurityCodeBinding.sViewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          TextView titleText = (TextView) views[1];
          View separatorView = (View) views[5];
          TextInputEditText codeInput = (TextInputEditText) views[4];
          LoadingView loadingView = (LoadingView) views[7];
          ScrollView scrollView = (ScrollView) views[3];
          AppCompatButton confirmButton = (AppCompatButton) views[6];
          CardSecurityCodeBinding binding = new CardSecurityCodeBinding(component, view, appBar, rootLayout, titleText, separatorView, codeInput, confirmButton);
          binding.mDirtyFlags = -1L;
          binding.layout.setTag(null);
          binding.securityCodeText.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_validate_payment_security_code is invalid. Received: "));
      }
      case  94: {
        if ("layout/activity_validate_payment_value_0".equals(tag)) {
          return new ActivityValidatePaymentValueBindingImpl(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_validate_payment_value is invalid. Received: "));
      }
      case  95: {
        if ("layout/activity_vehicle_debits_0".equals(tag)) {
          return new VehicleTaxesBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_debits is invalid. Received: "));
      }
      case  96: {
        if ("layout/activity_vehicle_fines_detail_0".equals(tag)) {
          return new app.databinding.VehicleTaxBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_fines_detail is invalid. Received: "));
      }
      case  97: {
        if ("layout/activity_vehicle_list_0".equals(tag)) {
          Object viewIds = ActivityVehicleListBindingImpl.viewsWithIds;
          // Six slots are mapped. The footer at views[5] is cast but not passed on, and the
          // constructor takes the root view first, before the component.
          Object[] views = BindingAccess.mapBindings(component, view, 6, null, ActivityVehicleListBindingImpl.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          FooterCity footer = (FooterCity) views[5];
          LoadingView loadingView = (LoadingView) views[4];
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[2];
          RecyclerView recyclerView = (RecyclerView) views[3];
          ActivityVehicleListBindingImpl binding = new ActivityVehicleListBindingImpl(view, component, recyclerView, swipeRefresh, loadingView, appBar);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_list is invalid. Received: "));
      }
      case  98: {
        if ("layout/activity_vehicle_market_value_0".equals(tag)) {
          return new VehicleMarketValueBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_market_value is invalid. Received: "));
      }
      case  99: {
        if ("layout/activity_vehicle_model_value_0".equals(tag)) {
          return new VehicleModelValueBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_model_value is invalid. Received: "));
      }
      case  100: {
        if ("layout/activity_vehicle_model_version_0".equals(tag)) {
          Object viewIds = ActivityVehicleModelVersionBindingImpl.sViewsWithIds;
          // Four slots are mapped, numbered 0 to 3. The root at views[0] only has its tag cleared
          // and is not passed to the constructor.
          Object[] views = BindingAccess.mapBindings(component, view, 4, null, ActivityVehicleModelVersionBindingImpl.sViewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          LoadingView loadingView = (LoadingView) views[3];
          RecyclerView recyclerView = (RecyclerView) views[2];
          ActivityVehicleModelVersionBindingImpl binding = new ActivityVehicleModelVersionBindingImpl(component, view, appBar, loadingView, recyclerView);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_model_version is invalid. Received: "));
      }
    }
    // This is reached only for ids outside 51 to 100. Every listed id either returns a binding or
    // throws, so callers have to treat null as "not handled here" and not as a tag mismatch.
    return null;
  }

  // Creates the binding for layout ids 101 to 150 after checking the root view's tag.
  public static ViewDataBinding createDataBinder(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Any layoutId outside 101 to 150 falls through the switch and reaches the null return below.
    // A null tag also fails every equals check and throws, because "literal".equals(null) is false
    // rather than an exception.
    switch(layoutId) {
        case 101: {
          // The "_0" suffix is part of the tag value the root view must carry. A layout that
          // produces a different root tag, such as another variant of the same layout, is rejected
          // here and does not get this binding.
          if ("layout/activity_vehicle_model_year_0".equals(tag)) {
            SparseIntArray viewsWithIds = ActivityVehicleModelYearBinding.sViewsWithIds;
            // The count passed to mapBindings must be the highest slot index used below plus one.
            // Here that is 4 for slots 0 to 3. If the layout gains a bound or id'd view and this
            // count is not raised, the new index falls outside the array. Passing null for the
            // includes argument means this layout maps no included sub-bindings.
            Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, viewsWithIds);
            // Slot numbers come from the layout's binding tags and from the id table in
            // sViewsWithIds, not from the order of the views. The casts must match the view types
            // in the layout, or a ClassCastException is thrown here.
            CustomAppBarHelp appBar = (CustomAppBarHelp) bindings[1];
            LoadingView loadingView = (LoadingView) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            ActivityVehicleModelYearBinding binding = new ActivityVehicleModelYearBinding(component, view, appBar,
                loadingView, recyclerView);
            // Setting all 64 bits marks every bindable property dirty. This way the first
            // executePendingBindings pass writes every expression once, not just the ones that
            // changed later.
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            // This stores the binding on the root view, so the binding can be found from the view
            // later. It has to run after the tags are cleared, because it uses the root's tag
            // storage.
            BindingAccess.setRootTag(binding, view);
            // This schedules the initial rebind. It runs last so that every field and flag is in
            // place before any binding expression is evaluated.
            binding.invalidateAll();
            return binding;
          }
          // The message carries both the layout name and the tag actually received, so a mismatch
          // can be traced to the view that was inflated.
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_model_year is invalid. Received: "));
        }
        case 102: {
          if ("layout/activity_vehicle_search_brand_0".equals(tag)) {
            SparseIntArray viewsWithIds = BrandSearchBinding.viewIds;
            // There are 9 slots, numbered 0 to 8. Slots 6 and 7 are cast here but are not passed
            // to the constructor. The count still has to cover them, because the layout assigns
            // those indices.
            Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, viewsWithIds);
            CustomAppBarHelp appBar = (CustomAppBarHelp) bindings[2];
            LoadingView loadingView = (LoadingView) bindings[8];
            LinearLayout contentLayout = (LinearLayout) bindings[5];
            TextView messageText = (TextView) bindings[7];
            TextView titleText = (TextView) bindings[6];
            IndeterminateProgressBar progressBar = (IndeterminateProgressBar) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            SearchTextView searchText = (SearchTextView) bindings[1];
            BrandSearchBinding binding = new BrandSearchBinding(component, view, appBar, contentLayout, progressBar,
                loadingView, recyclerView, searchText);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            // Only views that carried a binding tag need to be cleared. Views found only through
            // sViewsWithIds keep their tags.
            binding.searchInput.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_search_brand is invalid. Received: "));
        }
        case 103: {
          if ("layout/activity_vehicle_search_model_0".equals(tag)) {
            SparseIntArray viewsWithIds = ModelSearchBinding.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, viewsWithIds);
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            LoadingView loadingView = (LoadingView) bindings[8];
            LinearLayout contentLayout = (LinearLayout) bindings[5];
            TextView titleText = (TextView) bindings[6];
            IndeterminateProgressBar progressBar = (IndeterminateProgressBar) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            AppCompatButton confirmButton = (AppCompatButton) bindings[7];
            SearchTextView searchText = (SearchTextView) bindings[1];
            ModelSearchBinding binding = new ModelSearchBinding(component, view, headerLayout, rootLayout,
                loadingView, contentLayout, titleText, progressBar, recyclerView, confirmButton, searchText);
            binding.dirtyFlags = -1L;
            // Here the root is reached through the constructor field rather than bindings[0]. Both
            // refer to the same RelativeLayout held in slot 0.
            binding.container.setTag(null);
            binding.searchText.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_search_model is invalid. Received: "));
        }
        case 104: {
          if ("layout/activity_vehicle_select_year_0".equals(tag)) {
            // Bindings built with the short (view, component) constructor map and clear their own
            // views. This case only checks the tag and delegates.
            return new AppBarRecyclerBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_select_year is invalid. Received: "));
        }
        case 105: {
          if ("layout/activity_warning_connection_detail_0".equals(tag)) {
            return new NoConnectionDetailBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_warning_connection_detail is invalid. Received: "));
        }
        case 106: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new TermsAcceptBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_webview is invalid. Received: "));
        }
        case 107: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_welcome is invalid. Received: "));
        }
        case 108: {
          if ("layout/activity_whatsapp_landing_0".equals(tag)) {
            return new AppBarSubmitTextBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_whatsapp_landing is invalid. Received: "));
        }
        case 109: {
          if ("layout/activity_zul_form_date_0".equals(tag)) {
            return new ZulFormDateBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_date is invalid. Received: "));
        }
        case 110: {
          if ("layout/activity_zul_form_dropdown_0".equals(tag)) {
            return new WebViewHolder(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_dropdown is invalid. Received: "));
        }
        case 111: {
          if ("layout/activity_zul_form_input_0".equals(tag)) {
            return new ZulFormInputBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_input is invalid. Received: "));
        }
        case 112: {
          if ("layout/activity_zul_form_opinion_scale_0".equals(tag)) {
            return new FieldDetailBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_opinion_scale is invalid. Received: "));
        }
        case 113: {
          if ("layout/activity_zul_form_options_0".equals(tag)) {
            return new FieldBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_options is invalid. Received: "));
        }
        case 114: {
          if ("layout/activity_zul_form_rating_0".equals(tag)) {
            return new ClubeInfo(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_rating is invalid. Received: "));
        }
        case 115: {
          if ("layout/activity_zul_form_statement_0".equals(tag)) {
            return new ActivityZulFormStatementBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_statement is invalid. Received: "));
        }
        case 116: {
          if ("layout/activity_zul_form_upload_0".equals(tag)) {
            return new TypeformAttachmentBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_zul_form_upload is invalid. Received: "));
        }
        case 117: {
          if ("layout/app_bar_buy_0".equals(tag)) {
            return new UserFundsBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for app_bar_buy is invalid. Received: "));
        }
        case 118: {
          if ("layout/app_bar_city_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetHeaderBinding.sViewsWithIds;
            // The root of this layout is an AppBarLayout, so slot 0 is cast to that type, not to
            // RelativeLayout. The root cast has to follow the layout's outermost view.
            Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, viewsWithIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
            ImageView firstActionIcon = (ImageView) bindings[5];
            ImageView navigationIcon = (ImageView) bindings[2];
            ImageView secondActionIcon = (ImageView) bindings[6];
            LinearLayout titleLayout = (LinearLayout) bindings[3];
            ImageView thirdActionIcon = (ImageView) bindings[7];
            TextView titleText = (TextView) bindings[4];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
            BottomSheetHeaderBinding binding = new BottomSheetHeaderBinding(component, view, appBarLayout,
                firstActionIcon, navigationIcon, secondActionIcon, titleLayout, thirdActionIcon, titleText, toolbar);
            binding.mDirtyFlags = -1L;
            binding.appBar.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for app_bar_city is invalid. Received: "));
        }
        case 119: {
          if ("layout/app_bar_fuel_0".equals(tag)) {
            SparseIntArray viewsWithIds = ToolbarBinding.viewIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, viewsWithIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
            ImageView firstActionIcon = (ImageView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
            ImageView secondActionIcon = (ImageView) bindings[4];
            ToolbarBinding binding = new ToolbarBinding(component, view, appBarLayout, firstActionIcon, titleText,
                toolbar, secondActionIcon);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for app_bar_fuel is invalid. Received: "));
        }
        case 120: {
          if ("layout/app_bar_help_0".equals(tag)) {
            SparseIntArray viewsWithIds = ActionBarBindingImpl.sViewsWithIds;
            // There are 12 slots, numbered 0 to 11. The seven action icons occupy slots 5 to 11 in
            // order, so adding an eighth icon means raising this count to 13.
            Object[] bindings = BindingAccess.mapBindings(component, view, 12, null, viewsWithIds);
            RelativeLayout actionsLayout = (RelativeLayout) bindings[4];
            AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
            ImageView firstActionIcon = (ImageView) bindings[5];
            ImageView secondActionIcon = (ImageView) bindings[6];
            ImageView thirdActionIcon = (ImageView) bindings[7];
            ImageView fourthActionIcon = (ImageView) bindings[8];
            ImageView fifthActionIcon = (ImageView) bindings[9];
            ImageView sixthActionIcon = (ImageView) bindings[10];
            ImageView seventhActionIcon = (ImageView) bindings[11];
            TextView titleText = (TextView) bindings[1];
            ImageView titleImage = (ImageView) bindings[2];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[3];
            ActionBarBindingImpl binding = new ActionBarBindingImpl(component, view, actionsLayout, appBarLayout,
                firstActionIcon, secondActionIcon, thirdActionIcon, fourthActionIcon, fifthActionIcon,
                sixthActionIcon, seventhActionIcon, titleText, titleImage, toolbar);
            // The title text and title image are cleared along with the root. This shows they
            // carry binding expressions in the layout, not just ids.
            binding.mDirtyFlags = -1L;
            binding.appBar.setTag(null);
            binding.title.setTag(null);
            binding.iconView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for app_bar_help is invalid. Received: "));
        }
        case 121: {
          if ("layout/badge_feature_0".equals(tag)) {
            return new DashboardBadgeBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for badge_feature is invalid. Received: "));
        }
        case 122: {
          if ("layout/bottom_sheet_activation_warning_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetActivationWarningBinding.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, viewsWithIds);
            View handleView = (View) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            AppCompatButton confirmButton = (AppCompatButton) bindings[4];
            // The argument order here differs from most constructors in this file: the view comes
            // first and the component comes last. The header and content views are also swapped
            // compared with their slot order, so match each argument to the constructor's
            // parameters rather than to the slot order.
            BottomSheetActivationWarningBinding binding = new BottomSheetActivationWarningBinding(view, handleView,
                contentLayout, headerLayout, confirmButton, component);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_activation_warning is invalid. Received: "));
        }
        case 123: {
          if ("layout/bottom_sheet_bank_slip_address_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetBankSlipAddressBinding.sViewsWithIds;
            // There are 19 slots, numbered 0 to 18. Only some of the cast views are passed to the
            // constructor, but every index up to 18 must fit in the array.
            Object[] bindings = BindingAccess.mapBindings(component, view, 19, null, viewsWithIds);
            LinearLayout formLayout = (LinearLayout) bindings[11];
            LinearLayout buttonsLayout = (LinearLayout) bindings[14];
            ImageView headerImage = (ImageView) bindings[1];
            View dividerView = (View) bindings[13];
            AppCompatButton confirmButton = (AppCompatButton) bindings[15];
            LinearLayout addressLayout = (LinearLayout) bindings[8];
            FormMaskedInputView sixthInput = (FormMaskedInputView) bindings[7];
            FormMaskedInputView fourthInput = (FormMaskedInputView) bindings[5];
            FormMaskedInputView fifthInput = (FormMaskedInputView) bindings[6];
            FormMaskedInputView thirdInput = (FormMaskedInputView) bindings[4];
            EditText searchInput = (EditText) bindings[12];
            FormMaskedInputView secondInput = (FormMaskedInputView) bindings[3];
            FormMaskedInputView firstInput = (FormMaskedInputView) bindings[2];
            LoadingView loadingView = (LoadingView) bindings[16];
            RelativeLayout searchLayout = (RelativeLayout) bindings[17];
            ScrollView scrollView = (ScrollView) bindings[10];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            RecyclerView recyclerView = (RecyclerView) bindings[18];
            RelativeLayout formContainer = (RelativeLayout) bindings[9];
            BottomSheetBankSlipAddressBinding binding = new BottomSheetBankSlipAddressBinding(component, view,
                headerImage, dividerView, confirmButton, addressLayout, sixthInput, fourthInput, fifthInput,
                thirdInput, searchInput, secondInput, firstInput, loadingView, searchLayout, scrollView, rootLayout,
                recyclerView);
            binding.mDirtyFlags = -1L;
            // These views each carry a binding tag that must be cleared. The six inputs are
            // cleared individually because each is bound separately.
            binding.closeButton.setTag(null);
            binding.cityInput.setTag(null);
            binding.complementInput.setTag(null);
            binding.districtInput.setTag(null);
            binding.numberInput.setTag(null);
            binding.streetInput.setTag(null);
            binding.zipCodeInput.setTag(null);
            binding.dialogLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_bank_slip_address is invalid. Received: "));
        }
        case 124: {
          if ("layout/bottom_sheet_booking_cancel_0".equals(tag)) {
            return new BottomSheetBookingCancelBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_booking_cancel is invalid. Received: "));
        }
        case 125: {
          if ("layout/bottom_sheet_buy_blocked_0".equals(tag)) {
            return new BottomSheetBuyBlockedBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_buy_blocked is invalid. Received: "));
        }
        case 126: {
          if ("layout/bottom_sheet_cancel_slide_confirm_0".equals(tag)) {
            return new BottomSheetCancelSlideConfirmBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_cancel_slide_confirm is invalid. Received: "));
        }
        case 127: {
          if ("layout/bottom_sheet_cancel_tag_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetCancelTagBinding.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            ItemComboCancelTag cancelTagItem = (ItemComboCancelTag) bindings[5];
            TextView titleText = (TextView) bindings[4];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            BottomSheetCancelTagBinding binding = new BottomSheetCancelTagBinding(component, view, handleView,
                headerLayout, cancelTagItem, contentLayout);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_cancel_tag is invalid. Received: "));
        }
        case 128: {
          if ("layout/bottom_sheet_confirm_document_0".equals(tag)) {
            return new BannerDialogBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_confirm_document is invalid. Received: "));
        }
        case 129: {
          if ("layout/bottom_sheet_confirmation_0".equals(tag)) {
            return new BottomSheetConfirmationBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_confirmation is invalid. Received: "));
        }
        case 130: {
          if ("layout/bottom_sheet_dispute_tag_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetDisputeTagBindingImpl.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[2];
            RelativeLayout headerLayout = (RelativeLayout) bindings[3];
            TextView titleText = (TextView) bindings[5];
            LinearLayout contentLayout = (LinearLayout) bindings[4];
            SlideConfirmView slideConfirm = (SlideConfirmView) bindings[1];
            BottomSheetDisputeTagBindingImpl binding = new BottomSheetDisputeTagBindingImpl(component, view, handleView, headerLayout,
                contentLayout, slideConfirm);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.slideConfirm.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_dispute_tag is invalid. Received: "));
        }
        case 131: {
          if ("layout/bottom_sheet_document_format_0".equals(tag)) {
            return new BottomSheetDocumentFormatBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_document_format is invalid. Received: "));
        }
        case 132: {
          if ("layout/bottom_sheet_fuel_type_0".equals(tag)) {
            SparseIntArray viewsWithIds = ProgressDialogBinding.viewIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, viewsWithIds);
            View handleView = (View) bindings[4];
            RelativeLayout headerLayout = (RelativeLayout) bindings[5];
            LinearLayout contentLayout = (LinearLayout) bindings[6];
            LoadingView loadingView = (LoadingView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[3];
            ProgressDialogBinding binding = new ProgressDialogBinding(component, view, handleView, headerLayout,
                contentLayout, loadingView, recyclerView, confirmButton);
            binding.dirtyFlags = -1L;
            // The loading view, list and button are cleared along with the root, because each has
            // bound attributes in the layout.
            binding.loadingView.setTag(null);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.actionButton.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_fuel_type is invalid. Received: "));
        }
        case 133: {
          if ("layout/bottom_sheet_help_list_0".equals(tag)) {
            return new DialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_help_list is invalid. Received: "));
        }
        case 134: {
          if ("layout/bottom_sheet_image_0".equals(tag)) {
            return new HtmlMessageBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_image is invalid. Received: "));
        }
        case 135: {
          if ("layout/bottom_sheet_maintenance_select_parts_0".equals(tag)) {
            SparseIntArray viewsWithIds = OdometerDialogBindingImpl.viewIds;
            // There are 25 slots, numbered 0 to 24. The search input layout, search layout, scroll
            // view and header container are cast but are not passed on, so they still have to
            // exist in the layout with these types.
            Object[] bindings = BindingAccess.mapBindings(component, view, 25, null, viewsWithIds);
            LinearLayout partsLayout = (LinearLayout) bindings[17];
            RelativeLayout footerLayout = (RelativeLayout) bindings[19];
            TextView titleText = (TextView) bindings[7];
            ImageView closeImage = (ImageView) bindings[4];
            LinearLayout headerLayout = (LinearLayout) bindings[8];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            LinearLayout selectionLayout = (LinearLayout) bindings[9];
            AppCompatButton confirmButton = (AppCompatButton) bindings[23];
            LinearLayout topLayout = (LinearLayout) bindings[2];
            TextView subtitleText = (TextView) bindings[10];
            ImageView iconImage = (ImageView) bindings[6];
            TextView descriptionText = (TextView) bindings[11];
            RelativeLayout confirmLayout = (RelativeLayout) bindings[22];
            RelativeLayout actionsLayout = (RelativeLayout) bindings[20];
            TextInputLayout searchInputLayout = (TextInputLayout) bindings[13];
            View handleView = (View) bindings[1];
            View dividerView = (View) bindings[15];
            LoadingView loadingView = (LoadingView) bindings[24];
            TextInputEditText searchInput = (TextInputEditText) bindings[14];
            LinearLayout searchLayout = (LinearLayout) bindings[12];
            RecyclerView recyclerView = (RecyclerView) bindings[18];
            NestedScrollView scrollView = (NestedScrollView) bindings[16];
            AppCompatButton cancelButton = (AppCompatButton) bindings[21];
            TextView headerText = (TextView) bindings[5];
            RelativeLayout headerContainer = (RelativeLayout) bindings[3];
            OdometerDialogBindingImpl binding = new OdometerDialogBindingImpl(component, view, partsLayout,
                footerLayout, titleText, closeImage, headerLayout, rootLayout, selectionLayout, confirmButton,
                topLayout, subtitleText, iconImage, descriptionText, confirmLayout, actionsLayout, handleView,
                dividerView, loadingView, searchInput, recyclerView, cancelButton, headerText);
            binding.dirtyFlags = -1L;
            // In this layout only the root and the handle view carry binding tags.
            binding.rootLayout.setTag(null);
            binding.handleView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_maintenance_select_parts is invalid. Received: "));
        }
        case 136: {
          if ("layout/bottom_sheet_maintenance_service_every_0".equals(tag)) {
            return new BottomSheetMaintenanceServiceEveryBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_maintenance_service_every is invalid. Received: "));
        }
        case 137: {
          if ("layout/bottom_sheet_micro_insurance_0".equals(tag)) {
            return new BottomSheetDialogBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_micro_insurance is invalid. Received: "));
        }
        case 138: {
          if ("layout/bottom_sheet_micro_insurance_question_0".equals(tag)) {
            return new SpannedTextBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_micro_insurance_question is invalid. Received: "));
        }
        case 139: {
          if ("layout/bottom_sheet_micro_insurance_receipt_0".equals(tag)) {
            return new TicketBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_micro_insurance_receipt is invalid. Received: "));
        }
        case 140: {
          if ("layout/bottom_sheet_odometer_0".equals(tag)) {
            return new BottomSheetOdometerBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_odometer is invalid. Received: "));
        }
        case 141: {
          if ("layout/bottom_sheet_password_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetPasswordBindingImpl.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[5];
            RelativeLayout headerLayout = (RelativeLayout) bindings[4];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            FormMaskedInputView passwordInput = (FormMaskedInputView) bindings[1];
            BottomSheetPasswordBindingImpl binding = new BottomSheetPasswordBindingImpl(component, view, handleView, confirmButton,
                headerLayout, contentLayout, passwordInput);
            binding.mDirtyFlags = -1L;
            binding.input.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_password is invalid. Received: "));
        }
        case 142: {
          if ("layout/bottom_sheet_payment_options_0".equals(tag)) {
            return new BottomSheetPaymentOptionsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_payment_options is invalid. Received: "));
        }
        case 143: {
          if ("layout/bottom_sheet_payment_options_insurance_0".equals(tag)) {
            return new BackButtonBinding(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_payment_options_insurance is invalid. Received: "));
        }
        case 144: {
          if ("layout/bottom_sheet_questions_0".equals(tag)) {
            SparseIntArray viewsWithIds = BannerPagerBinding.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, viewsWithIds);
            View handleView = (View) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            LockableViewPager questionsPager = (LockableViewPager) bindings[4];
            BannerPagerBinding binding = new BannerPagerBinding(component, view, handleView, headerLayout,
                contentLayout, questionsPager);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_questions is invalid. Received: "));
        }
        case 145: {
          if ("layout/bottom_sheet_register_vehicle_number_0".equals(tag)) {
            return new BottomSheetRegisterVehicleNumberBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_register_vehicle_number is invalid. Received: "));
        }
        case 146: {
          if ("layout/bottom_sheet_register_vehicle_odometer_0".equals(tag)) {
            SparseIntArray viewsWithIds = FuelQuestionDialogBinding.viewsWithIds;
            // There are 9 slots, numbered 0 to 8. The input layout in slot 4 is cast but is not
            // given to the binding.
            Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, viewsWithIds);
            ImageView closeImage = (ImageView) bindings[5];
            TextView titleText = (TextView) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[7];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            CustomMaskedText odometerInput = (CustomMaskedText) bindings[2];
            ScrollView scrollView = (ScrollView) bindings[6];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            AppCompatButton confirmButton = (AppCompatButton) bindings[8];
            RelativeLayout inputLayout = (RelativeLayout) bindings[4];
            FuelQuestionDialogBinding binding = new FuelQuestionDialogBinding(component, view, closeImage, titleText,
                headerLayout, contentLayout, odometerInput, scrollView, rootLayout, confirmButton);
            binding.mDirtyFlags = -1L;
            binding.labelText.setTag(null);
            binding.maskedInput.setTag(null);
            binding.footerLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_register_vehicle_odometer is invalid. Received: "));
        }
        case 147: {
          if ("layout/bottom_sheet_regularize_warning_0".equals(tag)) {
            SparseIntArray viewsWithIds = BlockDialogBinding.sViewsWithIds;
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, viewsWithIds);
            View handleView = (View) bindings[1];
            LinearLayout contentLayout = (LinearLayout) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[3];
            AppCompatButton cancelButton = (AppCompatButton) bindings[4];
            BlockDialogBinding binding = new BlockDialogBinding(component, view, handleView, contentLayout,
                confirmButton, cancelButton);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_regularize_warning is invalid. Received: "));
        }
        case 148: {
          if ("layout/bottom_sheet_search_address_0".equals(tag)) {
            return new SearchResultsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_search_address is invalid. Received: "));
        }
        case 149: {
          if ("layout/bottom_sheet_select_vehicle_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetBinding.sViewsWithIds;
            // Slot 0 is the CoordinatorLayout, which is also stored as a field. The title layout
            // and title text are cast but not passed on.
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, viewsWithIds);
            RelativeLayout headerLayout = (RelativeLayout) bindings[1];
            ImageView closeImage = (ImageView) bindings[3];
            TextView titleText = (TextView) bindings[4];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            RelativeLayout titleLayout = (RelativeLayout) bindings[2];
            BottomSheetBinding binding = new BottomSheetBinding(component, view, headerLayout, closeImage,
                coordinatorLayout, recyclerView);
            binding.mDirtyFlags = -1L;
            binding.coordinatorLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_select_vehicle is invalid. Received: "));
        }
        case 150: {
          if ("layout/bottom_sheet_select_vehicle_legacy_0".equals(tag)) {
            SparseIntArray viewsWithIds = VehicleSheetBinding.sViewsWithIds;
            // This is the same slot layout as the case above, except the root here is a
            // RelativeLayout rather than a CoordinatorLayout.
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, viewsWithIds);
            ImageView closeImage = (ImageView) bindings[3];
            TextView titleText = (TextView) bindings[4];
            RelativeLayout headerLayout = (RelativeLayout) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            RelativeLayout titleLayout = (RelativeLayout) bindings[2];
            VehicleSheetBinding binding = new VehicleSheetBinding(component, view, closeImage, headerLayout,
                recyclerView);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_select_vehicle_legacy is invalid. Received: "));
        }
    }
    // Reached only for layout ids that have no case in 101 to 150. A matching id with a wrong tag
    // throws instead and never returns null.
    return null;
  }

    /**
     * Builds the data binding for the layouts with ids 151 to 200, checking the
     * root view's tag first; returns null for any other id.
     */
    public static ViewDataBinding createComponentBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case accepts one layout id and one expected root tag; any id outside 151 to 200
        // falls through to the default branch and yields null, leaving the caller to try another
        // mapper.
        switch (layoutId) {
            case 151:
                {
                    // The root tag must match exactly, including the "_0" suffix. A null tag also
                    // fails the equals call and throws, so a view inflated without its tag is
                    // rejected rather than bound.
                    if (!"layout/bottom_sheet_tag_cancel_0".equals(tag)) {
                        // The received tag is passed along so the exception text shows what the
                        // root view actually carried.
                        String message = z_2.n(tag, "The tag for bottom_sheet_tag_cancel is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ToolbarPagerBinding.sViewsWithIds;
                    // mapBindings fills an array of 7 slots. Slot 0 is the root and slots 1 to 6
                    // are the child views; the casts below depend on the layout keeping that order
                    // and those view types.
                    Object[] views = BindingAccess.mapBindings(component, view, 7, null, ToolbarPagerBinding.sViewsWithIds);
                    ImageView icon = (ImageView) views[1];
                    View divider = (View) views[2];
                    TextView secondText = (TextView) views[5];
                    TextView firstText = (TextView) views[4];
                    LinearLayout content = (LinearLayout) views[3];
                    LockableViewPager pager = (LockableViewPager) views[6];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    ToolbarPagerBinding binding = new ToolbarPagerBinding(component, view, icon, divider, secondText, firstText, content, pager, rootLayout);
                    // Setting every bit of the dirty mask (-1L) marks all bindings as stale, so
                    // the first executePendingBindings pass updates every expression.
                    binding.mDirtyFlags = -1L;
                    // Tags on bound views are cleared after mapping so they do not linger as view
                    // tags once the binding owns the views.
                    binding.backButton.setTag(null);
                    binding.rootLayout.setTag(null);
                    // setRootTag links the root view back to this binding so a later lookup on the
                    // same view finds it instead of binding it twice.
                    BindingAccess.setRootTag(binding, view);
                    // invalidateAll is called last, after every field and tag is in place, so the
                    // scheduled rebind never sees a half-built binding.
                    binding.invalidateAll();
                    return binding;
                }
            case 152:
                {
                    if (!"layout/bottom_sheet_tag_canceled_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for bottom_sheet_tag_canceled is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ZalreLorBinding.sViewsWithIds;
                    // The array has 6 slots, slot 0 being the root RelativeLayout. Only the title
                    // and the root have their tags cleared here; the other views keep theirs.
                    Object[] views = BindingAccess.mapBindings(component, view, 6, null, ZalreLorBinding.sViewsWithIds);
                    TextView title = (TextView) views[1];
                    View divider = (View) views[2];
                    RelativeLayout header = (RelativeLayout) views[3];
                    LinearLayout content = (LinearLayout) views[4];
                    AppCompatButton button = (AppCompatButton) views[5];
                    // This constructor takes the root view first and the component last, unlike
                    // most bindings in this method; argument order has to follow the constructor,
                    // not the array order.
                    ZalreLorBinding binding = new ZalreLorBinding(view, divider, content, header, title, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.linkText.setTag(null);
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 153:
                if (!"layout/bottom_sheet_upload_gallery_choose_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for bottom_sheet_upload_gallery_choose is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // These single-line cases hand the whole view to the binding's own constructor,
                // which does its own view mapping and initial invalidation.
                return new UploadMaskItemBinding(view, component);
            case 154:
                if (!"layout/bottom_sheet_upload_image_progress_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for bottom_sheet_upload_image_progress is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new CropImageBinding(view, component);
            case 155:
                if (!"layout/check_box_button_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for check_box_button is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ImageFadeBinding(view, component);
            case 156:
                {
                    if (!"layout/checkbox_terms_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for checkbox_terms is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = TermsCheckboxBinding.sIncludes;
                    // Here the includes table is passed in place of the ids table, so slot 2 holds
                    // the included checkbox layout's binding rather than a plain view.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, TermsCheckboxBinding.sIncludes, null);
                    CheckIndicatorBinding checkboxBinding = (CheckIndicatorBinding) views[2];
                    TextView termsText = (TextView) views[1];
                    TermsCheckboxBinding binding = new TermsCheckboxBinding(component, view, checkboxBinding, termsText);
                    binding.mDirtyFlags = -1L;
                    // The included binding is registered as contained so it rebinds and follows
                    // lifecycle changes together with this outer binding.
                    BindingAccess.setContainedBinding(binding, binding.toggle);
                    ((LinearLayout) views[0]).setTag(null);
                    // The terms text gets a fixed tag instead of null, so anything that looks the
                    // text view up by the "terms_text_link" tag keeps working.
                    binding.caption.setTag("terms_text_link");
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 157:
                {
                    if (!"layout/component_additional_summary_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_additional_summary is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // With one slot and no ids table, slot 0 is both the root and the only mapped
                    // view, the RecyclerView itself.
                    RecyclerView recyclerView = (RecyclerView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
                    ComponentAdditionalSummaryBindingImpl binding = new ComponentAdditionalSummaryBindingImpl(component, view, recyclerView);
                    binding.mDirtyFlags = -1L;
                    binding.recyclerView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 158:
                if (!"layout/component_card_crlv_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_card_crlv is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentCardCrlvBindingImpl(view, component);
            case 159:
                {
                    if (!"layout/component_chart_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_chart is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LineChartBinding.viewsWithIds;
                    // Slot 1 is the chart. Only the root LinearLayout has its tag cleared, because
                    // the chart has no tag to clear.
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, LineChartBinding.viewsWithIds);
                    LineChart chart = (LineChart) views[1];
                    LineChartBinding binding = new LineChartBinding(component, view, chart);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 160:
                {
                    if (!"layout/component_chart_car_valuation_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_chart_car_valuation is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ChartLabelBinding.sViewsWithIds;
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, ChartLabelBinding.sViewsWithIds);
                    LineChart chart = (LineChart) views[1];
                    TextView label = (TextView) views[2];
                    ChartLabelBinding binding = new ChartLabelBinding(component, view, chart, label);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 161:
                {
                    if (!"layout/component_combo_options_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_combo_options is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = RecyclerBindingImpl.viewIds;
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, RecyclerBindingImpl.viewIds);
                    RecyclerView recyclerView = (RecyclerView) views[1];
                    RecyclerBindingImpl binding = new RecyclerBindingImpl(component, view, recyclerView);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 162:
                {
                    if (!"layout/component_combo_selector_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_combo_selector is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = TopBlockBinding.sViewsWithIds;
                    // Eight slots are mapped, but the LinearLayout in slot 4 is never passed to
                    // the constructor. The indices still count it, so slots 5 and 6 stay where
                    // they are; slot 7 is the empty-state view.
                    Object[] views = BindingAccess.mapBindings(component, view, 8, null, TopBlockBinding.sViewsWithIds);
                    View divider = (View) views[3];
                    TextView label = (TextView) views[2];
                    RelativeLayout header = (RelativeLayout) views[1];
                    RecyclerView secondList = (RecyclerView) views[6];
                    RecyclerView firstList = (RecyclerView) views[5];
                    RelativeLayout emptyState = (RelativeLayout) views[7];
                    LinearLayout listContainer = (LinearLayout) views[4];
                    // The second list comes before the first list in the argument order, the
                    // reverse of their array slots 6 and 5.
                    TopBlockBinding binding = new TopBlockBinding(component, view, divider, label, header, secondList, firstList, emptyState);
                    binding.mDirtyFlags = -1L;
                    binding.titleView.setTag(null);
                    binding.header.setTag(null);
                    binding.emptyView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 163:
                if (!"layout/component_count_down_time_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_count_down_time is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderAmountBinding(view, component);
            case 164:
                if (!"layout/component_custom_masked_text_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_custom_masked_text is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentCustomMaskedTextBindingImpl(view, component);
            case 165:
                {
                    if (!"layout/component_error_message_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_error_message is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ErrorBinding.sViewsWithIds;
                    Object[] views = BindingAccess.mapBindings(component, view, 4, null, ErrorBinding.sViewsWithIds);
                    View divider = (View) views[1];
                    LinearLayout content = (LinearLayout) views[2];
                    TextView messageView = (TextView) views[3];
                    ErrorBinding binding = new ErrorBinding(component, view, divider, content, messageView);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 166:
                {
                    if (!"layout/component_factors_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_factors is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = FactorsBinding.viewIds;
                    // Both RecyclerViews come from the ids table and keep their tags; only the
                    // root layout's tag is cleared.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, FactorsBinding.viewIds);
                    RecyclerView firstList = (RecyclerView) views[1];
                    RecyclerView secondList = (RecyclerView) views[2];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    FactorsBinding binding = new FactorsBinding(component, view, firstList, secondList, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.emptyLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 167:
                if (!"layout/component_fuel_chart_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_fuel_chart is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentFuelChartBindingImpl(view, component);
            case 168:
                {
                    if (!"layout/component_indeterminate_progress_bar_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_indeterminate_progress_bar is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // The single mapped slot is the root view, so progressView and the root are
                    // the same object.
                    View progressView = (View) BindingAccess.mapBindings(component, view, 1, null, null)[0];
                    SimpleViewBinding binding = new SimpleViewBinding(component, view, progressView);
                    binding.mDirtyFlags = -1L;
                    binding.view.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 169:
                {
                    if (!"layout/component_item_combo_options_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_combo_options is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // The custom combo view is the root itself, taken from slot 0 of a one-slot
                    // mapping.
                    ItemComboOptions options = (ItemComboOptions) BindingAccess.mapBindings(component, view, 1, null,
                            null)[0];
                    ItemComboOptionsBinding binding = new ItemComboOptionsBinding(component, view, options);
                    binding.mDirtyFlags = -1L;
                    binding.options.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 170:
                {
                    if (!"layout/component_item_combo_slider_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_combo_slider_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ComboItemBinding.sViewsWithIds;
                    // Slots 1 and 2 hold the two custom combo item views; both come from the ids
                    // table, so only the root's tag is cleared.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, ComboItemBinding.sViewsWithIds);
                    ItemComboCancelTag cancelTag = (ItemComboCancelTag) views[1];
                    ItemComboUpdateRegistrationPlate plate = (ItemComboUpdateRegistrationPlate) views[2];
                    ComboItemBinding binding = new ComboItemBinding(component, view, cancelTag, plate);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 171:
                if (!"layout/component_item_question_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_item_question is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentItemQuestionBindingImpl(view, component);
            case 172:
                {
                    if (!"layout/component_item_text_edit_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_text_edit is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    CustomMaskedText maskedText = (CustomMaskedText) BindingAccess.mapBindings(component, view, 1, null,
                            null)[0];
                    FuelQuestionInputBinding binding = new FuelQuestionInputBinding(component, view, maskedText);
                    binding.mDirtyFlags = -1L;
                    binding.maskedInput.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 173:
                if (!"layout/component_loading_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_loading is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new LoadingOverlayBinding(view, component);
            case 174:
                if (!"layout/component_loading_fueling_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_loading_fueling is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new FuelingStatusBindingImpl(view, component);
            case 175:
                {
                    if (!"layout/component_loading_mini_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_mini is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingSpacerBinding.viewIdMap;
                    // Three slots are mapped, but the ProgressBar in slot 2 is never passed on,
                    // and the constructor takes a literal 0 in place of views.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, LoadingSpacerBinding.viewIdMap);
                    ProgressBar progressBar = (ProgressBar) views[2];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    View overlay = (View) views[1];
                    LoadingSpacerBinding binding = new LoadingSpacerBinding(component, view, 0);
                    // The root and the overlay are assigned after construction, so any code run by
                    // the constructor sees these fields unset.
                    binding.rootView = rootLayout;
                    binding.valueObject = overlay;
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) binding.rootView).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 176:
                {
                    if (!"layout/component_loading_processing_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_processing is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingCircleBinding.sViewsWithIds;
                    // The ProgressBar in slot 1 is mapped but never handed to the binding; only
                    // the label in slot 2 is.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, LoadingCircleBinding.sViewsWithIds);
                    TextView label = (TextView) views[2];
                    ProgressBar progressBar = (ProgressBar) views[1];
                    LoadingCircleBinding binding = new LoadingCircleBinding(component, view, label);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 177:
                {
                    if (!"layout/component_loading_text_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_text is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingBinding.sViewsWithIds;
                    // The spinner in slot 1 and the label in slot 2 are mapped, but only the root
                    // layout reaches the constructor.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, LoadingBinding.sViewsWithIds);
                    TextView label = (TextView) views[2];
                    RotatingImageView spinner = (RotatingImageView) views[1];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    LoadingBinding binding = new LoadingBinding(component, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) binding.boundView).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 178:
                if (!"layout/component_map_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MapControlsBinding(view, component);
            case 179:
                if (!"layout/component_menu_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_menu is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MenuBinding(view, component);
            case 180:
                {
                    if (!"layout/component_money_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_money is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = CurrencyInputBinding.viewIds;
                    // Five slots: the root is slot 0, the money input is slot 1, and the
                    // container, label and divider come from the ids table. The LinearLayout in
                    // slot 2 is mapped but not passed on.
                    Object[] views = BindingAccess.mapBindings(component, view, 5, null, CurrencyInputBinding.viewIds);
                    TextView label = (TextView) views[3];
                    View divider = (View) views[4];
                    TextInputEditText moneyInput = (TextInputEditText) views[1];
                    LinearLayout content = (LinearLayout) views[2];
                    CurrencyInputBinding binding = new CurrencyInputBinding(component, view, label, divider, moneyInput);
                    binding.dirtyFlags = -1L;
                    // Only the money input and the root carry tags to clear, so these two views
                    // are the ones tied to binding expressions.
                    binding.inputField.setTag(null);
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 181:
                if (!"layout/component_payment_warning_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_payment_warning is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderStatusBinding(view, component);
            case 182:
                if (!"layout/component_payment_warning_rounded_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_payment_warning_rounded is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new RejectedBillingBinding(view, component);
            case 183:
                {
                    if (!"layout/component_pdf_photo_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_pdf_photo is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    PhotoView photoView = (PhotoView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
                    PhotoViewBinding binding = new PhotoViewBinding(component, view, photoView);
                    binding.mDirtyFlags = -1L;
                    binding.photo.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 184:
                {
                    if (!"layout/component_pin_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_pin_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PinInputBinding.sViewsWithIds;
                    // Ten slots are mapped. Slots 4 to 7 are the four digit TextViews in display
                    // order, and the hidden-looking EditText in slot 2 is passed before them.
                    Object[] views = BindingAccess.mapBindings(component, view, 10, null, PinInputBinding.sViewsWithIds);
                    ImageView icon = (ImageView) views[9];
                    View divider = (View) views[8];
                    EditText pinInput = (EditText) views[2];
                    TextView firstDigit = (TextView) views[4];
                    TextView secondDigit = (TextView) views[5];
                    TextView thirdDigit = (TextView) views[6];
                    TextView fourthDigit = (TextView) views[7];
                    TextView title = (TextView) views[1];
                    LinearLayout digitsLayout = (LinearLayout) views[3];
                    PinInputBinding binding = new PinInputBinding(component, view, icon, divider, pinInput, firstDigit, secondDigit, thirdDigit, fourthDigit, title, digitsLayout);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 185:
                if (!"layout/component_profile_data_requirement_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_profile_data_requirement is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentProfileDataRequirementBindingImpl(view, component);
            case 186:
                {
                    if (!"layout/component_retrieve_message_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_retrieve_message is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ConnectionErrorBinding.viewsWithIds;
                    Object[] views = BindingAccess.mapBindings(component, view, 5, null, ConnectionErrorBinding.viewsWithIds);
                    View divider = (View) views[2];
                    TextView messageText = (TextView) views[1];
                    LinearLayout content = (LinearLayout) views[3];
                    AppCompatButton button = (AppCompatButton) views[4];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    // Root view first and component last, as in the toll tag case. The root layout
                    // and the message text are the only views whose tags are cleared.
                    ConnectionErrorBinding binding = new ConnectionErrorBinding(view, divider, content, rootLayout, messageText, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.footer.setTag(null);
                    binding.titleText.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 187:
                if (!"layout/component_scale_counter_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_scale_counter is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ScaleCounterBinding(view, component);
            case 188:
                if (!"layout/component_screen_error_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_screen_error is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ErrorStatusBindingImpl(view, component);
            case 189:
                {
                    if (!"layout/component_search_map_view_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_search_map_view is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = BackInputBinding.sViewsWithIds;
                    // Slot 1 is the search input and slot 2 the back button, but the constructor
                    // takes the back button first.
                    Object[] views = BindingAccess.mapBindings(component, view, 3, null, BackInputBinding.sViewsWithIds);
                    ImageButton backButton = (ImageButton) views[2];
                    TextEditControl searchInput = (TextEditControl) views[1];
                    BackInputBinding binding = new BackInputBinding(component, view, backButton, searchInput);
                    binding.mDirtyFlags = -1L;
                    binding.editControl.setTag(null);
                    ((LinearLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 190:
                if (!"layout/component_search_text_view_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_search_text_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ComponentSearchTextViewBindingImpl(view, component);
            case 191:
                {
                    if (!"layout/component_slide_to_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_slide_to_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = SlideButtonBinding.viewIds;
                    Object[] views = BindingAccess.mapBindings(component, view, 5, null, SlideButtonBinding.viewIds);
                    // The track in slot 4 comes from the ids table and keeps its tag. The arrow,
                    // label and button in slots 1 to 3 are bound views whose tags are cleared.
                    RelativeLayout track = (RelativeLayout) views[4];
                    ImageView arrowImage = (ImageView) views[2];
                    TextView label = (TextView) views[1];
                    AppCompatButton slideButton = (AppCompatButton) views[3];
                    SlideButtonBinding binding = new SlideButtonBinding(component, view, track, arrowImage, label, slideButton);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.iconView.setTag(null);
                    binding.messageView.setTag(null);
                    binding.actionButton.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 192:
                {
                    if (!"layout/component_stars_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_stars is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // No ids table is used, so every view in the layout is tagged. Slots 1 to 5
                    // are the five stars in order after the root in slot 0, and all six tags are
                    // cleared.
                    Object[] views = BindingAccess.mapBindings(component, view, 6, null, null);
                    ImageView star1 = (ImageView) views[1];
                    ImageView star2 = (ImageView) views[2];
                    ImageView star3 = (ImageView) views[3];
                    ImageView star4 = (ImageView) views[4];
                    ImageView star5 = (ImageView) views[5];
                    ComponentStarsBindingImpl binding = new ComponentStarsBindingImpl(component, view, star1, star2, star3, star4, star5);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.firstImage.setTag(null);
                    binding.secondImage.setTag(null);
                    binding.thirdImage.setTag(null);
                    binding.fourthImage.setTag(null);
                    binding.fifthImage.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 193:
                {
                    if (!"layout/component_stars_counter_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_stars_counter is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // This has the same six-slot layout as the stars case above but builds a
                    // different binding class. The two layouts have to keep the same view order.
                    Object[] views = BindingAccess.mapBindings(component, view, 6, null, null);
                    ImageView star1 = (ImageView) views[1];
                    ImageView star2 = (ImageView) views[2];
                    ImageView star3 = (ImageView) views[3];
                    ImageView star4 = (ImageView) views[4];
                    ImageView star5 = (ImageView) views[5];
                    RatingStarsBinding binding = new RatingStarsBinding(component, view, star1, star2, star3, star4, star5);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.star1.setTag(null);
                    binding.star2.setTag(null);
                    binding.star3.setTag(null);
                    binding.star4.setTag(null);
                    binding.star5.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 194:
                if (!"layout/component_status_information_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_status_information is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new TaxStatusBinding(view, component);
            case 195:
                {
                    if (!"layout/component_text_input_layout_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_text_input_layout is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, null);
                    // The TextInputLayout is the root in slot 0 and the edit text is slot 1. Both
                    // are bound views, so both tags are cleared.
                    TextInputLayout inputLayout = (TextInputLayout) views[0];
                    TextInputEditText editText = (TextInputEditText) views[1];
                    ComponentTextInputLayoutBinding binding = new ComponentTextInputLayoutBinding(component, view, inputLayout, editText);
                    binding.mDirtyFlags = -1L;
                    binding.layout.setTag(null);
                    binding.editText.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 196:
                {
                    if (!"layout/component_text_input_layout_white_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_text_input_layout_white is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, null);
                    // This mirrors the layout in the case above; only the binding class differs,
                    // so the two layouts must stay structurally the same.
                    TextInputLayout inputLayout = (TextInputLayout) views[0];
                    TextInputEditText editText = (TextInputEditText) views[1];
                    ComponentTextInputLayoutWhiteBinding binding = new ComponentTextInputLayoutWhiteBinding(component, view, inputLayout, editText);
                    binding.dirtyFlags = -1L;
                    binding.layout.setTag(null);
                    binding.editText.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 197:
                {
                    if (!"layout/component_ticket_list_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_ticket_list is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ListBinding.viewIds;
                    // Slot 1 is the list from the ids table. Only the root RelativeLayout in slot
                    // 0 has a tag to clear.
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, ListBinding.viewIds);
                    RecyclerView recyclerView = (RecyclerView) views[1];
                    ListBinding binding = new ListBinding(component, view, recyclerView);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 198:
                {
                    if (!"layout/component_time_picker_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_time_picker is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = BindingAccess.mapBindings(component, view, 2, null, null);
                    // The time picker in slot 1 is a bound view, unlike list children taken from
                    // an ids table, so its tag is cleared as well as the root's.
                    TimePicker timePicker = (TimePicker) views[1];
                    ComponentTimePickerBinding binding = new ComponentTimePickerBinding(component, view, timePicker);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.timePicker.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
            case 199:
                if (!"layout/component_toll_tag_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_toll_tag is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new BadgeBinding(view, component);
            case 200:
                if (!"layout/component_vehicle_requirement_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_vehicle_requirement is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new VehicleIncompleteBinding(view, component);
            default:
                // Returning null rather than throwing lets ids outside this range be handled
                // elsewhere.
                return null;
        }
    }

    private static final int LAYOUT_CONTENTFORMMASKEDINPUT = 201;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETIMAGE = 202;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERBONUS = 203;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERCONFIRMATIONCONTRACT = 204;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERLANDING = 205;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERNUMBERWHEEL = 206;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETPAYMENTOPTIONSINFO = 207;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETPROMOTION = 208;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETRECEIPTCONFIRMATION = 209;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETWARNINGVALIDATION = 210;
    private static final int LAYOUT_DIALOGCANCEL = 211;
    private static final int LAYOUT_DIALOGCARDVERIFICATION = 212;
    private static final int LAYOUT_DIALOGCONFIRMBILLING = 213;
    private static final int LAYOUT_DIALOGCONFIRMATIONMESSAGE = 214;
    private static final int LAYOUT_DIALOGFORGOTPASSWORD = 215;
    private static final int LAYOUT_DIALOGMAILRECEIPT = 216;
    private static final int LAYOUT_DIALOGPARKINGUPDATE = 217;
    private static final int LAYOUT_DIALOGSHARE = 218;
    private static final int LAYOUT_DIALOGTRAFFICRESTRICTION = 219;
    private static final int LAYOUT_DIALOGVALIDATEPAYMENTCANCEL = 220;
    private static final int LAYOUT_DIALOGVEHICLEPLATE = 221;
    private static final int LAYOUT_FOOTERADDDESTINATIONROUTE = 222;
    private static final int LAYOUT_FOOTERADDNEW = 223;
    private static final int LAYOUT_FOOTERCOMBOCITY = 224;
    private static final int LAYOUT_FOOTERDISCLAIMER = 225;
    private static final int LAYOUT_FOOTERDISCLAIMERTAXES = 226;
    private static final int LAYOUT_FOOTERFILTER = 227;
    private static final int LAYOUT_FOOTERFULLSTATEMENT = 228;
    private static final int LAYOUT_FOOTERGASSTATIONLOCATION = 229;
    private static final int LAYOUT_FOOTERIPVA = 230;
    private static final int LAYOUT_FOOTERLASTADDRESSDELIVERED = 231;
    private static final int LAYOUT_FOOTERLISTPRODUCT = 232;
    private static final int LAYOUT_FOOTERNPSDIALOG = 233;
    private static final int LAYOUT_FOOTEROKBUTTON = 234;
    private static final int LAYOUT_FOOTERPAYMENTTYPE = 235;
    private static final int LAYOUT_FOOTERSOCIALACCOUNTEMAIL = 236;
    private static final int LAYOUT_FOOTERUSEFULDIALOG = 237;
    private static final int LAYOUT_FOOTERVEHICLE = 238;
    private static final int LAYOUT_FOOTERVEHICLEADDNEW = 239;
    private static final int LAYOUT_FOOTERVEHICLEDEBITS = 240;
    private static final int LAYOUT_FOOTERVEHICLEPAYMENTDEBITS = 241;
    private static final int LAYOUT_HEADERACTIVATIONBALANCECHECK = 242;
    private static final int LAYOUT_HEADERCADCARD = 243;
    private static final int LAYOUT_HEADERCOMBOCITY = 244;
    private static final int LAYOUT_HEADERFILTER = 245;
    private static final int LAYOUT_HEADERFOOTERSTEPROUTE = 246;
    private static final int LAYOUT_HEADERHISTORYDATE = 247;
    private static final int LAYOUT_HEADERHISTORYFILTER = 248;
    private static final int LAYOUT_HEADERIPVA = 249;
    private static final int LAYOUT_HEADERPAYMENTOPTION = 250;

    // Creates the binding for layout ids 201 to 250; other ids yield null.
    public static ViewDataBinding createBinding201To250(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case follows one rule. The view's tag must equal "layout/<layout name>_0" exactly,
        // or an IllegalArgumentException is thrown. A null tag also fails, because the literal's
        // equals returns false for null.
        switch (layoutId) {
            case LAYOUT_CONTENTFORMMASKEDINPUT: {
                // The "_0" suffix is the only tag variant accepted here. A layout with other
                // variants would need its own tag check, or it throws below.
                if ("layout/content_form_masked_input_0".equals(tag)) {
                    return new app.databinding.InputLayoutBindingImpl(view, component);
                }
                // Reached on any tag mismatch, including null. The layout name is built into the
                // message so the failing layout can be identified.
                throw new IllegalArgumentException(z_2.n(tag, "The tag for content_form_masked_input is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETIMAGE: {
                if ("layout/custom_bottom_sheet_image_0".equals(tag)) {
                    // Bindings built through this (view, component) constructor do their own view
                    // mapping and setup. So this case has no mapBindings call, dirty-flag reset or
                    // tag clearing here.
                    return new DetailBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_image is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERBONUS: {
                if ("layout/custom_bottom_sheet_insurer_bonus_0".equals(tag)) {
                    Object viewsWithIds = CurvedDigitBinding.viewsWithIds;
                    // 13 slots hold the root, ten options at indexes 1 to 10, and the divider and
                    // container at 11 and 12. The count must stay at 13 or bindings[12] is out of
                    // range.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 13, null, CurvedDigitBinding.viewsWithIds);
                    View divider = (View) bindings[11];
                    LinearLayout optionsContainer = (LinearLayout) bindings[12];
                    RelativeLayout option1 = (RelativeLayout) bindings[1];
                    // option10 sits at index 10, after option9 at 9, even though it is passed to
                    // the constructor right after option1. The index, not the name order, decides
                    // which view it gets.
                    RelativeLayout option10 = (RelativeLayout) bindings[10];
                    RelativeLayout option2 = (RelativeLayout) bindings[2];
                    RelativeLayout option3 = (RelativeLayout) bindings[3];
                    RelativeLayout option4 = (RelativeLayout) bindings[4];
                    RelativeLayout option5 = (RelativeLayout) bindings[5];
                    RelativeLayout option6 = (RelativeLayout) bindings[6];
                    RelativeLayout option7 = (RelativeLayout) bindings[7];
                    RelativeLayout option8 = (RelativeLayout) bindings[8];
                    RelativeLayout option9 = (RelativeLayout) bindings[9];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    CurvedDigitBinding binding = new CurvedDigitBinding(component, view, divider, optionsContainer, option1, option10,
                            option2, option3, option4, option5, option6, option7, option8, option9, rootLayout);
                    binding.dirtyFlags = -1L;
                    // Only the root and the ten option views have their tags cleared. The divider
                    // and optionsContainer keep whatever tag they had.
                    binding.option1.setTag(null);
                    binding.option10.setTag(null);
                    binding.option2.setTag(null);
                    binding.option3.setTag(null);
                    binding.option4.setTag(null);
                    binding.option5.setTag(null);
                    binding.option6.setTag(null);
                    binding.option7.setTag(null);
                    binding.option8.setTag(null);
                    binding.option9.setTag(null);
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_bonus is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERCONFIRMATIONCONTRACT: {
                if ("layout/custom_bottom_sheet_insurer_confirmation_contract_0".equals(tag)) {
                    return new CustomBottomSheetInsurerConfirmationContractBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_confirmation_contract is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERLANDING: {
                if ("layout/custom_bottom_sheet_insurer_landing_0".equals(tag)) {
                    Object viewsWithIds = ActionDialogBinding.sViewsWithIds;
                    // The count 4 covers the root at 0 plus the divider, content and button at 1
                    // to 3.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ActionDialogBinding.sViewsWithIds);
                    View divider = (View) bindings[1];
                    LinearLayout content = (LinearLayout) bindings[2];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[3];
                    // This constructor takes the view first and the component last, unlike the
                    // component-first constructors used in other cases. Argument order differs per
                    // binding class.
                    ActionDialogBinding binding = new ActionDialogBinding(view, divider, content, rootLayout, button, component);
                    binding.mDirtyFlags = -1L;
                    // Only the root's tag is cleared. The divider, content and button are left as
                    // mapped.
                    binding.buttonLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_landing is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERNUMBERWHEEL: {
                if ("layout/custom_bottom_sheet_insurer_number_wheel_0".equals(tag)) {
                    Object viewsWithIds = NumberPickerDialogBinding.viewIds;
                    // The count 5 must cover the button at index 4.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, NumberPickerDialogBinding.viewIds);
                    View divider = (View) bindings[1];
                    LinearLayout content = (LinearLayout) bindings[2];
                    // NumberPicker is the framework widget. The cast fails with ClassCastException
                    // if the layout puts a different view class at index 3.
                    NumberPicker numberPicker = (NumberPicker) bindings[3];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[4];
                    NumberPickerDialogBinding binding = new NumberPickerDialogBinding(component, view, divider, content, numberPicker,
                            rootLayout, button);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_number_wheel is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETPAYMENTOPTIONSINFO: {
                if ("layout/custom_bottom_sheet_payment_options_info_0".equals(tag)) {
                    return new PaymentOptionsInfoBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_payment_options_info is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETPROMOTION: {
                if ("layout/custom_bottom_sheet_promotion_0".equals(tag)) {
                    return new PromotionSheetBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_promotion is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETRECEIPTCONFIRMATION: {
                if ("layout/custom_bottom_sheet_receipt_confirmation_0".equals(tag)) {
                    return new CustomBottomSheetReceiptConfirmationBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_receipt_confirmation is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETWARNINGVALIDATION: {
                if ("layout/custom_bottom_sheet_warning_validation_0".equals(tag)) {
                    Object viewsWithIds = ComboSubmitBinding.viewIds;
                    // The count 3 covers the root, the message text at 1 and the button at 2.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ComboSubmitBinding.viewIds);
                    // messageText is read from the array but not passed to the binding, so the
                    // binding itself never holds it.
                    TextView messageText = (TextView) bindings[1];
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[2];
                    // Only the root and button reach the constructor. Index 1 must still exist, or
                    // the array would be sized wrong for the button at index 2.
                    ComboSubmitBinding binding = new ComboSubmitBinding(view, rootLayout, button, component);
                    binding.dirtyFlags = -1L;
                    binding.container.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_warning_validation is invalid. Received: "));
            }
            case LAYOUT_DIALOGCANCEL: {
                if ("layout/dialog_cancel_0".equals(tag)) {
                    return new SlideConfirmDialogBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_cancel is invalid. Received: "));
            }
            case LAYOUT_DIALOGCARDVERIFICATION: {
                if ("layout/dialog_card_verification_0".equals(tag)) {
                    return new DialogCardVerificationBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_card_verification is invalid. Received: "));
            }
            case LAYOUT_DIALOGCONFIRMBILLING: {
                if ("layout/dialog_confirm_billing_0".equals(tag)) {
                    Object viewsWithIds = WarningDialogBinding.VIEWS_WITH_IDS;
                    // The count 7 must cover the confirm button at index 6.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, WarningDialogBinding.VIEWS_WITH_IDS);
                    View divider = (View) bindings[5];
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView secondaryText = (TextView) bindings[3];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[6];
                    TextView messageText = (TextView) bindings[2];
                    TextView titleText = (TextView) bindings[1];
                    WarningDialogBinding binding = new WarningDialogBinding(component, view, divider, cancelButton, secondaryText,
                            confirmButton, messageText, titleText);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_confirm_billing is invalid. Received: "));
            }
            case LAYOUT_DIALOGCONFIRMATIONMESSAGE: {
                if ("layout/dialog_confirmation_message_0".equals(tag)) {
                    return new ConfirmDialogBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_confirmation_message is invalid. Received: "));
            }
            case LAYOUT_DIALOGFORGOTPASSWORD: {
                if ("layout/dialog_forgot_password_0".equals(tag)) {
                    return new ErrorDialogBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_forgot_password is invalid. Received: "));
            }
            case LAYOUT_DIALOGMAILRECEIPT: {
                if ("layout/dialog_mail_receipt_0".equals(tag)) {
                    Object viewsWithIds = MessageDialogBinding.sViewsWithIds;
                    // The count 6 covers the root and five children up to the confirm button at 5.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, MessageDialogBinding.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView secondaryText = (TextView) bindings[3];
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[5];
                    TextView titleText = (TextView) bindings[1];
                    // titleText is mapped but not a constructor argument. The binding receives
                    // four child views here.
                    MessageDialogBinding binding = new MessageDialogBinding(component, view, cancelButton, secondaryText, messageText,
                            confirmButton);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_mail_receipt is invalid. Received: "));
            }
            case LAYOUT_DIALOGPARKINGUPDATE: {
                if ("layout/dialog_parking_update_0".equals(tag)) {
                    Object viewsWithIds = SubmitButtonBinding.viewIds;
                    // The count 2 covers only the root and the button at 1.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, SubmitButtonBinding.viewIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    SubmitButtonBinding binding = new SubmitButtonBinding(component, view, button);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_parking_update is invalid. Received: "));
            }
            case LAYOUT_DIALOGSHARE: {
                if ("layout/dialog_share_0".equals(tag)) {
                    Object viewsWithIds = ShareSheetBinding.shareViewIds;
                    // The count 10 covers the close icon at index 9, the highest index used.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 10, null, ShareSheetBinding.shareViewIds);
                    ImageView closeIcon = (ImageView) bindings[9];
                    LinearLayout optionsLayout = (LinearLayout) bindings[7];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    // headerLayout and titleLayout are mapped but not passed on. The constructor
                    // receives eight child views plus the root.
                    LinearLayout headerLayout = (LinearLayout) bindings[1];
                    TextView titleText = (TextView) bindings[3];
                    LinearLayout titleLayout = (LinearLayout) bindings[2];
                    ImageView shareIcon = (ImageView) bindings[4];
                    TextView descriptionText = (TextView) bindings[5];
                    LinearLayout bottomLayout = (LinearLayout) bindings[8];
                    LinearLayout middleLayout = (LinearLayout) bindings[6];
                    // Several constructor parameters share a type (LinearLayout, TextView), so
                    // keep this order in step with the ShareSheetBinding constructor.
                    ShareSheetBinding binding = new ShareSheetBinding(component, view, closeIcon, optionsLayout, rootLayout, titleText,
                            shareIcon, descriptionText, titleLayout, bottomLayout, middleLayout);
                    binding.mDirtyFlags = -1L;
                    binding.linearContent.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_share is invalid. Received: "));
            }
            case LAYOUT_DIALOGTRAFFICRESTRICTION: {
                if ("layout/dialog_traffic_restriction_0".equals(tag)) {
                    return new SubmitHtmlBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_traffic_restriction is invalid. Received: "));
            }
            case LAYOUT_DIALOGVALIDATEPAYMENTCANCEL: {
                if ("layout/dialog_validate_payment_cancel_0".equals(tag)) {
                    Object viewsWithIds = DialogValidatePaymentCancelBindingImpl.sViewsWithIds;
                    // The count 5 covers the cancel button at index 4.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, DialogValidatePaymentCancelBindingImpl.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[3];
                    TextView titleText = (TextView) bindings[1];
                    // Only the two buttons reach this binding. The title and message at 1 and 2
                    // are mapped but not kept.
                    DialogValidatePaymentCancelBindingImpl binding = new DialogValidatePaymentCancelBindingImpl(component, view, cancelButton, confirmButton);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_validate_payment_cancel is invalid. Received: "));
            }
            case LAYOUT_DIALOGVEHICLEPLATE: {
                if ("layout/dialog_vehicle_plate_0".equals(tag)) {
                    Object viewsWithIds = VehiclePlateBinding.sViewsWithIds;
                    // The count 6 covers the confirm button at index 5. Here the plate text takes
                    // index 1, so the title moves to 2 and the message to 3.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, VehiclePlateBinding.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView messageText = (TextView) bindings[3];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[5];
                    TextView titleText = (TextView) bindings[2];
                    // AppCompatTextView is required at index 1. A plain TextView there fails the
                    // cast.
                    AppCompatTextView plateText = (AppCompatTextView) bindings[1];
                    VehiclePlateBinding binding = new VehiclePlateBinding(component, view, cancelButton, messageText, confirmButton,
                            titleText, plateText);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    // The plate text is cleared as well as the root, since it is the only child
                    // with a tag to clear here.
                    binding.message.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_vehicle_plate is invalid. Received: "));
            }
            case LAYOUT_FOOTERADDDESTINATIONROUTE: {
                if ("layout/footer_add_destination_route_0".equals(tag)) {
                    // A null sViewsWithIds argument means no views are mapped by id. The count 1
                    // holds only the root at index 0.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
                    // The trailing 0 is passed through to the PlaceholderBinding constructor as
                    // given. No child views are handed over.
                    PlaceholderBinding binding = new PlaceholderBinding(component, view, 0);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_add_destination_route is invalid. Received: "));
            }
            case LAYOUT_FOOTERADDNEW: {
                if ("layout/footer_add_new_0".equals(tag)) {
                    return new LabelBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_add_new is invalid. Received: "));
            }
            case LAYOUT_FOOTERCOMBOCITY: {
                if ("layout/footer_combo_city_0".equals(tag)) {
                    // The count 2 covers the root and the link text at 1. No id map is passed, so
                    // both views are found through their binding tags only.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
                    TextView linkText = (TextView) bindings[1];
                    LocationLinkBinding binding = new LocationLinkBinding(component, view, linkText);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.textView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_combo_city is invalid. Received: "));
            }
            case LAYOUT_FOOTERDISCLAIMER: {
                if ("layout/footer_disclaimer_0".equals(tag)) {
                    // Same shape as the previous case: the root at 0 and one text at 1, with no id
                    // map.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, null);
                    TextView disclaimerText = (TextView) bindings[1];
                    DisclaimerFooterBinding binding = new DisclaimerFooterBinding(component, view, disclaimerText);
                    binding.mDirtyFlags = -1L;
                    // Here the child tag is cleared before the root. Either order works, as long
                    // as both happen before setRootTag.
                    binding.disclaimerText.setTag(null);
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_disclaimer is invalid. Received: "));
            }
            case LAYOUT_FOOTERDISCLAIMERTAXES: {
                if ("layout/footer_disclaimer_taxes_0".equals(tag)) {
                    Object viewsWithIds = TaxesDisclaimerFooterBinding.sViewsWithIds;
                    // The count 3 covers the root, the disclaimer text at 1 and the button at 2.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, TaxesDisclaimerFooterBinding.sViewsWithIds);
                    TextView disclaimerText = (TextView) bindings[1];
                    AppCompatButton button = (AppCompatButton) bindings[2];
                    TaxesDisclaimerFooterBinding binding = new TaxesDisclaimerFooterBinding(view, disclaimerText, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.disclaimerText.setTag(null);
                    ((LinearLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_disclaimer_taxes is invalid. Received: "));
            }
            case LAYOUT_FOOTERFILTER: {
                if ("layout/footer_filter_0".equals(tag)) {
                    return new FilterFooterBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_filter is invalid. Received: "));
            }
            case LAYOUT_FOOTERFULLSTATEMENT: {
                if ("layout/footer_full_statement_0".equals(tag)) {
                    Object viewsWithIds = FullStatementFooterBinding.sViewsWithIds;
                    // The count 2 covers the root and the button at index 1. The button is mapped
                    // but the binding is built with the constant 0 instead.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, FullStatementFooterBinding.sViewsWithIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    FullStatementFooterBinding binding = new FullStatementFooterBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_full_statement is invalid. Received: "));
            }
            case LAYOUT_FOOTERGASSTATIONLOCATION: {
                if ("layout/footer_gas_station_location_0".equals(tag)) {
                    Object viewsWithIds = GasStationLocationFooterBinding.sViewsWithIds;
                    // Same layout shape as the full statement footer: the root and one button. The
                    // button is not handed to the binding.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, GasStationLocationFooterBinding.sViewsWithIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    GasStationLocationFooterBinding binding = new GasStationLocationFooterBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_gas_station_location is invalid. Received: "));
            }
            case LAYOUT_FOOTERIPVA: {
                if ("layout/footer_ipva_0".equals(tag)) {
                    return new IpvaFooterBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_ipva is invalid. Received: "));
            }
            case LAYOUT_FOOTERLASTADDRESSDELIVERED: {
                if ("layout/footer_last_address_delivered_0".equals(tag)) {
                    return new ArrowIconBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_last_address_delivered is invalid. Received: "));
            }
            case LAYOUT_FOOTERLISTPRODUCT: {
                if ("layout/footer_list_product_0".equals(tag)) {
                    return new PackItemBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_list_product is invalid. Received: "));
            }
            case LAYOUT_FOOTERNPSDIALOG: {
                if ("layout/footer_nps_dialog_0".equals(tag)) {
                    Object viewsWithIds = RateAppBinding.sViewsWithIds;
                    // The count 4 covers the root, stars at 1, message at 2 and button at 3.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, RateAppBinding.sViewsWithIds);
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton button = (AppCompatButton) bindings[3];
                    // StarsView is the app's own view class. The layout must use it at index 1 or
                    // the cast throws.
                    StarsView starsView = (StarsView) bindings[1];
                    RateAppBinding binding = new RateAppBinding(component, view, messageText, button, starsView);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    // Only the root and the stars view are cleared. The message and button keep
                    // their tags.
                    binding.ratingView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_nps_dialog is invalid. Received: "));
            }
            case LAYOUT_FOOTEROKBUTTON: {
                if ("layout/footer_ok_button_0".equals(tag)) {
                    // With a count of 1 the button itself is the root at index 0, so it is taken
                    // straight from the returned array.
                    AppCompatButton okButton = (AppCompatButton) BindingAccess.mapBindings(component, view, 1, null,
                            null)[0];
                    EmptyLayoutBinding binding = new EmptyLayoutBinding(component, view, okButton);
                    binding.mDirtyFlags = -1L;
                    ((AppCompatButton) binding.boundView).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_ok_button is invalid. Received: "));
            }
            case LAYOUT_FOOTERPAYMENTTYPE: {
                if ("layout/footer_payment_type_0".equals(tag)) {
                    return new HtmlTextBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_payment_type is invalid. Received: "));
            }
            case LAYOUT_FOOTERSOCIALACCOUNTEMAIL: {
                if ("layout/footer_social_account_email_0".equals(tag)) {
                    Object viewsWithIds = EmailSignupBinding.sViewsWithIds;
                    // The count 3 covers the root, the email text at 1 and the action text at 2.
                    // Only the email text is passed on.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, EmailSignupBinding.sViewsWithIds);
                    TextView actionText = (TextView) bindings[2];
                    TextView emailText = (TextView) bindings[1];
                    EmailSignupBinding binding = new EmailSignupBinding(component, view, emailText);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.textView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_social_account_email is invalid. Received: "));
            }
            case LAYOUT_FOOTERUSEFULDIALOG: {
                if ("layout/footer_useful_dialog_0".equals(tag)) {
                    Object viewsWithIds = FooterUsefulDialogBinding.rateViewIds;
                    // The count 4 covers the root, question text at 1 and the yes and no icons at
                    // 2 and 3. None of them reach the binding, which is built with 0.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, FooterUsefulDialogBinding.rateViewIds);
                    TextView questionText = (TextView) bindings[1];
                    ImageView noIcon = (ImageView) bindings[3];
                    ImageView yesIcon = (ImageView) bindings[2];
                    FooterUsefulDialogBinding binding = new FooterUsefulDialogBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_useful_dialog is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLE: {
                if ("layout/footer_vehicle_0".equals(tag)) {
                    return new VehicleActionBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEADDNEW: {
                if ("layout/footer_vehicle_add_new_0".equals(tag)) {
                    return new FabBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_add_new is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEDEBITS: {
                if ("layout/footer_vehicle_debits_0".equals(tag)) {
                    return new FooterVehicleDebitsBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_debits is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEPAYMENTDEBITS: {
                if ("layout/footer_vehicle_payment_debits_0".equals(tag)) {
                    return new TaxDebitOrderBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_payment_debits is invalid. Received: "));
            }
            case LAYOUT_HEADERACTIVATIONBALANCECHECK: {
                if ("layout/header_activation_balance_check_0".equals(tag)) {
                    return new VehicleInfoBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_activation_balance_check is invalid. Received: "));
            }
            case LAYOUT_HEADERCADCARD: {
                if ("layout/header_cad_card_0".equals(tag)) {
                    // No id map and a count of 1: only the root is mapped, and it must be a
                    // LinearLayout.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
                    SimpleBinding binding = new SimpleBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_cad_card is invalid. Received: "));
            }
            case LAYOUT_HEADERCOMBOCITY: {
                if ("layout/header_combo_city_0".equals(tag)) {
                    return new ComboCityHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_combo_city is invalid. Received: "));
            }
            case LAYOUT_HEADERFILTER: {
                if ("layout/header_filter_0".equals(tag)) {
                    return new FilterHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_filter is invalid. Received: "));
            }
            case LAYOUT_HEADERFOOTERSTEPROUTE: {
                if ("layout/header_footer_step_route_0".equals(tag)) {
                    return new StepRouteHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_footer_step_route is invalid. Received: "));
            }
            case LAYOUT_HEADERHISTORYDATE: {
                if ("layout/header_history_date_0".equals(tag)) {
                    return new HistoryDateHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_history_date is invalid. Received: "));
            }
            case LAYOUT_HEADERHISTORYFILTER: {
                if ("layout/header_history_filter_0".equals(tag)) {
                    Object viewsWithIds = FilterTitleBinding.viewIdMap;
                    // The count 2 covers the root and the filter text at 1.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, FilterTitleBinding.viewIdMap);
                    TextView filterText = (TextView) bindings[1];
                    FilterTitleBinding binding = new FilterTitleBinding(component, view, filterText);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_history_filter is invalid. Received: "));
            }
            case LAYOUT_HEADERIPVA: {
                if ("layout/header_ipva_0".equals(tag)) {
                    return new HeaderIpvaBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_ipva is invalid. Received: "));
            }
            case LAYOUT_HEADERPAYMENTOPTION: {
                if ("layout/header_payment_option_0".equals(tag)) {
                    // The count 1 maps only the root, which is itself a TextView in this layout.
                    Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
                    EmptyBinding binding = new EmptyBinding(component, view, 0);
                    binding.dirtyFlags = -1L;
                    ((TextView) bindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_payment_option is invalid. Received: "));
            }
        }
        // Any id outside 201 to 250, or one without a case above, yields null instead of throwing.
        return null;
    }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below. The base adapters mapper
    // comes first and the design system mapper second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.dormerix.zonaazul.core.designsystem.DataBinderMapperImpl());
    return result;
  }

  // Creates the binding for layout ids 251 to 300 once the view's tag matches the layout.
  public static ViewDataBinding getViewDataBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Each case checks the tag before building a binding. A null tag or a tag from another layout
    // falls to the throw, and the exception message includes the tag that was received.
    switch(layoutId) {

        case  251:
            if ("layout/header_product_price_0".equals(tag)) {
                return new OrderItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_product_price is invalid. Received: " + tag);
        case  252:
            if ("layout/header_search_address_0".equals(tag)) {
                return new PinLocationBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_search_address is invalid. Received: " + tag);
        // This layout has a single tagged view, the root at index 0. That is why mapBindings is
        // asked for 1 slot with no includes and no id table.
        case  253: {
            if ("layout/header_social_account_0".equals(tag)) {
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
                HeaderSocialAccountBinding binding = new HeaderSocialAccountBinding(bindingComponent, view, 0);
                // Setting every bit of the dirty flags marks every binding expression as stale, so
                // the first pending-bindings pass evaluates all of them.
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                // The root is tied to this binding before invalidateAll, so the pass scheduled by
                // invalidateAll works on a binding that is already attached to its view.
                BindingAccess.setRootTag(binding, view);
                // This schedules the first full evaluation. It runs last so the flags, cleared
                // tags and contained bindings are all in place first.
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for header_social_account is invalid. Received: " + tag);
        }
        case  254: {
            if ("layout/header_statement_no_results_0".equals(tag)) {
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
                PlainBinding binding = new PlainBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((TextView) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for header_statement_no_results is invalid. Received: " + tag);
        }
        case  255:
            if ("layout/header_user_balance_0".equals(tag)) {
                return new HeaderUserBalanceBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_user_balance is invalid. Received: " + tag);
        case  256: {
            if ("layout/header_vehicle_0".equals(tag)) {
                Object includes = HeaderVehicleBindingImpl.sIncludes;
                // Three slots are used: index 0 is the root RelativeLayout, and indexes 1 and 2
                // come from the sIncludes table as child bindings for included layouts, not plain
                // views.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, HeaderVehicleBindingImpl.sIncludes, null);
                ListItemBaseBinding toggle = (ListItemBaseBinding) bindings[1];
                VehicleCardBinding vehicleItem = (VehicleCardBinding) bindings[2];
                // The order of the constructor arguments must match the indexes read above.
                // Swapping index 1 and index 2 would fail with a ClassCastException.
                HeaderVehicleBindingImpl binding = new HeaderVehicleBindingImpl(bindingComponent, view, toggle, vehicleItem);
                binding.mDirtyFlags = -1L;
                // Registering each included binding as contained lets it follow this binding's
                // lifecycle and rebinds. Both the toggle binding and the vehicle item binding need
                // this.
                BindingAccess.setContainedBinding(binding, binding.labelStyle);
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setContainedBinding(binding, binding.holder);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for header_vehicle is invalid. Received: " + tag);
        }
        case  257:
            if ("layout/header_vehicle_crlv_0".equals(tag)) {
                return new HeaderVehicleCrlvBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_vehicle_crlv is invalid. Received: " + tag);
        case  258:
            if ("layout/header_vehicle_model_0".equals(tag)) {
                return new HeaderVehicleModelBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_vehicle_model is invalid. Received: " + tag);
        case  259:
            if ("layout/header_vehicle_model_version_0".equals(tag)) {
                return new HeaderVehicleModelVersionBindingImpl(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_vehicle_model_version is invalid. Received: " + tag);
        case  260:
            if ("layout/header_vehicle_taxes_request_date_0".equals(tag)) {
                return new HeaderVehicleTaxesRequestDateBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_vehicle_taxes_request_date is invalid. Received: " + tag);
        case  261: {
            if ("layout/header_widget_vehicle_taxes_0".equals(tag)) {
                // Index 1 holds the HeaderTaxesDashboard view. Its tag and the root's tag are both
                // cleared below, because both were tagged for lookup.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, null);
                HeaderTaxesDashboard dashboard = (HeaderTaxesDashboard) bindings[1];
                TaxesDashboardBinding binding = new TaxesDashboardBinding(bindingComponent, view, dashboard);
                binding.mDirtyFlags = -1L;
                ((HeaderTaxesDashboard) binding.rootView).setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for header_widget_vehicle_taxes is invalid. Received: " + tag);
        }
        case  262: {
            if ("layout/info_window_traffic_restriction_0".equals(tag)) {
                Object viewsWithIds = IconTitleBinding.sViewsWithIds;
                // Views listed in sViewsWithIds are found by id rather than by tag, so only the
                // root at index 0 needs its tag cleared below.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, IconTitleBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[1];
                TextView title = (TextView) bindings[2];
                IconTitleBinding binding = new IconTitleBinding(bindingComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for info_window_traffic_restriction is invalid. Received: " + tag);
        }
        case  263:
            if ("layout/item_account_0".equals(tag)) {
                return new AccountBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        case  264:
            if ("layout/item_account_option_0".equals(tag)) {
                return new ItemAccountOptionBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_account_option is invalid. Received: " + tag);
        case  265:
            if ("layout/item_activation_balance_0".equals(tag)) {
                return new ItemActivationBalanceBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_activation_balance is invalid. Received: " + tag);
        case  266:
            if ("layout/item_activation_vehicle_0".equals(tag)) {
                return new ItemActivationVehicleBindingImpl(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_activation_vehicle is invalid. Received: " + tag);
        case  267:
            if ("layout/item_add_vehicle_0".equals(tag)) {
                return new ListItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_add_vehicle is invalid. Received: " + tag);
        case  268:
            if ("layout/item_additional_summary_0".equals(tag)) {
                return new SummaryItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_additional_summary is invalid. Received: " + tag);
        case  269:
            if ("layout/item_address_route_0".equals(tag)) {
                return new AddressItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_address_route is invalid. Received: " + tag);
        case  270:
            if ("layout/item_alternative_route_0".equals(tag)) {
                return new TollPlannerBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_alternative_route is invalid. Received: " + tag);
        case  271:
            if ("layout/item_auto_recharge_value_0".equals(tag)) {
                return new ItemAutoRechargeValueBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_auto_recharge_value is invalid. Received: " + tag);
        case  272:
            if ("layout/item_automaker_0".equals(tag)) {
                return new ItemAutomakerBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_automaker is invalid. Received: " + tag);
        case  273:
            if ("layout/item_balance_0".equals(tag)) {
                return new OrderFundsBalanceBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_balance is invalid. Received: " + tag);
        case  274:
            if ("layout/item_bank_0".equals(tag)) {
                return new ItemBankBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
        case  275:
            if ("layout/item_booking_local_option_0".equals(tag)) {
                return new BookingAvailabilityItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_booking_local_option is invalid. Received: " + tag);
        case  276:
            if ("layout/item_business_card_0".equals(tag)) {
                return new ItemBusinessCardBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_business_card is invalid. Received: " + tag);
        case  277:
            if ("layout/item_call_to_action_outline_0".equals(tag)) {
                return new ItemCallToActionOutlineBindingImpl(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_call_to_action_outline is invalid. Received: " + tag);
        case  278:
            if ("layout/item_card_0".equals(tag)) {
                return new PaymentCardBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        case  279:
            if ("layout/item_city_0".equals(tag)) {
                return new ItemCityBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        case  280:
            if ("layout/item_combo_basic_option_0".equals(tag)) {
                return new ItemComboBasicOptionBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_basic_option is invalid. Received: " + tag);
        case  281: {
            if ("layout/item_combo_cancel_tag_0".equals(tag)) {
                Object includes = ItemComboCancelTagBinding.sIncludes;
                // There are eleven slots. The constructor receives indexes 1, 2, 3, 4, 6 and 7,
                // and index 7 is an included ProfileRequirementBinding from sIncludes. Indexes 8
                // to 10 are found through sViewsWithIds. Indexes 0 and 5 are tagged containers
                // that are not passed on.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 11, ItemComboCancelTagBinding.sIncludes, ItemComboCancelTagBinding.sViewsWithIds);
                ConstraintLayout content = (ConstraintLayout) bindings[9];
                ImageView icon = (ImageView) bindings[1];
                LinearLayout footer = (LinearLayout) bindings[10];
                SlideConfirmView slideConfirm = (SlideConfirmView) bindings[6];
                ProfileRequirementBinding requirement = (ProfileRequirementBinding) bindings[7];
                TextView hint = (TextView) bindings[8];
                TextView title = (TextView) bindings[2];
                AppCompatTextView subtitle = (AppCompatTextView) bindings[3];
                TextView description = (TextView) bindings[4];
                // The constructor argument order is icon, slideConfirm, requirement, title,
                // subtitle, description, which is indexes 1, 6, 7, 2, 3, 4. Any change to the slot
                // layout has to keep this mapping in step.
                ItemComboCancelTagBinding binding = new ItemComboCancelTagBinding(bindingComponent, view, icon, slideConfirm, requirement, title, subtitle, description);
                binding.mDirtyFlags = -1L;
                binding.icon.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                ((RelativeLayout) bindings[5]).setTag(null);
                binding.slideConfirm.setTag(null);
                // The requirement binding from the include at index 7 is registered as contained,
                // so it is refreshed together with this binding.
                BindingAccess.setContainedBinding(binding, binding.requirementBinding);
                binding.title.setTag(null);
                binding.subtitle.setTag(null);
                binding.description.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for item_combo_cancel_tag is invalid. Received: " + tag);
        }
        case  282: {
            if ("layout/item_combo_city_0".equals(tag)) {
                // Four slots: index 0 is the root LinearLayout and indexes 1 to 3 are the
                // container, name and button. All four had tags, so all four are cleared below.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, null);
                TextView cityName = (TextView) bindings[2];
                AppCompatButton selectButton = (AppCompatButton) bindings[3];
                LinearLayout cityContainer = (LinearLayout) bindings[1];
                ItemComboCityBinding binding = new ItemComboCityBinding(bindingComponent, view, cityName, selectButton, cityContainer);
                binding.dirtyFlags = -1L;
                ((TextView) binding.cityText).setTag(null);
                ((AppCompatButton) binding.confirmButton).setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                ((LinearLayout) binding.container).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for item_combo_city is invalid. Received: " + tag);
        }
        case  283:
            if ("layout/item_combo_form_option_0".equals(tag)) {
                return new FormOptionBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_form_option is invalid. Received: " + tag);
        case  284:
            if ("layout/item_combo_generic_0".equals(tag)) {
                return new GenericItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_generic is invalid. Received: " + tag);
        case  285:
            if ("layout/item_combo_image_0".equals(tag)) {
                return new OptionItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_image is invalid. Received: " + tag);
        case  286:
            if ("layout/item_combo_submenu_0".equals(tag)) {
                return new SubMenuItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_submenu is invalid. Received: " + tag);
        case  287:
            if ("layout/item_combo_update_registration_plate_0".equals(tag)) {
                return new ItemComboUpdateRegistrationPlateBindingImpl(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_combo_update_registration_plate is invalid. Received: " + tag);
        case  288:
            if ("layout/item_coupon_0".equals(tag)) {
                return new ItemCouponBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        case  289:
            if ("layout/item_factors_bottom_sheet_0".equals(tag)) {
                return new ZoneDetailBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_factors_bottom_sheet is invalid. Received: " + tag);
        case  290:
            if ("layout/item_factors_list_0".equals(tag)) {
                return new ItemFactorsListBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_factors_list is invalid. Received: " + tag);
        case  291:
            if ("layout/item_factors_modal_0".equals(tag)) {
                return new ItemFactorsModalBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_factors_modal is invalid. Received: " + tag);
        case  292:
            if ("layout/item_factors_time_0".equals(tag)) {
                return new ItemFactorsTimeBindingImpl(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_factors_time is invalid. Received: " + tag);
        case  293:
            if ("layout/item_feature_0".equals(tag)) {
                return new ItemFeatureBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
        case  294:
            if ("layout/item_feature_insurer_widget_large_0".equals(tag)) {
                return new DashboardInsurerBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature_insurer_widget_large is invalid. Received: " + tag);
        case  295: {
            if ("layout/item_feature_jetpack_0".equals(tag)) {
                // This layout maps only one slot, so the DashboardJetpack at index 0 is itself the
                // root view. Clearing the tag through binding.dashboard therefore also clears the
                // root's tag.
                DashboardJetpack jetpack = (DashboardJetpack) BindingAccess.mapBindings(bindingComponent, view, 1, null,
                        null)[0];
                ItemFeatureJetpackBinding binding = new ItemFeatureJetpackBinding(bindingComponent, view, jetpack);
                binding.mDirtyFlags = -1L;
                ((DashboardJetpack) binding.dashboard).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for item_feature_jetpack is invalid. Received: " + tag);
        }
        case  296:
            if ("layout/item_feature_large_0".equals(tag)) {
                return new DashboardItemBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature_large is invalid. Received: " + tag);
        case  297:
            if ("layout/item_feature_large_tag_0".equals(tag)) {
                return new ItemFeatureLargeTagBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature_large_tag is invalid. Received: " + tag);
        case  298:
            if ("layout/item_feature_outline_0".equals(tag)) {
                return new ItemFeatureOutlineBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature_outline is invalid. Received: " + tag);
        case  299:
            if ("layout/item_feature_outline_large_0".equals(tag)) {
                return new ItemFeatureOutlineLargeBinding(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_feature_outline_large is invalid. Received: " + tag);
        case  300: {
            if ("layout/item_feature_stack_large_0".equals(tag)) {
                // Two slots: index 0 is the root RelativeLayout and index 1 is the
                // DashboardStackLarge that is handed to the binding.
                Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, null);
                DashboardStackLarge stackLarge = (DashboardStackLarge) bindings[1];
                ItemFeatureStackLargeBinding binding = new ItemFeatureStackLargeBinding(bindingComponent, view, stackLarge);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                ((DashboardStackLarge) binding.stackLarge).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for item_feature_stack_large is invalid. Received: " + tag);
        }
    }
    // Layout ids not handled by any case return null rather than throwing, so the caller can try
    // another mapper.
    return null;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // Converts a generated BR field id into its name through the shared BrIdLookup table.
    return (String) BrIdLookup.KEYS.get(id);
  }

  /**
   * Builds the binding for a single-root layout. Returns null when `layoutId` has no local index,
   * or when the index has no case here. Throws when the root view has no tag, or when its tag does
   * not name the expected layout variant.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    // `SparseIntArray.get` returns 0 for an unknown key. Zero therefore means "not a data-binding
    // layout" and falls through to the final `return null`.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every data-binding root carries a "layout/<name>_<n>" tag. A view without one cannot be
      // matched to a variant, so this fails fast instead of returning a binding for the wrong
      // views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one group per method
      switch((localizedLayoutId - 1) / 50) {
        // The index is made zero-based before dividing, so each group holds exactly 50 indices.
        // For example, 1..50 go to group 0, 300 goes to group 5 ((300-1)/50 = 5), 301 goes to
        // group 6 and 351 goes to group 7. Changing the group size here also means redistributing
        // the cases among the helper methods.
        case 0: {
          return getDataBinder2(mapperComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding0(mapperComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createDataBinder(mapperComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return createComponentBinding(mapperComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding201To250(mapperComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          return getViewDataBinding(mapperComponent, view, localizedLayoutId, tag);
        }
        // Group 6 covers local indices 301 to 350 and is handled inline rather than in a helper.
        case 6: {
          switch(localizedLayoutId) {
            case 301: {
              // The tag must match the exact variant suffix, here "_0". A layout inflated from
              // another variant gets a different tag and is rejected, rather than being bound with
              // a class whose view fields would not line up.
              if ("layout/item_feature_taxes_widget_large_0".equals(tag)) {
                return new ItemFeatureTaxesWidgetLargeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_feature_taxes_widget_large is invalid. Received: " + tag);
            }
            case 302: {
              if ("layout/item_feature_welcome_0".equals(tag)) {
                return new FeatureWelcomeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_feature_welcome is invalid. Received: " + tag);
            }
            case 303: {
              if ("layout/item_fine_appeal_0".equals(tag)) {
                return new FineAppealItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fine_appeal is invalid. Received: " + tag);
            }
            case 304: {
              if ("layout/item_fine_detail_of_vehicle_0".equals(tag)) {
                return new TaxDebitInfoBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fine_detail_of_vehicle is invalid. Received: " + tag);
            }
            case 305: {
              if ("layout/item_fine_of_vehicle_0".equals(tag)) {
                return new FineItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fine_of_vehicle is invalid. Received: " + tag);
            }
            case 306: {
              if ("layout/item_form_option_0".equals(tag)) {
                return new ItemFormOptionBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_form_option is invalid. Received: " + tag);
            }
            case 307: {
              if ("layout/item_fuel_control_history_0".equals(tag)) {
                return new ItemFuelControlHistoryBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fuel_control_history is invalid. Received: " + tag);
            }
            case 308: {
              if ("layout/item_fuel_pill_0".equals(tag)) {
                return new FuelPillBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fuel_pill is invalid. Received: " + tag);
            }
            case 309: {
              if ("layout/item_fuel_sub_type_0".equals(tag)) {
                return new ItemFuelSubTypeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_fuel_sub_type is invalid. Received: " + tag);
            }
            case 310: {
              if ("layout/item_gas_station_0".equals(tag)) {
                return new GasStationBrandBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_gas_station is invalid. Received: " + tag);
            }
            case 311: {
              if ("layout/item_gas_station_card_0".equals(tag)) {
                return new FuelingItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_gas_station_card is invalid. Received: " + tag);
            }
            case 312: {
              if ("layout/item_gender_0".equals(tag)) {
                return new ItemGenderBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_gender is invalid. Received: " + tag);
            }
            case 313: {
              if ("layout/item_help_0".equals(tag)) {
                return new HelpItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_help is invalid. Received: " + tag);
            }
            case 314: {
              if ("layout/item_history_filter_0".equals(tag)) {
                return new ItemHistoryFilterBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_history_filter is invalid. Received: " + tag);
            }
            case 315: {
              if ("layout/item_history_fine_0".equals(tag)) {
                return new ItemHistoryFineBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_history_fine is invalid. Received: " + tag);
            }
            case 316: {
              if ("layout/item_history_ipva_0".equals(tag)) {
                return new ItemHistoryIpvaBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_history_ipva is invalid. Received: " + tag);
            }
            case 317: {
              if ("layout/item_history_plus_0".equals(tag)) {
                return new ItemHistoryPlusBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_history_plus is invalid. Received: " + tag);
            }
            case 318: {
              if ("layout/item_history_taxes_0".equals(tag)) {
                return new ItemHistoryTaxesBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_history_taxes is invalid. Received: " + tag);
            }
            case 319: {
              if ("layout/item_installment_option_0".equals(tag)) {
                return new ItemInstallmentOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_installment_option is invalid. Received: " + tag);
            }
            case 320: {
              if ("layout/item_insurer_0".equals(tag)) {
                return new InsurerItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_insurer is invalid. Received: " + tag);
            }
            case 321: {
              if ("layout/item_insurer_partner_0".equals(tag)) {
                return new ImageBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_insurer_partner is invalid. Received: " + tag);
            }
            case 322: {
              if ("layout/item_ipva_of_vehicle_0".equals(tag)) {
                return new ItemIpvaOfVehicleBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_ipva_of_vehicle is invalid. Received: " + tag);
            }
            case 323: {
              if ("layout/item_loading_0".equals(tag)) {
                return new LoadingViewBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
            }
            case 324: {
              if ("layout/item_maintenance_group_0".equals(tag)) {
                return new MaintenanceItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_maintenance_group is invalid. Received: " + tag);
            }
            case 325: {
              if ("layout/item_map_search_0".equals(tag)) {
                // Binding classes built this way take their views through the constructor instead
                // of looking them up themselves. The count 3 is the number of tagged views in the
                // layout. Slot 0 is the root and the rest are children, so the casts below must
                // match the view types declared in the layout.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 3, null, null);
                ItemMapSearchBinding binding = new ItemMapSearchBinding(mapperComponent, view, ((TextView) bindings[2])
                , ((TextView) bindings[1]));
                // Setting every bit of the dirty mask makes the first pending-binding pass
                // evaluate all expressions, not only the ones changed later.
                binding.mDirtyFlags = -1L;
                // Clearing the tags that `mapBindings` used keeps those internal markers from
                // staying on the views once the binding owns them.
                binding.locationText.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.streetText.setTag(null);
                // Attaching the binding to the root lets the binding be looked up again from the
                // view later, instead of being created a second time.
                BindingAccess.setRootTag(binding, view);
                // This schedules the initial full rebind. It must come after the views are wired
                // and the tags are cleared, so the first pass sees the final view state.
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_map_search is invalid. Received: " + tag);
            }
            case 326: {
              if ("layout/item_menu_estapar_0".equals(tag)) {
                return new ItemMenuParkingBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_menu_estapar is invalid. Received: " + tag);
            }
            case 327: {
              if ("layout/item_menu_insurer_0".equals(tag)) {
                return new BalanceBadgeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_menu_insurer is invalid. Received: " + tag);
            }
            case 328: {
              if ("layout/item_menu_product_0".equals(tag)) {
                return new DashboardProductBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_menu_product is invalid. Received: " + tag);
            }
            case 329: {
              if ("layout/item_menu_vehicle_taxes_0".equals(tag)) {
                return new SubmenuBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_menu_vehicle_taxes is invalid. Received: " + tag);
            }
            case 330: {
              if ("layout/item_micro_insurance_coverage_0".equals(tag)) {
                return new HeaderTaxesBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_micro_insurance_coverage is invalid. Received: " + tag);
            }
            case 331: {
              if ("layout/item_parking_place_0".equals(tag)) {
                return new ParkingSpaceBoardBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_parking_place is invalid. Received: " + tag);
            }
            case 332: {
              if ("layout/item_parts_0".equals(tag)) {
                return new ItemPartsBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_parts is invalid. Received: " + tag);
            }
            case 333: {
              if ("layout/item_parts_maintenance_0".equals(tag)) {
                return new CarPartReviewItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_parts_maintenance is invalid. Received: " + tag);
            }
            case 334: {
              if ("layout/item_payment_method_0".equals(tag)) {
                return new ItemPaymentMethodBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
            }
            case 335: {
              if ("layout/item_payment_option_0".equals(tag)) {
                return new ItemPaymentOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_payment_option is invalid. Received: " + tag);
            }
            case 336: {
              if ("layout/item_payment_option_insurance_0".equals(tag)) {
                return new InsurerPaymentOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_payment_option_insurance is invalid. Received: " + tag);
            }
            case 337: {
              if ("layout/item_payment_profile_0".equals(tag)) {
                return new ItemPaymentProfileBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_payment_profile is invalid. Received: " + tag);
            }
            case 338: {
              if ("layout/item_pdf_view_0".equals(tag)) {
                return new PdfPhotoBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_pdf_view is invalid. Received: " + tag);
            }
            case 339: {
              if ("layout/item_preferred_bank_0".equals(tag)) {
                return new ItemPreferredBankBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_preferred_bank is invalid. Received: " + tag);
            }
            case 340: {
              if ("layout/item_product_0".equals(tag)) {
                return new ItemProductBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
            }
            case 341: {
              if ("layout/item_product_type_0".equals(tag)) {
                return new ProductTypeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_product_type is invalid. Received: " + tag);
            }
            case 342: {
              if ("layout/item_proximity_0".equals(tag)) {
                return new ParkingLocationItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_proximity is invalid. Received: " + tag);
            }
            case 343: {
              if ("layout/item_receipt_additional_0".equals(tag)) {
                return new HistoryAdditionalInfoBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_receipt_additional is invalid. Received: " + tag);
            }
            case 344: {
              if ("layout/item_receipt_discount_0".equals(tag)) {
                return new DiscountItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_receipt_discount is invalid. Received: " + tag);
            }
            case 345: {
              if ("layout/item_register_fuel_pill_0".equals(tag)) {
                return new FuelTypePillBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_register_fuel_pill is invalid. Received: " + tag);
            }
            case 346: {
              if ("layout/item_schedule_0".equals(tag)) {
                return new ItemScheduleBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
            }
            case 347: {
              if ("layout/item_search_address_0".equals(tag)) {
                // Slot 2 is passed as the first view and slot 1 as the second. The constructor
                // order, not the slot order, decides which field each view lands in.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 3, null, null);
                AddressSearchBinding binding = new AddressSearchBinding(mapperComponent, view, ((TextView) bindings[2])
                , ((TextView) bindings[1]));
                binding.mDirtyFlags = -1L;
                binding.locationText.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                // This view is the only one here that keeps a plain tag, "street_address", instead
                // of having its tag cleared. Code elsewhere may look it up by that value, so it
                // should not be reset to null.
                binding.streetText.setTag("street_address");
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_search_address is invalid. Received: " + tag);
            }
            case 348: {
              if ("layout/item_search_city_0".equals(tag)) {
                // Two tagged views: the root in slot 0 and one text view in slot 1.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 2, null, null);
                ItemSearchCityBinding binding = new ItemSearchCityBinding(mapperComponent, view, ((TextView) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                ((TextView) binding.rootView).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_search_city is invalid. Received: " + tag);
            }
            case 349: {
              if ("layout/item_social_account_0".equals(tag)) {
                return new ItemSocialAccountBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_social_account is invalid. Received: " + tag);
            }
            case 350: {
              if ("layout/item_states_0".equals(tag)) {
                return new SelectableLabelBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_states is invalid. Received: " + tag);
            }
          }
          // A local index inside this group with no matching case ends up here and makes the
          // method return null, the same as an unknown id.
          break;
        }
        // Group 7 covers local indices 351 to 395. Index 395 is the last one that `layoutIds` can
        // hold.
        case 7: {
          switch(localizedLayoutId) {
            case 351: {
              if ("layout/item_step_route_0".equals(tag)) {
                return new TollItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_step_route is invalid. Received: " + tag);
            }
            case 352: {
              if ("layout/item_support_center_0".equals(tag)) {
                return new SupportCenterItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_support_center is invalid. Received: " + tag);
            }
            case 353: {
              if ("layout/item_ticket_0".equals(tag)) {
                return new TaxDebitInfoBinding2(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
            }
            case 354: {
              if ("layout/item_ticket_group_0".equals(tag)) {
                return new ItemTicketGroupBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_ticket_group is invalid. Received: " + tag);
            }
            case 355: {
              if ("layout/item_toll_tag_billing_option_0".equals(tag)) {
                return new ItemZalreLorBillingOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_toll_tag_billing_option is invalid. Received: " + tag);
            }
            case 356: {
              if ("layout/item_toll_tag_option_0".equals(tag)) {
                return new KeyValueItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_toll_tag_option is invalid. Received: " + tag);
            }
            case 357: {
              if ("layout/item_toll_tag_statement_0".equals(tag)) {
                return new ItemZalreLorStatementBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_toll_tag_statement is invalid. Received: " + tag);
            }
            case 358: {
              if ("layout/item_traffic_restriction_0".equals(tag)) {
                return new ItemTrafficRestrictionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_traffic_restriction is invalid. Received: " + tag);
            }
            case 359: {
              if ("layout/item_typeform_dropdown_0".equals(tag)) {
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 2, null, null);
                FieldPropertyChoiceBinding binding = new FieldPropertyChoiceBinding(mapperComponent, view, ((TextView) bindings[1])
                );
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                ((TextView) binding.rootView).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_typeform_dropdown is invalid. Received: " + tag);
            }
            case 360: {
              if ("layout/item_typeform_option_0".equals(tag)) {
                return new ItemTypeformOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_typeform_option is invalid. Received: " + tag);
            }
            case 361: {
              if ("layout/item_typeform_options_0".equals(tag)) {
                return new ItemTypeformOptionsBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_typeform_options is invalid. Received: " + tag);
            }
            case 362: {
              if ("layout/item_typeform_scale_0".equals(tag)) {
                return new FieldOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_typeform_scale is invalid. Received: " + tag);
            }
            case 363: {
              if ("layout/item_typeform_text_field_0".equals(tag)) {
                // The count of 2 covers the root plus the input field. The field is cast to
                // `TextInputEditText`, so the layout must declare that exact widget type or this
                // throws `ClassCastException`.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 2, null, null);
                InputFieldBinding binding = new InputFieldBinding(mapperComponent, view, ((TextInputEditText) bindings[1])
                );
                binding.dirtyFlags = -1L;
                binding.input.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_typeform_text_field is invalid. Received: " + tag);
            }
            case 364: {
              if ("layout/item_typeform_vehicle_option_0".equals(tag)) {
                return new ItemTypeformVehicleOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_typeform_vehicle_option is invalid. Received: " + tag);
            }
            case 365: {
              if ("layout/item_typeform_vehicle_option_add_0".equals(tag)) {
                // The includes table comes from the binding class itself. This lets `mapBindings`
                // resolve views inside included layouts along with the tagged ones.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 2, null, VehicleSearchBindingImpl.vehiclePlateIds);
                // Only checks the view type; the binding does not keep this view
                AppCompatTextView label = (AppCompatTextView) bindings[1];
                // The trailing 0 is passed straight to the constructor. The views mapped above,
                // apart from the root, are not handed to this binding.
                VehicleSearchBindingImpl binding = new VehicleSearchBindingImpl(mapperComponent, view, 0);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_typeform_vehicle_option_add is invalid. Received: " + tag);
            }
            case 366: {
              if ("layout/item_upload_frame_0".equals(tag)) {
                // Four tagged views: the root `RelativeLayout` in slot 0, then a progress bar and
                // two images. Slot 2 goes in first and slot 3 last, which follows the
                // constructor's parameter order.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 4, null, null);
                ItemUploadFrameBinding binding = new ItemUploadFrameBinding(mapperComponent, view, ((ImageView) bindings[2])
                , ((ProgressBar) bindings[1])
                , ((ImageView) bindings[3])
                );
                binding.mDirtyFlags = -1L;
                ((ImageView) binding.actionImage).setTag(null);
                ((ProgressBar) binding.progress).setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                ((ImageView) binding.previewImage).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_upload_frame is invalid. Received: " + tag);
            }
            case 367: {
              if ("layout/item_user_balance_group_0".equals(tag)) {
                return new VehicleFundsBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_user_balance_group is invalid. Received: " + tag);
            }
            case 368: {
              if ("layout/item_user_vehicle_market_value_0".equals(tag)) {
                return new ItemUserVehicleMarketValueBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_user_vehicle_market_value is invalid. Received: " + tag);
            }
            case 369: {
              if ("layout/item_vehicle_0".equals(tag)) {
                return new ItemVehicleBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle is invalid. Received: " + tag);
            }
            case 370: {
              if ("layout/item_vehicle_axis_0".equals(tag)) {
                return new ItemVehicleAxisBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_axis is invalid. Received: " + tag);
            }
            case 371: {
              if ("layout/item_vehicle_brand_0".equals(tag)) {
                return new ItemVehicleBrandBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_brand is invalid. Received: " + tag);
            }
            case 372: {
              if ("layout/item_vehicle_crlv_combo_option_0".equals(tag)) {
                return new CRLVOptionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_crlv_combo_option is invalid. Received: " + tag);
            }
            case 373: {
              if ("layout/item_vehicle_crlv_option_0".equals(tag)) {
                return new ItemVehicleCrlvOptionBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_crlv_option is invalid. Received: " + tag);
            }
            case 374: {
              if ("layout/item_vehicle_market_exchange_0".equals(tag)) {
                return new VehicleExchangeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_market_exchange is invalid. Received: " + tag);
            }
            case 375: {
              if ("layout/item_vehicle_market_value_0".equals(tag)) {
                return new MarketValueChartBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_market_value is invalid. Received: " + tag);
            }
            case 376: {
              if ("layout/item_vehicle_model_0".equals(tag)) {
                return new ItemVehicleModelBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model is invalid. Received: " + tag);
            }
            case 377: {
              if ("layout/item_vehicle_model_fipe_0".equals(tag)) {
                return new ItemVehicleModelFipeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model_fipe is invalid. Received: " + tag);
            }
            case 378: {
              if ("layout/item_vehicle_model_version_0".equals(tag)) {
                return new VehicleVersionItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model_version is invalid. Received: " + tag);
            }
            case 379: {
              if ("layout/item_vehicle_model_version_value_0".equals(tag)) {
                return new VehicleVersionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model_version_value is invalid. Received: " + tag);
            }
            case 380: {
              if ("layout/item_vehicle_model_year_0".equals(tag)) {
                return new VehiclePriceYearBindingImpl(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model_year is invalid. Received: " + tag);
            }
            case 381: {
              if ("layout/item_vehicle_model_year_fipe_0".equals(tag)) {
                return new VehicleModelYearBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_model_year_fipe is invalid. Received: " + tag);
            }
            case 382: {
              if ("layout/item_vehicle_plate_type_0".equals(tag)) {
                return new ItemVehiclePlateTypeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_plate_type is invalid. Received: " + tag);
            }
            case 383: {
              if ("layout/item_vehicle_select_0".equals(tag)) {
                return new VehicleItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_select is invalid. Received: " + tag);
            }
            case 384: {
              if ("layout/item_vehicle_taxes_0".equals(tag)) {
                return new ItemVehicleTaxesBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_taxes is invalid. Received: " + tag);
            }
            case 385: {
              if ("layout/item_vehicle_type_0".equals(tag)) {
                return new ItemVehicleTypeBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_type is invalid. Received: " + tag);
            }
            case 386: {
              if ("layout/item_vehicle_version_0".equals(tag)) {
                return new ItemVehicleVersionBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_version is invalid. Received: " + tag);
            }
            case 387: {
              if ("layout/item_vehicle_year_0".equals(tag)) {
                return new IntegerItemBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for item_vehicle_year is invalid. Received: " + tag);
            }
            case 388: {
              if ("layout/marker_cluster_0".equals(tag)) {
                // Slot 0, the root, is passed to the constructor as the last argument. Slot 2 is
                // passed first.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 3, null, ImageTextBinding.sViewsWithIds);
                // Only checks the view type; the binding does not keep this view
                TextView label = (TextView) bindings[1];
                ImageTextBinding binding = new ImageTextBinding(mapperComponent, view, ((ImageView) bindings[2])
                , ((RelativeLayout) bindings[0]));
                binding.dirtyFlags = -1L;
                binding.imageView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for marker_cluster is invalid. Received: " + tag);
            }
            case 389: {
              if ("layout/marker_cluster_lollipop_0".equals(tag)) {
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 3, null, MarkerClusterLollipopBinding.sViewsWithIds);
                // Only check the view types; the binding does not keep these views
                TextView label = (TextView) bindings[1];
                ImageView icon = (ImageView) bindings[2];
                MarkerClusterLollipopBinding binding = new MarkerClusterLollipopBinding(mapperComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for marker_cluster_lollipop is invalid. Received: " + tag);
            }
            case 390: {
              if ("layout/radio_button_0".equals(tag)) {
                return new RadioButtonBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for radio_button is invalid. Received: " + tag);
            }
            case 391: {
              if ("layout/radio_button_big_0".equals(tag)) {
                return new CheckIndicatorBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for radio_button_big is invalid. Received: " + tag);
            }
            case 392: {
              if ("layout/radio_button_brand_0".equals(tag)) {
                return new RadioButtonBrandBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for radio_button_brand is invalid. Received: " + tag);
            }
            case 393: {
              if ("layout/suspended_account_0".equals(tag)) {
                // For this class the views come between the root view and the component argument,
                // unlike most constructors here, which take the component first.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 3, null, SuspendedAccountBinding.sIncludes);
                SuspendedAccountBinding binding = new SuspendedAccountBinding(view, ((TextView) bindings[1])
                , ((AppCompatButton) bindings[2])
                , mapperComponent);
                binding.mDirtyFlags = -1L;
                binding.messageView.setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for suspended_account is invalid. Received: " + tag);
            }
            case 394: {
              if ("layout/view_balance_group_0".equals(tag)) {
                // The root `RelativeLayout` in slot 0 has its tag cleared. The single child list
                // view in slot 1 is handed to the binding.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 2, null, RecyclerListBinding.sViewIds);
                RecyclerListBinding binding = new RecyclerListBinding(mapperComponent, view, ((RecyclerView) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_balance_group is invalid. Received: " + tag);
            }
            case 395: {
              if ("layout/view_parts_group_0".equals(tag)) {
                // With a count of 1 the only tagged view is the root itself. Slot 0 is therefore
                // both the root and the list view the binding keeps.
                Object[] bindings = BindingAccess.mapBindings(mapperComponent, view, 1, null, null);
                ViewPartsGroupBindingImpl binding = new ViewPartsGroupBindingImpl(mapperComponent, view, ((RecyclerView) bindings[0])
                );
                binding.dirtyFlags = -1L;
                binding.recyclerView.setTag(null);
                BindingAccess.setRootTag(binding, view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_parts_group is invalid. Received: " + tag);
            }
            case 396: {
              if ("layout/toolbar_activation_0".equals(tag)) {
                return new ActivationToolbarBinding(mapperComponent, view);
              }
              throw new IllegalArgumentException("The tag for toolbar_activation is invalid. Received: " + tag);
            }
            case 397: {
              if ("layout/content_activation_summary_0".equals(tag)) {
                return new ActivationSummaryBinding(mapperComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_activation_summary is invalid. Received: " + tag);
            }
            case 398: {
              if ("layout/include_activation_vehicle_0".equals(tag)) {
                return new ActivationVehicleBinding(mapperComponent, view);
              }
              throw new IllegalArgumentException("The tag for include_activation_vehicle is invalid. Received: " + tag);
            }
            case 399: {
              if ("layout/include_zone_info_0".equals(tag)) {
                return new ZoneInfoBinding(mapperComponent, view);
              }
              throw new IllegalArgumentException("The tag for include_zone_info is invalid. Received: " + tag);
            }
            case 400: {
              if ("layout/activity_fueling_error_0".equals(tag)) {
                return new ActivityFuelingErrorBinding(view, mapperComponent);
              }
              throw new IllegalArgumentException("The tag for activity_fueling_error is invalid. Received: " + tag);
            }
          }
          // An index in group 7 with no case here falls through to null as well.
          break;
        }
        // Group 8 covers local indices from 401.
        case 8: {
          if (localizedLayoutId == 418) {
            if ("layout/dialog_address_confirmation_0".equals(tag)) {
              return new databinding.DialogAddressConfirmationBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for dialog_address_confirmation is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 421) {
            if ("layout/activity_insurance_cancellation_0".equals(tag)) {
              return new databinding.ActivityInsuranceCancellationBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_cancellation is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 422) {
            if ("layout/activity_insurance_detail_0".equals(tag)) {
              return new databinding.ActivityInsuranceDetailBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_detail is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 423) {
            if ("layout/activity_insurance_document_warning_0".equals(tag)) {
              return new databinding.ActivityInsuranceDocumentWarningBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_document_warning is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 424) {
            if ("layout/activity_insurance_hired_detail_0".equals(tag)) {
              return new databinding.ActivityInsuranceHiredDetailBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_hired_detail is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 425) {
            if ("layout/activity_insurance_offer_0".equals(tag)) {
              return new databinding.ActivityInsuranceOfferBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_offer is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 426) {
            if ("layout/activity_insurance_receipt_0".equals(tag)) {
              return new databinding.ActivityInsuranceReceiptBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_insurance_receipt is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 427) {
            if ("layout/dialog_insurance_promotion_0".equals(tag)) {
              return new bindings.DialogInsurancePromotionBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for dialog_insurance_promotion is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 428) {
            if ("layout/header_insurance_0".equals(tag)) {
              return new databinding.HeaderInsuranceBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for header_insurance is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 429) {
            if ("layout/item_insurance_offer_0".equals(tag)) {
              return new databinding.ItemInsuranceOfferBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for item_insurance_offer is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 403) {
            if ("layout/activity_fueling_help_0".equals(tag)) {
              return new pb.FuelingHelpBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_fueling_help is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 449) {
            if ("layout/component_tag_counter_0".equals(tag)) {
              return new databinding.ComponentTagCounterBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for component_tag_counter is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 445) {
            if ("layout/activity_toll_tag_how_to_auto_recharge_0".equals(tag)) {
              return new databinding.ActivityTollTagHowToAutoRechargeBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_how_to_auto_recharge is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 446) {
            if ("layout/activity_toll_tag_out_of_city_0".equals(tag)) {
              return new databinding.ActivityTollTagOutOfCityBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_out_of_city is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 448) {
            if ("layout/activity_toll_tag_subscribe_0".equals(tag)) {
              return new databinding.ActivityTollTagSubscribeBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_subscribe is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 447) {
            if ("layout/dialog_recharge_toll_tag_0".equals(tag)) {
              return new databinding.DialogRechargeTollTagBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for dialog_recharge_toll_tag is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 401) {
            if ("layout/activity_toll_tag_add_credit_0".equals(tag)) {
              return new bindings.ActivityTollTagAddCreditBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_add_credit is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 402) {
            if ("layout/dialog_cancel_fueling_0".equals(tag)) {
              return new databinding.DialogCancelFuelingBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for dialog_cancel_fueling is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 441) {
            if ("layout/activity_fueling_dashboard_0".equals(tag)) {
              return new pb.ActivityFuelingDashboardBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_fueling_dashboard is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 442) {
            if ("layout/activity_fueling_gas_station_connect_0".equals(tag)) {
              return new bindings.FuelingBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_fueling_gas_station_connect is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 450) {
            if ("layout/item_payment_summary_0".equals(tag)) {
              return new app.databinding.ItemPaymentSummaryBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for item_payment_summary is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 444) {
            if ("layout/activity_toll_tag_recharge_0".equals(tag)) {
              return new sa.ZalreLorRechargeBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_recharge is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 404) {
            if ("layout/activity_toll_tag_register_0".equals(tag)) {
              return new databinding.ActivityTollTagRegisterBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_register is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 405) {
            if ("layout/activity_toll_tag_delivery_status_0".equals(tag)) {
              return new databinding.ActivityTollTagDeliveryStatusBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_toll_tag_delivery_status is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 406) {
            if ("layout/activity_select_last_addresses_0".equals(tag)) {
              return new databinding.ActivitySelectLastAddressesBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for activity_select_last_addresses is invalid. Received: " + tag);
          }
          if (localizedLayoutId == 407) {
            if ("layout/item_last_address_delivered_0".equals(tag)) {
              return new databinding.ItemLastAddressDeliveredBinding(view, mapperComponent);
            }
            throw new IllegalArgumentException("The tag for item_last_address_delivered is invalid. Received: " + tag);
          }
          break;
        }
      }
    }
    // Reached for ids with no local index and for indices with no case in their group. Group
    // numbers above 8 also end up here, because the outer switch has no default branch.
    return null;
  }

  /**
   * Resolves a layout tag string to its layout id. Returns 0 for a null tag or for a tag with no
   * entry, and 0 is never a local index used above.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup result is cast to `Integer`. The table must store boxed ints, or this throws
    // `ClassCastException` before the null check runs.
    Integer tmpVal = (Integer) LayoutLookup.layoutIdByTag.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    // Unboxing here cannot fail, because null was handled just above.
    return tmpVal;
  }

  /**
   * Variant for layouts inflated with several root views. A null or empty array yields null before
   * any lookup, and only the first view's tag is checked.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only `views[0]` is inspected. The remaining roots are not checked for tags here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

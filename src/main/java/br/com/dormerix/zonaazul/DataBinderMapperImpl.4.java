package br.com.dormerix.zonaazul;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.compose.foundation.text.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import databinding.AccountFetchEvent;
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
import app.databinding.PaymentCardBinding2;
import app.databinding.PaymentHistoryBindingImpl;
import app.databinding.PaymentMethodBinding2;
import app.databinding.PaymentMethodsEditBinding;
import app.databinding.PaymentSheetBinding;
import app.databinding.PixPaymentBinding;
import app.databinding.PriceSummaryBinding;
import app.databinding.ProductListBinding;
import app.databinding.ProductOrderDetailBinding;
import app.databinding.ProfileDataRequirementBinding;
import app.databinding.RecyclerScreenBinding;
import app.databinding.RecyclerScreenBinding2;
import app.databinding.RedeemProductBinding;
import app.databinding.RegisterCodeBinding;
import app.databinding.RegisterConfirmationBinding;
import app.databinding.RegisterUnknownModelBinding;
import databinding.RequirementExtraSectionBinding;
import databinding.RequirementSectionBinding;
import app.databinding.SearchAddressBinding;
import app.databinding.SelectTypeReceiptBinding;
import app.databinding.ShareSheetBinding2;
import databinding.SharedInputSectionBinding;
import app.databinding.SubMenuVehicleTaxesBinding;
import app.databinding.SupportCenterBinding;
import app.databinding.TollPlannerBinding2;
import app.databinding.TollPlannerRouteBinding;
import databinding.TollTagActivateSectionBinding;
import app.databinding.ZalreLorActivationBinding;
import app.databinding.ZalreLorDetailBinding;
import app.databinding.ZalreLorRechargeBinding;
import app.databinding.TrafficRestrictionBinding;
import app.databinding.TrafficRestrictionSearchBinding;
import app.databinding.TypeFormWebviewBinding;
import app.databinding.UploadCameraLandBinding;
import app.databinding.VehicleFinesDetailBinding;
import app.databinding.VehicleFormBinding;
import app.databinding.VehicleListBinding2;
import app.databinding.VehicleListBinding3;
import app.databinding.VehicleMarketValueBinding;
import app.databinding.VehicleModelValueBinding;
import app.databinding.VehicleSellIntroBinding;
import app.databinding.VehicleTaxesBinding;
import app.databinding.VerificationCodeDialogBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.compose.FooterCity;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Maps an internal layout id plus the root view's tag to a concrete ViewDataBinding. Each layout
 * id accepts only the exact tag strings listed for it; any other tag, null included, throws
 * IllegalArgumentException. An id outside 51 to 100 returns null rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
          Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, PaymentMethodsEditBinding.viewsWithIds);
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
          binding.setRootTag(view);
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
          Object viewIds = ShareSheetBinding2.viewsWithIds;
          // Five slots are mapped, numbered 0 to 4. The root container at views[0] is also handed
          // to the constructor instead of only having its tag cleared.
          Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, ShareSheetBinding2.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          LinearLayout container = (LinearLayout) views[0];
          PhotoView photoView = (PhotoView) views[3];
          LoadingView loadingView = (LoadingView) views[4];
          RecyclerView recyclerView = (RecyclerView) views[2];
          ShareSheetBinding2 binding = new ShareSheetBinding2(component, view, appBar, container, photoView, loadingView, recyclerView);
          binding.dirtyFlags = -1L;
          // Only the appBar and the container carry layout tags that need clearing. The photoView,
          // loadingView and recyclerView are passed through with their tags left as mapBindings
          // found them.
          binding.appBar.setTag(null);
          binding.container.setTag(null);
          binding.setRootTag(view);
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
          return new ProductListBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_product_list is invalid. Received: "));
      }
      case  57: {
        if ("layout/activity_profile_data_requirement_0".equals(tag)) {
          Object includes = ProfileDataRequirementBinding.includes;
          // Unlike the view-only cases, the includes table is passed as well. Slots 4, 5 and 6
          // then hold the child bindings of included layouts rather than plain views, which is why
          // they are cast to binding types.
          Object[] views = ViewDataBinding.mapBindings(component, view, 9, ProfileDataRequirementBinding.includes, ProfileDataRequirementBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LinearLayout contentLayout = (LinearLayout) views[2];
          LoadingView loadingView = (LoadingView) views[7];
          SelectVehicleBottomSheet vehicleSheet = (SelectVehicleBottomSheet) views[8];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) views[3];
          RequirementSectionBinding requirementSection = (RequirementSectionBinding) views[5];
          SharedInputSectionBinding inputSection = (SharedInputSectionBinding) views[4];
          RequirementExtraSectionBinding extraSection = (RequirementExtraSectionBinding) views[6];
          ProfileDataRequirementBinding binding = new ProfileDataRequirementBinding(component, view, appBar, rootLayout, contentLayout, loadingView, vehicleSheet, coordinatorLayout, requirementSection, inputSection, extraSection);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.rootLayout.setTag(null);
          binding.contentLayout.setTag(null);
          binding.coordinatorLayout.setTag(null);
          // The three included bindings are registered as children of this one so that they are
          // refreshed along with it. Each is a different object, so none is registered twice.
          binding.setContainedBinding(binding.requirementSection);
          binding.setContainedBinding(binding.inputSection);
          binding.setContainedBinding(binding.extraSection);
          // setRootTag runs only after the children are registered. The whole tree is therefore
          // linked before invalidateAll triggers the first pass.
          binding.setRootTag(view);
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
          Object viewIds = VerificationCodeDialogBinding.viewsWithIds;
          // Twelve slots are mapped, numbered 0 to 11. The headerLayout at views[5] and the
          // messageText at views[6] are cast but not passed to the constructor.
          Object[] views = ViewDataBinding.mapBindings(component, view, 12, null, VerificationCodeDialogBinding.viewsWithIds);
          View topView = (View) views[4];
          ImageView imageView = (ImageView) views[10];
          LinearLayout contentLayout = (LinearLayout) views[7];
          TextView messageText = (TextView) views[6];
          RelativeLayout buttonLayout = (RelativeLayout) views[8];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          RelativeLayout headerLayout = (RelativeLayout) views[5];
          TextView titleText = (TextView) views[1];
          TextInputEditText codeInput = (TextInputEditText) views[2];
          View separatorView = (View) views[3];
          LoadingView loadingView = (LoadingView) views[11];
          AppCompatButton confirmButton = (AppCompatButton) views[9];
          VerificationCodeDialogBinding binding = new VerificationCodeDialogBinding(component, view, topView, imageView, contentLayout, buttonLayout, rootLayout, titleText, codeInput, separatorView,
              loadingView, confirmButton);
          binding.dirtyFlags = -1L;
          // These four views are the ones whose layout tags are cleared here. The other mapped
          // views keep whatever tags mapBindings left on them.
          binding.rootLayout.setTag(null);
          binding.titleText.setTag(null);
          binding.codeInput.setTag(null);
          binding.separatorView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_redeem_code is invalid. Received: "));
      }
      case  60: {
        if ("layout/activity_register_code_0".equals(tag)) {
          Object includes = RegisterCodeBinding.includes;
          // Ten slots are mapped with the includes table. views[6] is the included input section
          // binding, and the rest are ordinary views.
          Object[] views = ViewDataBinding.mapBindings(component, view, 10, RegisterCodeBinding.includes, RegisterCodeBinding.viewsWithIds);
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
          SharedInputSectionBinding inputSection = (SharedInputSectionBinding) views[6];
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
          binding.setContainedBinding(binding.inputSection);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_register_code is invalid. Received: "));
      }
      case  61: {
        if ("layout/activity_register_confirmation_0".equals(tag)) {
          Object viewIds = RegisterConfirmationBinding.viewsWithIds;
          // Eight slots are mapped. headerLayout, footer and loadingView are cast but left out of
          // the constructor, which takes only appBar, contentLayout, messageText and bottomLayout.
          Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, RegisterConfirmationBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout contentLayout = (RelativeLayout) views[3];
          LinearLayout headerLayout = (LinearLayout) views[2];
          FooterCity footer = (FooterCity) views[6];
          TextView messageText = (TextView) views[5];
          LoadingView loadingView = (LoadingView) views[7];
          RelativeLayout bottomLayout = (RelativeLayout) views[4];
          RegisterConfirmationBinding binding = new RegisterConfirmationBinding(component, view, appBar, contentLayout, messageText, bottomLayout);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, SearchAddressBinding.viewsWithIds);
          AppBarLayout appBarLayout = (AppBarLayout) views[2];
          IndeterminateProgressBar progressBar = (IndeterminateProgressBar) views[4];
          RecyclerView recyclerView = (RecyclerView) views[5];
          SearchTextView searchText = (SearchTextView) views[1];
          MaterialToolbar toolbar = (MaterialToolbar) views[3];
          SearchAddressBinding binding = new SearchAddressBinding(component, view, appBarLayout, progressBar, recyclerView, searchText, toolbar);
          binding.dirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          binding.searchText.setTag(null);
          binding.setRootTag(view);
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
          Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, SelectTypeReceiptBinding.viewsWithIds);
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
          binding.setRootTag(view);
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
          Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, EmailFormBinding.viewsWithIds);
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
          binding.titleText.setTag(null);
          binding.rootLayout.setTag(null);
          binding.emailInput.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_send_email is invalid. Received: "));
      }
      case  71: {
        if ("layout/activity_splash_0".equals(tag)) {
          Object viewIds = LogoLoadingBinding.viewsWithIds;
          // Three slots are mapped. progressBar and logoLayout are cast, but the constructor
          // receives neither of them and gets the literal 0 as its third argument.
          Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, LogoLoadingBinding.viewsWithIds);
          ProgressBar progressBar = (ProgressBar) views[2];
          LinearLayout logoLayout = (LinearLayout) views[1];
          LogoLoadingBinding binding = new LogoLoadingBinding(component, view, 0);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_splash is invalid. Received: "));
      }
      case  72: {
        if ("layout/activity_sub_menu_product_0".equals(tag)) {
          Object viewIds = ContentListBinding.viewsWithIds;
          // Five slots are mapped. footer at views[3] is cast but not passed on, and the root at
          // views[0] is a LinearLayout.
          Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, ContentListBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          FooterCity footer = (FooterCity) views[3];
          LoadingView loadingView = (LoadingView) views[4];
          RecyclerView recyclerView = (RecyclerView) views[2];
          ContentListBinding binding = new ContentListBinding(component, view, appBar, loadingView, recyclerView);
          binding.dirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_sub_menu_product is invalid. Received: "));
      }
      case  73: {
        if ("layout/activity_sub_menu_vehicle_taxes_0".equals(tag)) {
          return new SubMenuVehicleTaxesBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_sub_menu_vehicle_taxes is invalid. Received: "));
      }
      case  74: {
        if ("layout/activity_support_center_0".equals(tag)) {
          Object viewIds = SupportCenterBinding.viewsWithIds;
          // Five slots are mapped. Every cast view except the root reaches the constructor, and
          // the root only has its tag cleared.
          Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, SupportCenterBinding.viewsWithIds);
          View topView = (View) views[1];
          ImageView imageView = (ImageView) views[2];
          RecyclerView recyclerView = (RecyclerView) views[4];
          TextView titleText = (TextView) views[3];
          SupportCenterBinding binding = new SupportCenterBinding(component, view, topView, imageView, recyclerView, titleText);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          binding.setRootTag(view);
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
          return new TollPlannerBinding2(view, component);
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
          Object includes = VehicleFormBinding.includes;
          // Sixteen slots are mapped with the includes table, numbered 0 to 15. views[7] is the
          // included activation section binding. buttonLayout, scrollView and vehicleSheet are
          // cast but not passed on.
          Object[] views = ViewDataBinding.mapBindings(component, view, 16, VehicleFormBinding.includes, VehicleFormBinding.viewsWithIds);
          RelativeLayout topLayout = (RelativeLayout) views[5];
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[8];
          TollTagActivateSectionBinding activateSection = (TollTagActivateSectionBinding) views[7];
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
          binding.topLayout.setTag(null);
          // The included activation section is registered before the remaining tags are cleared.
          // The order between the two steps makes no difference, since both finish before
          // setRootTag.
          binding.setContainedBinding(binding.activateSection);
          binding.iconImage.setTag(null);
          ((RelativeLayout) views[0]).setTag(null);
          ((RelativeLayout) views[6]).setTag(null);
          binding.titleText.setTag(null);
          binding.subtitleText.setTag(null);
          binding.detailText.setTag(null);
          binding.setRootTag(view);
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
          Object viewIds = ComboListBinding.viewsWithIds;
          // Six slots are mapped. titleText at views[2] and loadingView at views[5] are cast but
          // not passed to the constructor.
          Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, ComboListBinding.viewsWithIds);
          ImageView imageView = (ImageView) views[1];
          TextView titleText = (TextView) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[5];
          RecyclerView recyclerView = (RecyclerView) views[3];
          AppCompatButton confirmButton = (AppCompatButton) views[4];
          ComboListBinding binding = new ComboListBinding(component, view, imageView, rootLayout, recyclerView, confirmButton);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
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
          Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, CameraPreviewBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[4];
          AppCompatButton confirmButton = (AppCompatButton) views[3];
          PreviewView previewView = (PreviewView) views[2];
          CameraPreviewBinding binding = new CameraPreviewBinding(component, view, appBar, rootLayout, loadingView, confirmButton, previewView);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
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
          Object viewIds = TrafficRestrictionSearchBinding.viewsWithIds;
          // Nine slots are mapped. Of these, only rootLayout and searchText have their tags
          // cleared.
          Object[] views = ViewDataBinding.mapBindings(component, view, 9, null, TrafficRestrictionSearchBinding.viewsWithIds);
          RelativeLayout headerLayout = (RelativeLayout) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          RelativeLayout listLayout = (RelativeLayout) views[7];
          RelativeLayout firstLayout = (RelativeLayout) views[4];
          RelativeLayout secondLayout = (RelativeLayout) views[6];
          RelativeLayout thirdLayout = (RelativeLayout) views[5];
          IndeterminateProgressBar progressBar = (IndeterminateProgressBar) views[3];
          RecyclerView recyclerView = (RecyclerView) views[8];
          SearchTextView searchText = (SearchTextView) views[1];
          TrafficRestrictionSearchBinding binding = new TrafficRestrictionSearchBinding(component, view, headerLayout, rootLayout, listLayout, firstLayout, secondLayout, thirdLayout, progressBar,
              recyclerView, searchText);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.searchText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_traffic_restriction_search is invalid. Received: "));
      }
      case  87: {
        if ("layout/activity_type_form_webview_0".equals(tag)) {
          Object viewIds = TypeFormWebviewBinding.viewsWithIds;
          // Six slots are mapped. The webView at views[4] is passed to the binding as is.
          Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, TypeFormWebviewBinding.viewsWithIds);
          ImageButton imageButton = (ImageButton) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          LoadingView loadingView = (LoadingView) views[5];
          AppCompatTextView titleText = (AppCompatTextView) views[3];
          LinearLayout headerLayout = (LinearLayout) views[1];
          WebView webView = (WebView) views[4];
          TypeFormWebviewBinding binding = new TypeFormWebviewBinding(component, view, imageButton, rootLayout, loadingView, titleText, headerLayout, webView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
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
          Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, UploadCameraLandBinding.viewsWithIds);
          ImageButton imageButton = (ImageButton) views[1];
          AppCompatButton primaryButton = (AppCompatButton) views[2];
          AppCompatButton secondaryButton = (AppCompatButton) views[3];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          ImageView imageView = (ImageView) views[5];
          TextView messageText = (TextView) views[6];
          PreviewView previewView = (PreviewView) views[4];
          UploadCameraLandBinding binding = new UploadCameraLandBinding(component, view, imageButton, primaryButton, secondaryButton, rootLayout, imageView, messageText, previewView);
          binding.dirtyFlags = -1L;
          binding.imageButton.setTag(null);
          binding.primaryButton.setTag(null);
          binding.secondaryButton.setTag(null);
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        // This is the default orientation variant. Its slot indices match the landscape branch
        // above.
        if ("layout/activity_upload_camera_0".equals(tag)) {
          Object viewIds = CameraBindingImpl.viewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, CameraBindingImpl.viewsWithIds);
          ImageButton imageButton = (ImageButton) views[1];
          AppCompatButton primaryButton = (AppCompatButton) views[2];
          AppCompatButton secondaryButton = (AppCompatButton) views[3];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          ImageView imageView = (ImageView) views[5];
          TextView messageText = (TextView) views[6];
          PreviewView previewView = (PreviewView) views[4];
          CameraBindingImpl binding = new CameraBindingImpl(component, view, imageButton, primaryButton, secondaryButton, rootLayout, imageView, messageText, previewView);
          binding.dirtyFlags = -1L;
          binding.imageButton.setTag(null);
          binding.primaryButton.setTag(null);
          binding.secondaryButton.setTag(null);
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        // The message names the layout without a folder, because the tag did not match either the
        // landscape or the default variant.
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_upload_camera is invalid. Received: "));
      }
      case  89: {
        if ("layout/activity_upload_gallery_0".equals(tag)) {
          return new AccountFetchEvent(view, component);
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
          Object viewIds = VehicleListBinding2.viewsWithIds;
          // Eight slots are mapped. The root at views[0] is a LinearLayout, and its tag is cleared
          // after the appBar and valueText tags.
          Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, VehicleListBinding2.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          RelativeLayout emptyLayout = (RelativeLayout) views[6];
          TextView valueText = (TextView) views[2];
          RelativeLayout headerLayout = (RelativeLayout) views[3];
          LoadingView loadingView = (LoadingView) views[7];
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[4];
          RecyclerView recyclerView = (RecyclerView) views[5];
          VehicleListBinding2 binding = new VehicleListBinding2(component, view, appBar, emptyLayout, valueText, headerLayout, loadingView, swipeRefresh, recyclerView);
          binding.dirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.valueText.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_user_balance is invalid. Received: "));
      }
      case  92: {
        if ("layout/activity_validate_payment_0".equals(tag)) {
          return new PaymentMethodBinding2(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_validate_payment is invalid. Received: "));
      }
      case  93: {
        if ("layout/activity_validate_payment_security_code_0".equals(tag)) {
          Object viewIds = CardSecurityCodeBinding.viewsWithIds;
          // Eight slots are mapped. loadingView at views[7] and scrollView at views[3] are cast
          // but not passed to the constructor.
          Object[] views = ViewDataBinding.mapBindings(component, view, 8, null, CardSecurityCodeBinding.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[2];
          RelativeLayout rootLayout = (RelativeLayout) views[0];
          TextView titleText = (TextView) views[1];
          View separatorView = (View) views[5];
          TextInputEditText codeInput = (TextInputEditText) views[4];
          LoadingView loadingView = (LoadingView) views[7];
          ScrollView scrollView = (ScrollView) views[3];
          AppCompatButton confirmButton = (AppCompatButton) views[6];
          CardSecurityCodeBinding binding = new CardSecurityCodeBinding(component, view, appBar, rootLayout, titleText, separatorView, codeInput, confirmButton);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_validate_payment_security_code is invalid. Received: "));
      }
      case  94: {
        if ("layout/activity_validate_payment_value_0".equals(tag)) {
          return new PaymentCardBinding2(view, component);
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
          return new VehicleFinesDetailBinding(view, component);
        }
        throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_fines_detail is invalid. Received: "));
      }
      case  97: {
        if ("layout/activity_vehicle_list_0".equals(tag)) {
          Object viewIds = VehicleListBinding3.viewsWithIds;
          // Six slots are mapped. The footer at views[5] is cast but not passed on, and the
          // constructor takes the root view first, before the component.
          Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, VehicleListBinding3.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          FooterCity footer = (FooterCity) views[5];
          LoadingView loadingView = (LoadingView) views[4];
          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[2];
          RecyclerView recyclerView = (RecyclerView) views[3];
          VehicleListBinding3 binding = new VehicleListBinding3(view, component, recyclerView, swipeRefresh, loadingView, appBar);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          binding.setRootTag(view);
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
          Object viewIds = RecyclerScreenBinding2.viewsWithIds;
          // Four slots are mapped, numbered 0 to 3. The root at views[0] only has its tag cleared
          // and is not passed to the constructor.
          Object[] views = ViewDataBinding.mapBindings(component, view, 4, null, RecyclerScreenBinding2.viewsWithIds);
          CustomAppBarHelp appBar = (CustomAppBarHelp) views[1];
          LoadingView loadingView = (LoadingView) views[3];
          RecyclerView recyclerView = (RecyclerView) views[2];
          RecyclerScreenBinding2 binding = new RecyclerScreenBinding2(component, view, appBar, loadingView, recyclerView);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) views[0]).setTag(null);
          binding.setRootTag(view);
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

}

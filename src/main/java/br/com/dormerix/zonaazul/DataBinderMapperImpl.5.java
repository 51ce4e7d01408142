package br.com.dormerix.zonaazul;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.foundation.text.z_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActionBarBindingImpl;
import databinding.ActivityVehicleModelYearBinding;
import app.databinding.AppBarRecyclerBinding;
import app.databinding.AppBarSubmitTextBinding;
import app.databinding.BackButtonBinding;
import app.databinding.BannerBinding2;
import app.databinding.BannerBinding3;
import app.databinding.BannerBinding4;
import app.databinding.BannerBinding6;
import app.databinding.BannerDialogBinding;
import app.databinding.BannerPagerBinding;
import app.databinding.BlockDialogBinding;
import databinding.BottomSheetActivationWarningBinding;
import databinding.BottomSheetBankSlipAddressBinding;
import app.databinding.BottomSheetBinding;
import databinding.BottomSheetBookingCancelBinding;
import databinding.BottomSheetCancelTagBinding;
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
import app.databinding.PasswordInputBinding2;
import app.databinding.PaymentOptionsBinding2;
import app.databinding.ProgressDialogBinding;
import app.databinding.SearchResultsBindingImpl;
import app.databinding.SlideConfirmBinding3;
import app.databinding.SpannedTextBinding;
import app.databinding.TermsAcceptBinding;
import app.databinding.TicketBinding;
import app.databinding.ToolbarBinding;
import app.databinding.TypeformAttachmentBinding;
import app.databinding.TypeformFieldBinding3;
import app.databinding.UserFundsBinding;
import app.databinding.VehicleFormBinding2;
import app.databinding.VehicleSheetBinding;
import databinding.WebViewHolder;
import app.databinding.WelcomeBindingImpl;
import databinding.ZulFormDateBinding;
import databinding.ZulFormInputBinding;
import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Maps layout ids 101 to 150 to their generated binding classes. Each case accepts the root view
 * only when its tag names the expected layout, so a view inflated from another layout fails fast
 * instead of being cast to the wrong binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, viewsWithIds);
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
            binding.setRootTag(view);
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
            SparseIntArray viewsWithIds = BrandSearchBinding.sViewsWithIds;
            // There are 9 slots, numbered 0 to 8. Slots 6 and 7 are cast here but are not passed
            // to the constructor. The count still has to cover them, because the layout assigns
            // those indices.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds);
            CustomAppBarHelp appBar = (CustomAppBarHelp) bindings[2];
            LoadingView loadingView = (LoadingView) bindings[8];
            LinearLayout contentLayout = (LinearLayout) bindings[5];
            TextView messageText = (TextView) bindings[7];
            TextView titleText = (TextView) bindings[6];
            IndeterminateProgressBar progressBar = (IndeterminateProgressBar) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            SearchTextView searchText = (SearchTextView) bindings[1];
            BrandSearchBinding binding = new BrandSearchBinding(component, view, appBar, contentLayout, progressBar,
                recyclerView, searchText);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            // Only views that carried a binding tag need to be cleared. Views found only through
            // sViewsWithIds keep their tags.
            binding.searchText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for activity_vehicle_search_brand is invalid. Received: "));
        }
        case 103: {
          if ("layout/activity_vehicle_search_model_0".equals(tag)) {
            SparseIntArray viewsWithIds = ModelSearchBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds);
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
            binding.mDirtyFlags = -1L;
            // Here the root is reached through the constructor field rather than bindings[0]. Both
            // refer to the same RelativeLayout held in slot 0.
            binding.rootLayout.setTag(null);
            binding.searchText.setTag(null);
            binding.setRootTag(view);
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
            return new TypeformFieldBinding3(view, component);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, viewsWithIds);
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
            binding.appBarLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for app_bar_city is invalid. Received: "));
        }
        case 119: {
          if ("layout/app_bar_fuel_0".equals(tag)) {
            SparseIntArray viewsWithIds = ToolbarBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
            ImageView firstActionIcon = (ImageView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
            ImageView secondActionIcon = (ImageView) bindings[4];
            ToolbarBinding binding = new ToolbarBinding(component, view, appBarLayout, firstActionIcon, titleText,
                toolbar, secondActionIcon);
            binding.mDirtyFlags = -1L;
            binding.appBarLayout.setTag(null);
            binding.setRootTag(view);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, viewsWithIds);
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
            binding.appBarLayout.setTag(null);
            binding.titleText.setTag(null);
            binding.titleImage.setTag(null);
            binding.setRootTag(view);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds);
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
            binding.setRootTag(view);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 19, null, viewsWithIds);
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
            binding.headerImage.setTag(null);
            binding.sixthInput.setTag(null);
            binding.fourthInput.setTag(null);
            binding.fifthInput.setTag(null);
            binding.thirdInput.setTag(null);
            binding.secondInput.setTag(null);
            binding.firstInput.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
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
            return new BannerBinding3(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_buy_blocked is invalid. Received: "));
        }
        case 126: {
          if ("layout/bottom_sheet_cancel_slide_confirm_0".equals(tag)) {
            return new BannerBinding4(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_cancel_slide_confirm is invalid. Received: "));
        }
        case 127: {
          if ("layout/bottom_sheet_cancel_tag_0".equals(tag)) {
            SparseIntArray viewsWithIds = BottomSheetCancelTagBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            ItemComboCancelTag cancelTagItem = (ItemComboCancelTag) bindings[5];
            TextView titleText = (TextView) bindings[4];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            BottomSheetCancelTagBinding binding = new BottomSheetCancelTagBinding(component, view, handleView,
                headerLayout, cancelTagItem, contentLayout);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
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
            return new BannerBinding6(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_confirmation is invalid. Received: "));
        }
        case 130: {
          if ("layout/bottom_sheet_dispute_tag_0".equals(tag)) {
            SparseIntArray viewsWithIds = SlideConfirmBinding3.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[2];
            RelativeLayout headerLayout = (RelativeLayout) bindings[3];
            TextView titleText = (TextView) bindings[5];
            LinearLayout contentLayout = (LinearLayout) bindings[4];
            SlideConfirmView slideConfirm = (SlideConfirmView) bindings[1];
            SlideConfirmBinding3 binding = new SlideConfirmBinding3(component, view, handleView, headerLayout,
                contentLayout, slideConfirm);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.slideConfirm.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_dispute_tag is invalid. Received: "));
        }
        case 131: {
          if ("layout/bottom_sheet_document_format_0".equals(tag)) {
            return new BannerBinding2(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_document_format is invalid. Received: "));
        }
        case 132: {
          if ("layout/bottom_sheet_fuel_type_0".equals(tag)) {
            SparseIntArray viewsWithIds = ProgressDialogBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, viewsWithIds);
            View handleView = (View) bindings[4];
            RelativeLayout headerLayout = (RelativeLayout) bindings[5];
            LinearLayout contentLayout = (LinearLayout) bindings[6];
            LoadingView loadingView = (LoadingView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[3];
            ProgressDialogBinding binding = new ProgressDialogBinding(component, view, handleView, headerLayout,
                contentLayout, loadingView, recyclerView, confirmButton);
            binding.mDirtyFlags = -1L;
            // The loading view, list and button are cleared along with the root, because each has
            // bound attributes in the layout.
            binding.loadingView.setTag(null);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.confirmButton.setTag(null);
            binding.setRootTag(view);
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
            SparseIntArray viewsWithIds = OdometerDialogBindingImpl.sViewsWithIds;
            // There are 25 slots, numbered 0 to 24. The search input layout, search layout, scroll
            // view and header container are cast but are not passed on, so they still have to
            // exist in the layout with these types.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 25, null, viewsWithIds);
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
            binding.mDirtyFlags = -1L;
            // In this layout only the root and the handle view carry binding tags.
            binding.rootLayout.setTag(null);
            binding.handleView.setTag(null);
            binding.setRootTag(view);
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
            SparseIntArray viewsWithIds = PasswordInputBinding2.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds);
            View handleView = (View) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[5];
            RelativeLayout headerLayout = (RelativeLayout) bindings[4];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            FormMaskedInputView passwordInput = (FormMaskedInputView) bindings[1];
            PasswordInputBinding2 binding = new PasswordInputBinding2(component, view, handleView, confirmButton,
                headerLayout, contentLayout, passwordInput);
            binding.mDirtyFlags = -1L;
            binding.passwordInput.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_password is invalid. Received: "));
        }
        case 142: {
          if ("layout/bottom_sheet_payment_options_0".equals(tag)) {
            return new PaymentOptionsBinding2(view, component);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds);
            View handleView = (View) bindings[1];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            LinearLayout contentLayout = (LinearLayout) bindings[3];
            LockableViewPager questionsPager = (LockableViewPager) bindings[4];
            BannerPagerBinding binding = new BannerPagerBinding(component, view, handleView, headerLayout,
                contentLayout, questionsPager);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_questions is invalid. Received: "));
        }
        case 145: {
          if ("layout/bottom_sheet_register_vehicle_number_0".equals(tag)) {
            return new VehicleFormBinding2(view, component);
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_register_vehicle_number is invalid. Received: "));
        }
        case 146: {
          if ("layout/bottom_sheet_register_vehicle_odometer_0".equals(tag)) {
            SparseIntArray viewsWithIds = FuelQuestionDialogBinding.sViewsWithIds;
            // There are 9 slots, numbered 0 to 8. The input layout in slot 4 is cast but is not
            // given to the binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds);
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
            binding.titleText.setTag(null);
            binding.odometerInput.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(z_2.n(tag, "The tag for bottom_sheet_register_vehicle_odometer is invalid. Received: "));
        }
        case 147: {
          if ("layout/bottom_sheet_regularize_warning_0".equals(tag)) {
            SparseIntArray viewsWithIds = BlockDialogBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds);
            View handleView = (View) bindings[1];
            LinearLayout contentLayout = (LinearLayout) bindings[2];
            AppCompatButton confirmButton = (AppCompatButton) bindings[3];
            AppCompatButton cancelButton = (AppCompatButton) bindings[4];
            BlockDialogBinding binding = new BlockDialogBinding(component, view, handleView, contentLayout,
                confirmButton, cancelButton);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds);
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
            binding.setRootTag(view);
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
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds);
            ImageView closeImage = (ImageView) bindings[3];
            TextView titleText = (TextView) bindings[4];
            RelativeLayout headerLayout = (RelativeLayout) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            RelativeLayout titleLayout = (RelativeLayout) bindings[2];
            VehicleSheetBinding binding = new VehicleSheetBinding(component, view, closeImage, headerLayout,
                recyclerView);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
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

  }

package br.com.dormerix.zonaazul;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.HeaderVehicleTaxesRequestDateBinding;
import app.databinding.ItemBusinessCardBinding;
import app.databinding.ItemFeatureBinding;
import app.databinding.TaxesDashboardBinding;
import app.databinding.IconTitleBinding;
import app.databinding.MicroInsuranceBinding2;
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
import app.databinding.VehicleActivationBinding2;
import app.databinding.CityBinding2;
import app.databinding.ToggleBinding4;
import app.databinding.FormOptionBinding;
import app.databinding.ListItemBinding;
import app.databinding.GenericItemBinding;
import app.databinding.SummaryItemBinding;
import app.databinding.OptionItemBinding;
import app.databinding.OrderItemBinding;
import app.databinding.SubMenuItemBinding;
import app.databinding.PinLocationBinding;
import app.databinding.AddressItemBinding;
import app.databinding.EmptyBinding2;
import app.databinding.TollPlannerBinding;
import app.databinding.VehicleSlideBinding2;
import app.databinding.PlainBinding;
import app.databinding.ItemAutoRechargeValueBinding;
import app.databinding.ItemCouponBinding;
import app.databinding.HeaderUserBalanceBinding;
import app.databinding.ItemAutomakerBinding;
import app.databinding.OrderFundsBalanceBinding;
import app.databinding.ZoneDetailBinding;
import databinding.ItemVehicleBinding;
import app.databinding.VehicleFormBinding4;
import app.databinding.HeaderVehicleCrlvBinding;
import app.databinding.ItemBankBinding;
import app.databinding.ItemFactorsListBinding;
import app.databinding.VehicleBrandBinding4;
import app.databinding.ZoneTypeBinding2;
import app.databinding.BookingAvailabilityItemBinding;
import app.databinding.VehicleBrandBinding6;
import app.databinding.ZoneTypeBinding3;
import app.databinding2.BrIdLookup;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardStackLarge;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a layout id and view tag to the matching binding class for layout ids 251 to 300.
 * Layouts from other modules are reached through the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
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
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
                EmptyBinding2 binding = new EmptyBinding2(bindingComponent, view, 0);
                // Setting every bit of the dirty flags marks every binding expression as stale, so
                // the first pending-bindings pass evaluates all of them.
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                // The root is tied to this binding before invalidateAll, so the pass scheduled by
                // invalidateAll works on a binding that is already attached to its view.
                binding.setRootTag(view);
                // This schedules the first full evaluation. It runs last so the flags, cleared
                // tags and contained bindings are all in place first.
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for header_social_account is invalid. Received: " + tag);
        }
        case  254: {
            if ("layout/header_statement_no_results_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
                PlainBinding binding = new PlainBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((TextView) bindings[0]).setTag(null);
                binding.setRootTag(view);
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
                Object includes = VehicleFormBinding4.sIncludes;
                // Three slots are used: index 0 is the root RelativeLayout, and indexes 1 and 2
                // come from the sIncludes table as child bindings for included layouts, not plain
                // views.
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, VehicleFormBinding4.sIncludes, null);
                ToggleBinding4 toggle = (ToggleBinding4) bindings[1];
                ItemVehicleBinding vehicleItem = (ItemVehicleBinding) bindings[2];
                // The order of the constructor arguments must match the indexes read above.
                // Swapping index 1 and index 2 would fail with a ClassCastException.
                VehicleFormBinding4 binding = new VehicleFormBinding4(bindingComponent, view, toggle, vehicleItem);
                binding.mDirtyFlags = -1L;
                // Registering each included binding as contained lets it follow this binding's
                // lifecycle and rebinds. Both the toggle binding and the vehicle item binding need
                // this.
                binding.setContainedBinding(binding.toggleBinding);
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setContainedBinding(binding.vehicleItemBinding);
                binding.setRootTag(view);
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
                return new VehicleBrandBinding4(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for header_vehicle_model is invalid. Received: " + tag);
        case  259:
            if ("layout/header_vehicle_model_version_0".equals(tag)) {
                return new VehicleBrandBinding6(view, bindingComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
                HeaderTaxesDashboard dashboard = (HeaderTaxesDashboard) bindings[1];
                TaxesDashboardBinding binding = new TaxesDashboardBinding(bindingComponent, view, dashboard);
                binding.mDirtyFlags = -1L;
                ((HeaderTaxesDashboard) binding.taxesDashboard).setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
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
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, IconTitleBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[1];
                TextView title = (TextView) bindings[2];
                IconTitleBinding binding = new IconTitleBinding(bindingComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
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
                return new VehicleActivationBinding2(view, bindingComponent);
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
                return new MicroInsuranceBinding2(view, bindingComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, ItemComboCancelTagBinding.sIncludes, ItemComboCancelTagBinding.sViewsWithIds);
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
                binding.setContainedBinding(binding.requirementBinding);
                binding.title.setTag(null);
                binding.subtitle.setTag(null);
                binding.description.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException("The tag for item_combo_cancel_tag is invalid. Received: " + tag);
        }
        case  282: {
            if ("layout/item_combo_city_0".equals(tag)) {
                // Four slots: index 0 is the root LinearLayout and indexes 1 to 3 are the
                // container, name and button. All four had tags, so all four are cleared below.
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
                TextView cityName = (TextView) bindings[2];
                AppCompatButton selectButton = (AppCompatButton) bindings[3];
                LinearLayout cityContainer = (LinearLayout) bindings[1];
                CityBinding2 binding = new CityBinding2(bindingComponent, view, cityName, selectButton, cityContainer);
                binding.mDirtyFlags = -1L;
                ((TextView) binding.cityName).setTag(null);
                ((AppCompatButton) binding.selectButton).setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                ((LinearLayout) binding.cityContainer).setTag(null);
                binding.setRootTag(view);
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
                return new VehicleSlideBinding2(view, bindingComponent);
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
                return new ZoneTypeBinding2(view, bindingComponent);
            }
            throw new IllegalArgumentException("The tag for item_factors_modal is invalid. Received: " + tag);
        case  292:
            if ("layout/item_factors_time_0".equals(tag)) {
                return new ZoneTypeBinding3(view, bindingComponent);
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
                DashboardJetpack jetpack = (DashboardJetpack) ViewDataBinding.mapBindings(bindingComponent, view, 1, null,
                        null)[0];
                ItemFeatureJetpackBinding binding = new ItemFeatureJetpackBinding(bindingComponent, view, jetpack);
                binding.mDirtyFlags = -1L;
                ((DashboardJetpack) binding.dashboard).setTag(null);
                binding.setRootTag(view);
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
                Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
                DashboardStackLarge stackLarge = (DashboardStackLarge) bindings[1];
                ItemFeatureStackLargeBinding binding = new ItemFeatureStackLargeBinding(bindingComponent, view, stackLarge);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                ((DashboardStackLarge) binding.stackLarge).setTag(null);
                binding.setRootTag(view);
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
    return (String) BrIdLookup.strings.get(id);
  }
}

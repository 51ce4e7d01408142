package br.com.dormerix.zonaazul;

import app.databinding.AddressSearchBinding;
import app.databinding.AddressSearchBinding2;
import app.databinding.BalanceBadgeBinding;
import app.databinding.CRLVOptionBinding;
import app.databinding.CarPartReviewBinding2;
import app.databinding.CarPartReviewItemBinding;
import app.databinding.CheckIndicatorBinding;
import app.databinding.CityBinding3;
import app.databinding.CrlvOptionBinding2;
import app.databinding.DashboardProductBinding;
import app.databinding.DiscountItemBinding;
import app.databinding.FeatureWelcomeBinding;
import app.databinding.FieldOptionBinding;
import app.databinding.FieldPropertyChoiceBinding;
import app.databinding.FineAppealItemBinding;
import app.databinding.FineItemBinding;
import app.databinding.FormOptionBinding3;
import app.databinding.FuelPillBinding;
import app.databinding.FuelTypePillBinding;
import app.databinding.FuelingItemBinding;
import app.databinding.GasStationBrandBinding;
import app.databinding.HeaderTaxesBinding;
import app.databinding.HelpItemBinding;
import app.databinding.HistoryAdditionalInfoBindingImpl;
import app.databinding.ImageBindingImpl;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextBinding2;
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
import app.databinding.RadioButtonBinding2;
import app.databinding.RadioButtonBrandBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerViewBinding3;
import app.databinding.SelectableLabelBinding;
import app.databinding.SubmenuBinding;
import app.databinding.SupportCenterItemBinding;
import app.databinding.SuspendedAccountBinding;
import app.databinding.TaxDebitInfoBindingImpl;
import app.databinding.TaxDebitInfoBinding2;
import app.databinding.TaxDebitInfoBinding3;
import app.databinding.TollItemBinding;
import app.databinding.VehicleBrandBinding3;
import app.databinding.VehicleExchangeBinding;
import app.databinding.VehicleFundsBinding;
import app.databinding.VehicleItemBinding;
import app.databinding.VehicleItemBinding2;
import app.databinding.VehicleModelYearBinding;
import app.databinding.VehiclePriceYearBindingImpl;
import app.databinding.VehicleSearchBindingImpl;
import app.databinding.VehicleTaxesBinding3;
import app.databinding.VehicleTaxesBinding4;
import app.databinding.VehicleVersionBinding;
import app.databinding.VehicleVersionItemBinding;
import app.databinding2.LayoutLookup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Maps generated layout resource ids to binder classes for data-binding layouts. Each layout gets
 * a local index from 1 to 395 in `layoutIds`. `getDataBinder` dispatches on that index. It also
 * checks the root view's tag, so a view inflated from a different layout variant is never bound
 * with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to its local index, starting at 1. A missing key reads as 0, which
   * is why callers test for `> 0` rather than `>= 0`. The initial capacity of 395 equals the
   * highest local index, so filling the table needs no resize.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(395);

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
          return createBindingForLayout(mapperComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createDataBinder(mapperComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindLayoutByTag(mapperComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBinding(mapperComponent, view, localizedLayoutId, tag);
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
                return new FormOptionBinding3(view, mapperComponent);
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
                return new VehicleTaxesBinding3(view, mapperComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 3, null, null);
                AddressSearchBinding2 binding = new AddressSearchBinding2(mapperComponent, view, ((TextView) bindings[2])
                , ((TextView) bindings[1]));
                // Setting every bit of the dirty mask makes the first pending-binding pass
                // evaluate all expressions, not only the ones changed later.
                binding.mDirtyFlags = -1L;
                // Clearing the tags that `mapBindings` used keeps those internal markers from
                // staying on the views once the binding owns them.
                binding.titleText.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.subtitleText.setTag(null);
                // Attaching the binding to the root lets the binding be looked up again from the
                // view later, instead of being created a second time.
                binding.setRootTag(view);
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
                return new CarPartReviewBinding2(view, mapperComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 3, null, null);
                AddressSearchBinding binding = new AddressSearchBinding(mapperComponent, view, ((TextView) bindings[2])
                , ((TextView) bindings[1]));
                binding.mDirtyFlags = -1L;
                binding.titleText.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                // This view is the only one here that keeps a plain tag, "street_address", instead
                // of having its tag cleared. Code elsewhere may look it up by that value, so it
                // should not be reset to null.
                binding.streetAddressText.setTag("street_address");
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_search_address is invalid. Received: " + tag);
            }
            case 348: {
              if ("layout/item_search_city_0".equals(tag)) {
                // Two tagged views: the root in slot 0 and one text view in slot 1.
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 2, null, null);
                CityBinding3 binding = new CityBinding3(mapperComponent, view, ((TextView) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                ((TextView) binding.nameView).setTag(null);
                binding.setRootTag(view);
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
                return new TaxDebitInfoBinding3(view, mapperComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 2, null, null);
                FieldPropertyChoiceBinding binding = new FieldPropertyChoiceBinding(mapperComponent, view, ((TextView) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                ((TextView) binding.optionText).setTag(null);
                binding.setRootTag(view);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 2, null, null);
                InputFieldBinding binding = new InputFieldBinding(mapperComponent, view, ((TextInputEditText) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                binding.textInput.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 2, null, VehicleSearchBindingImpl.sIncludes);
                // Only checks the view type; the binding does not keep this view
                AppCompatTextView label = (AppCompatTextView) bindings[1];
                // The trailing 0 is passed straight to the constructor. The views mapped above,
                // apart from the root, are not handed to this binding.
                VehicleSearchBindingImpl binding = new VehicleSearchBindingImpl(mapperComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 4, null, null);
                ItemUploadFrameBinding binding = new ItemUploadFrameBinding(mapperComponent, view, ((ImageView) bindings[2])
                , ((ProgressBar) bindings[1])
                , ((ImageView) bindings[3])
                );
                binding.mDirtyFlags = -1L;
                ((ImageView) binding.actionImage).setTag(null);
                ((ProgressBar) binding.progress).setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                ((ImageView) binding.previewImage).setTag(null);
                binding.setRootTag(view);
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
                return new VehicleItemBinding2(view, mapperComponent);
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
                return new VehicleBrandBinding3(view, mapperComponent);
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
                return new CrlvOptionBinding2(view, mapperComponent);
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
                return new VehicleTaxesBinding4(view, mapperComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 3, null, ImageTextBinding.sIncludes);
                // Only checks the view type; the binding does not keep this view
                TextView label = (TextView) bindings[1];
                ImageTextBinding binding = new ImageTextBinding(mapperComponent, view, ((ImageView) bindings[2])
                , ((RelativeLayout) bindings[0]));
                binding.mDirtyFlags = -1L;
                binding.clusterView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for marker_cluster is invalid. Received: " + tag);
            }
            case 389: {
              if ("layout/marker_cluster_lollipop_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 3, null, ImageTextBinding2.sIncludes);
                // Only check the view types; the binding does not keep these views
                TextView label = (TextView) bindings[1];
                ImageView icon = (ImageView) bindings[2];
                ImageTextBinding2 binding = new ImageTextBinding2(mapperComponent, view, 0);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for marker_cluster_lollipop is invalid. Received: " + tag);
            }
            case 390: {
              if ("layout/radio_button_0".equals(tag)) {
                return new RadioButtonBinding2(view, mapperComponent);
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
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 3, null, SuspendedAccountBinding.sIncludes);
                SuspendedAccountBinding binding = new SuspendedAccountBinding(view, ((TextView) bindings[1])
                , ((AppCompatButton) bindings[2])
                , mapperComponent);
                binding.mDirtyFlags = -1L;
                binding.messageView.setTag(null);
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for suspended_account is invalid. Received: " + tag);
            }
            case 394: {
              if ("layout/view_balance_group_0".equals(tag)) {
                // The root `RelativeLayout` in slot 0 has its tag cleared. The single child list
                // view in slot 1 is handed to the binding.
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 2, null, RecyclerListBinding.sIncludes);
                RecyclerListBinding binding = new RecyclerListBinding(mapperComponent, view, ((RecyclerView) bindings[1])
                );
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_balance_group is invalid. Received: " + tag);
            }
            case 395: {
              if ("layout/view_parts_group_0".equals(tag)) {
                // With a count of 1 the only tagged view is the root itself. Slot 0 is therefore
                // both the root and the list view the binding keeps.
                Object[] bindings = ViewDataBinding.mapBindings(mapperComponent, view, 1, null, null);
                RecyclerViewBinding3 binding = new RecyclerViewBinding3(mapperComponent, view, ((RecyclerView) bindings[0])
                );
                binding.mDirtyFlags = -1L;
                binding.recyclerView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_parts_group is invalid. Received: " + tag);
            }
          }
          // An index in group 7 with no case here falls through to null as well.
          break;
        }
      }
    }
    // Reached for ids with no local index and for indices with no case in their group. Group
    // numbers above 7 also end up here, because the outer switch has no default branch.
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

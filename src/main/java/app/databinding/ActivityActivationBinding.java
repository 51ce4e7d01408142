/*
 * Every setter stores its value, ORs one dirty bit and requests a rebind. The bits are 1 confirm,
 * 2 zone index, 4 options, 8 loading, 16 prepare location, 32 vehicle, 64 summary, 128 zone type
 * and 256 full. executeBindings copies and clears the bits, then redraws only the views whose mask
 * matches. The confirm, options, loading and prepare-location bits are recorded, but no view in
 * executeBindings reads them. Four included layouts are attached as child bindings and executed at
 * the end of every pass.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.ActivationOptions;
import br.com.dormerix.zonaazul.model.PrepareLocation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_activation layout into the views that ActivationBinding holds. The setters keep the values for the
 * screen to read; the summary is drawn in the summary text, the vehicle's plate in the vehicle selector, and the chosen
 * zone type's price for the chosen quantity (zone index + 1) in the price text.
 */
public class ActivityActivationBinding extends ActivationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The app bar (24), the summary (3), the header's vehicle selector (36) and the zone info (40)
    // are <include>s, each bound into its own binding, in the layout's order (the app bar on top).
    sIncludes = new ViewDataBinding.IncludedLayouts(74);
    // The three arrays run in parallel: the i-th tag, slot and layout resource describe one
    // include. For example, content_activation_summary fills slot 3 with an
    // ActivationSummaryBinding.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_activation", "content_activation_summary", "include_activation_vehicle", "include_zone_info"},
        new int[] {24, 3, 36, 40},
        new int[] {R.layout.toolbar_activation, R.layout.content_activation_summary, R.layout.include_activation_vehicle, R.layout.include_zone_info});
    // Slots 0, 3, 24, 36 and 40 are absent from this map: 0 is the root, and the others are filled
    // by the includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activation_container, 1);
    sViewsWithIds.put(R.id.banner_layout, 2);
    sViewsWithIds.put(R.id.details_container, 4);
    sViewsWithIds.put(R.id.duration_container, 5);
    sViewsWithIds.put(R.id.end_time_container, 6);
    sViewsWithIds.put(R.id.error_text, 7);
    sViewsWithIds.put(R.id.dialog_layout, 8);
    sViewsWithIds.put(R.id.footer_divider, 9);
    sViewsWithIds.put(R.id.footer_text, 10);
    sViewsWithIds.put(R.id.header_container, 11);
    sViewsWithIds.put(R.id.header_layout, 12);
    sViewsWithIds.put(R.id.info_layout, 13);
    sViewsWithIds.put(R.id.location_container, 14);
    sViewsWithIds.put(R.id.location_text, 15);
    sViewsWithIds.put(R.id.payment_container, 16);
    sViewsWithIds.put(R.id.options_layout, 17);
    sViewsWithIds.put(R.id.options_title, 18);
    sViewsWithIds.put(R.id.payment_layout, 19);
    sViewsWithIds.put(R.id.payment_text, 20);
    sViewsWithIds.put(R.id.price_text, 21);
    sViewsWithIds.put(R.id.loading_view, 22);
    sViewsWithIds.put(R.id.pricing_section, 23);
    sViewsWithIds.put(R.id.rule_container, 25);
    sViewsWithIds.put(R.id.separator, 26);
    sViewsWithIds.put(R.id.schedule_container, 27);
    sViewsWithIds.put(R.id.schedule_layout, 28);
    sViewsWithIds.put(R.id.schedule_text, 29);
    sViewsWithIds.put(R.id.subtitle_text, 30);
    sViewsWithIds.put(R.id.summary_layout, 31);
    sViewsWithIds.put(R.id.summary_text, 32);
    sViewsWithIds.put(R.id.scroll_view, 33);
    sViewsWithIds.put(R.id.progress_layout, 34);
    sViewsWithIds.put(R.id.terms_container, 35);
    sViewsWithIds.put(R.id.vehicle_container, 37);
    sViewsWithIds.put(R.id.vehicle_layout, 38);
    sViewsWithIds.put(R.id.validity_text, 39);
    sViewsWithIds.put(R.id.bottom_container, 41);
    sViewsWithIds.put(R.id.banner_text, 42);
    sViewsWithIds.put(R.id.legal_layout, 43);
    sViewsWithIds.put(R.id.vehicle_section, 44);
    sViewsWithIds.put(R.id.content_layout, 45);
    sViewsWithIds.put(R.id.footer_layout, 46);
    sViewsWithIds.put(R.id.zone_text, 47);
    sViewsWithIds.put(R.id.actions_layout, 48);
    sViewsWithIds.put(R.id.main_layout, 49);
    sViewsWithIds.put(R.id.button_layout, 50);
    sViewsWithIds.put(R.id.plate_text, 51);
    sViewsWithIds.put(R.id.vehicle_sheet, 52);
    sViewsWithIds.put(R.id.schedule_warning_text, 53);
    sViewsWithIds.put(R.id.confirm_text, 54);
    sViewsWithIds.put(R.id.zone_index, 55);
    sViewsWithIds.put(R.id.zone_types_empty_layout, 56);
    sViewsWithIds.put(R.id.location_layout, 57);
    sViewsWithIds.put(R.id.zone_type_text, 58);
    sViewsWithIds.put(R.id.options_container, 59);
    sViewsWithIds.put(R.id.schedule_warning_layout, 60);
    sViewsWithIds.put(R.id.error_button, 61);
    sViewsWithIds.put(R.id.action_button, 62);
    sViewsWithIds.put(R.id.bottom_button, 63);
    sViewsWithIds.put(R.id.bottom_panel, 64);
    sViewsWithIds.put(R.id.content_view, 65);
    sViewsWithIds.put(R.id.header_view, 66);
    sViewsWithIds.put(R.id.loading_indicator, 67);
    sViewsWithIds.put(R.id.map_container, 68);
    sViewsWithIds.put(R.id.map_spacer, 69);
    sViewsWithIds.put(R.id.next_button, 70);
    sViewsWithIds.put(R.id.payment_type_view, 71);
    sViewsWithIds.put(R.id.progress, 72);
    sViewsWithIds.put(R.id.subtitle_view, 73);
    sViewsWithIds.put(R.id.resize_container, 74);
    sViewsWithIds.put(R.id.content_container, 75);
  }

  /**
   * Starts at -1 so every bit is set until invalidateAll narrows it to the full-rebind bit 256.
   */
  private long mDirtyFlags = -1L;

  public ActivityActivationBinding(View root, DataBindingComponent bindingComponent) {
    // The 76-slot array holds the root at 0 and the id and include slots from 1 to 75.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
  }

  private ActivityActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 42 go to the base constructor in its parameter order. A mismatched index throws
    // ClassCastException while inflating.
    super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (ActivationSummaryBinding) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[8], (View) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (RelativeLayout) bindings[12], (RelativeLayout) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[15], (RelativeLayout) bindings[16], (View) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (LoadingView) bindings[22], (TextView) bindings[23], (ActivationToolbarBinding) bindings[24], (LinearLayout) bindings[25], (View) bindings[26], (LinearLayout) bindings[27], (LinearLayout) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (RelativeLayout) bindings[31], (TextView) bindings[32], (ScrollView) bindings[33], (RelativeLayout) bindings[34], (LinearLayout) bindings[35], (ActivationVehicleBinding) bindings[36], (ConstraintLayout) bindings[37], (LinearLayout) bindings[38], (TextView) bindings[39], (ZoneInfoBinding) bindings[40], (RelativeLayout) bindings[41], (TextView) bindings[42]);
    // setContainedBinding makes each included binding route its rebind requests through this
    // binding, so the child binding executes within this binding's pass.
    setContainedBinding(this.contentSummary);
    setContainedBinding(this.toolbar);
    setContainedBinding(this.vehicleSelector);
    setContainedBinding(this.zoneInfo);
    // The vehicle selector's row (ParkingClickListener kind 1, the vehicles' sheet) shows the vehicle's plate.
    this.rootLayout = this.vehicleSelector.content;
    // Slots 43 to 75 are assigned straight to fields after super instead of being passed to the
    // base constructor.
    this.legalLayout = (View) bindings[43];
    this.vehicleSection = (View) bindings[44];
    this.contentLayout = (View) bindings[45];
    this.footerLayout = (View) bindings[46];
    this.zoneText = (TextView) bindings[47];
    this.actionsLayout = (View) bindings[48];
    this.mainLayout = (View) bindings[49];
    this.buttonLayout = (View) bindings[50];
    this.plateText = (TextView) bindings[51];
    this.vehicleSheet = (SelectVehicleBottomSheet) bindings[52];
    this.scheduleWarningText = (TextView) bindings[53];
    this.confirmText = (TextView) bindings[54];
    this.zoneTypesEmptyLayout = (View) bindings[56];
    this.locationLayout = (View) bindings[57];
    this.zoneTypeText = (TextView) bindings[58];
    this.optionsContainer = (View) bindings[59];
    this.scheduleWarningLayout = (View) bindings[60];
    this.errorButton = (View) bindings[61];
    this.actionButton = (View) bindings[62];
    this.bottomButton = (View) bindings[63];
    this.bottomPanel = (View) bindings[64];
    this.contentView = (View) bindings[65];
    this.headerView = (View) bindings[66];
    this.loadingIndicator = (View) bindings[67];
    this.mapContainer = (View) bindings[68];
    this.mapSpacer = (View) bindings[69];
    this.nextButton = (View) bindings[70];
    this.paymentTypeView = (TextView) bindings[71];
    this.progress = (LoadingView) bindings[72];
    this.subtitleView = (TextView) bindings[73];
    this.resizeContainer = (View) bindings[74];
    this.contentContainer = (View) bindings[75];
    setRootTag(root);
    // Sets the full-rebind bit so the first pass draws the summary, the plate and the price.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 256 is part of every mask tested in executeBindings.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own bits count, not those of its included bindings.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Five variable ids are routed, and an unknown id returns false. confirmEnabled, zoneIndex and
    // activationOptions have no id here and are reached only by calling their setters.
    if (132 == variableId) {
      setLoading((Boolean) variable);
      return true;
    }
    if (172 == variableId) {
      setPrepareLocation((PrepareLocation) variable);
      return true;
    }
    if (252 == variableId) {
      setVehicle((Vehicle) variable);
      return true;
    }
    if (221 == variableId) {
      setSummary((Spanned) variable);
      return true;
    }
    if (267 == variableId) {
      setZoneType((ZoneType) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setConfirmEnabled(Boolean confirmEnabled) {
    // Unlike the id-backed setters, this one sends no notifyPropertyChanged; it only marks bit 1
    // and requests a rebind.
    this.mConfirmEnabled = confirmEnabled;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    super.requestRebind();
  }

  @Override
  public void setZoneIndex(int zoneIndex) {
    // The index feeds the price as a quantity of zoneIndex + 1. Bit 2 is in the price mask, so
    // changing it redraws the price.
    this.mZoneIndex = zoneIndex;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    super.requestRebind();
  }

  @Override
  public void setActivationOptions(ActivationOptions activationOptions) {
    // Bit 4 is recorded, but no mask in executeBindings includes it.
    this.mActivationOptions = activationOptions;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    super.requestRebind();
  }

  @Override
  public void setLoading(Boolean loading) {
    // Bit 8 is recorded and observers are notified under id 132; no view here reads the loading
    // value.
    this.mLoading = loading;
    synchronized (this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(132);
    super.requestRebind();
  }

  @Override
  public void setPrepareLocation(PrepareLocation prepareLocation) {
    // Bit 16 is recorded; no view in executeBindings reads the prepare location.
    this.mPrepareLocation = prepareLocation;
    synchronized (this) {
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(172);
    super.requestRebind();
  }

  @Override
  public void setVehicle(Vehicle vehicle) {
    // Bit 32 is in the plate mask 0x120, so the plate is redrawn on the next pass.
    this.mVehicle = vehicle;
    synchronized (this) {
      mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(252);
    super.requestRebind();
  }

  @Override
  public void setSummary(Spanned summary) {
    this.mSummary = summary;
    synchronized (this) {
      mDirtyFlags |= 64L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  public void setZoneType(ZoneType zoneType) {
    // Bit 128 is in the price mask 0x182.
    this.mZoneType = zoneType;
    synchronized (this) {
      mDirtyFlags |= 128L;
    }
    notifyPropertyChanged(267);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear happen under one lock. A setter during the pass sets a new bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The summary (bit 64, or a full rebind, bit 256) is drawn in the summary text.
    if ((dirtyFlags & 0x140L) != 0L) {
      summaryText.setText(mSummary);
    }
    if ((dirtyFlags & 0x120L) != 0L) {
      // A null vehicle clears the plate text in the included selector's plateView.
      vehicleSelector.plateView.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
    }
    // The zone type (128), the zone index (2) or a full rebind: the price as ItemFactorsListBinding shows it.
    if ((dirtyFlags & 0x182L) != 0L && mZoneType != null) {
      // Example: zoneIndex 0 gives quantity 1, which is looked up under the key "1".
      int quantity = mZoneIndex + 1;
      java.util.Map<String, Float> priceTable = mZoneType.getPriceTable();
      // With a price table, zoneIndex 2 reads key "3", and a missing key yields null. Without a
      // table, a price of 2.0 and zoneIndex 2 give 6.0, and a null price yields null. Any null is
      // handed to formatReal. A null zone type skips this block and leaves the last price shown.
      Float price = priceTable != null ? priceTable.get(String.valueOf(quantity))
          : (mZoneType.getPrice() != null ? mZoneType.getPrice() * quantity : null);
      priceText.setText(PriceFormatter.formatReal(price));
    }
    // The pending order's action (ParkingClickListener kind 0) shows only while the vehicle has a pending order.
    actionsLayout.setVisibility(Boolean.TRUE.equals(mHasPendingOrder) ? View.VISIBLE : View.GONE);
    // Included bindings run after this binding's own views on every pass, whichever bits were
    // dirty.
    executeBindingsOn(contentSummary);
    executeBindingsOn(toolbar);
    executeBindingsOn(vehicleSelector);
    executeBindingsOn(zoneInfo);
  }
}

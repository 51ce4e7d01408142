/*
 * Holds the view references and bound state for an activation screen layout, as an abstract
 * data-binding base whose concrete subclass supplies most setters. The constructor receives the
 * fixed views and nested bindings and stores them, and a second group of public view fields is
 * filled in afterwards by the subclass. Bound values live in the m-prefixed fields. Most setters
 * are abstract. setSubtitle writes its text straight into subtitleView. The pending-order and
 * multiple-zone-type setters store the value and ask the framework for a rebind, leaving the view
 * update to the subclass's executeBindings.
 */
package app.databinding;

import android.text.Spanned;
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
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ActivationBinding extends ViewDataBinding {
  // The final fields below are assigned once in the constructor and never reassigned. The fields
  // typed as other bindings (contentSummary, toolbar, vehicleSelector, zoneInfo) are included
  // layouts with their own binding objects.
  public final LinearLayout activationContainer;

  public final LinearLayout bannerLayout;

  public final ActivationSummaryBinding contentSummary;

  public final LinearLayout detailsContainer;

  public final LinearLayout durationContainer;

  public final LinearLayout endTimeContainer;

  public final TextView errorText;

  public final RelativeLayout dialogLayout;

  public final View footerDivider;

  public final TextView footerText;

  public final LinearLayout headerContainer;

  public final RelativeLayout headerLayout;

  public final RelativeLayout infoLayout;

  public final LinearLayout locationContainer;

  public final TextView locationText;

  public final RelativeLayout paymentContainer;

  public final View optionsLayout;

  public final TextView optionsTitle;

  public final LinearLayout paymentLayout;

  public final TextView paymentText;

  public final TextView priceText;

  public final LoadingView loadingView;

  public final TextView pricingSection;

  public final ActivationToolbarBinding toolbar;

  public final LinearLayout ruleContainer;

  public final View separator;

  public final LinearLayout scheduleContainer;

  public final LinearLayout scheduleLayout;

  public final TextView scheduleText;

  public final TextView subtitleText;

  public final RelativeLayout summaryLayout;

  public final TextView summaryText;

  public final ScrollView scrollView;

  public final RelativeLayout progressLayout;

  public final LinearLayout termsContainer;

  public final ActivationVehicleBinding vehicleSelector;

  public final ConstraintLayout vehicleContainer;

  public final LinearLayout vehicleLayout;

  public final TextView validityText;

  public final ZoneInfoBinding zoneInfo;

  public final RelativeLayout bottomContainer;

  public final TextView bannerText;

  // Views looked up by the concrete binding after construction (ids legal_layout and later).
  public View rootLayout;
  public View legalLayout;
  public View vehicleSection;
  public View contentLayout;
  public View footerLayout;
  public TextView zoneText;
  public View actionsLayout;
  public View mainLayout;
  public View buttonLayout;
  public TextView plateText;
  public SelectVehicleBottomSheet vehicleSheet;
  public TextView scheduleWarningText;
  public TextView confirmText;
  public View zoneTypesEmptyLayout;
  public View locationLayout;
  public TextView zoneTypeText;
  public View optionsContainer;
  public View scheduleWarningLayout;
  public View errorButton;
  public View actionButton;
  public View bottomButton;
  public View bottomPanel;
  public View contentView;
  public View headerView;
  public View loadingIndicator;
  public View mapContainer;
  public View mapSpacer;
  public View nextButton;
  public TextView paymentTypeView;
  public LoadingView progress;
  public TextView subtitleView;
  // The container the runnable resizes and the content whose measured height it takes.
  public View resizeContainer;
  public View contentContainer;

  // These fields hold the state last handed to the binding. The boxed Boolean and object fields
  // start as null and stay null until something assigns them, so any code reading them sees null
  // before the matching setter runs.
  public int mZoneIndex;

  public ZoneType mZoneType;

  public ActivationOptions mActivationOptions;

  public PrepareLocation mPrepareLocation;

  public Vehicle mVehicle;

  public Spanned mSummary;

  public Boolean mConfirmEnabled;

  public Boolean mLoading;
  public Spanned mSubtitle;
  public Boolean mHasPendingOrder;
  public Boolean mHasMultipleZoneTypes;

  // Each view is assigned without checks in parameter order. Many parameters share a type
  // (LinearLayout, TextView, RelativeLayout), so a swapped argument would still compile but wire
  // the wrong view to a field.
  public ActivationBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout activationContainer, LinearLayout bannerLayout, ActivationSummaryBinding contentSummary,
      LinearLayout detailsContainer, LinearLayout durationContainer, LinearLayout endTimeContainer,
      TextView errorText, RelativeLayout dialogLayout, View footerDivider, TextView footerText,
      LinearLayout headerContainer, RelativeLayout headerLayout, RelativeLayout infoLayout,
      LinearLayout locationContainer, TextView locationText, RelativeLayout paymentContainer,
      View optionsLayout, TextView optionsTitle, LinearLayout paymentLayout,
      TextView paymentText, TextView priceText, LoadingView loadingView, TextView pricingSection,
      ActivationToolbarBinding toolbar, LinearLayout ruleContainer, View separator,
      LinearLayout scheduleContainer, LinearLayout scheduleLayout, TextView scheduleText,
      TextView subtitleText, RelativeLayout summaryLayout, TextView summaryText,
      ScrollView scrollView, RelativeLayout progressLayout, LinearLayout termsContainer,
      ActivationVehicleBinding vehicleSelector, ConstraintLayout vehicleContainer,
      LinearLayout vehicleLayout, TextView validityText, ZoneInfoBinding zoneInfo,
      RelativeLayout bottomContainer, TextView bannerText) {
    // The last argument makes ViewDataBinding reserve four slots for observable local fields,
    // meaning local field ids 0 to 3.
    super((Object) _bindingComponent, _root, 4);
    this.activationContainer = activationContainer;
    this.bannerLayout = bannerLayout;
    this.contentSummary = contentSummary;
    this.detailsContainer = detailsContainer;
    this.durationContainer = durationContainer;
    this.endTimeContainer = endTimeContainer;
    this.errorText = errorText;
    this.dialogLayout = dialogLayout;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.paymentContainer = paymentContainer;
    this.optionsLayout = optionsLayout;
    this.optionsTitle = optionsTitle;
    this.paymentLayout = paymentLayout;
    this.paymentText = paymentText;
    this.priceText = priceText;
    this.loadingView = loadingView;
    this.pricingSection = pricingSection;
    this.toolbar = toolbar;
    this.ruleContainer = ruleContainer;
    this.separator = separator;
    this.scheduleContainer = scheduleContainer;
    this.scheduleLayout = scheduleLayout;
    this.scheduleText = scheduleText;
    this.subtitleText = subtitleText;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.scrollView = scrollView;
    this.progressLayout = progressLayout;
    this.termsContainer = termsContainer;
    this.vehicleSelector = vehicleSelector;
    this.vehicleContainer = vehicleContainer;
    this.vehicleLayout = vehicleLayout;
    this.validityText = validityText;
    this.zoneInfo = zoneInfo;
    this.bottomContainer = bottomContainer;
    this.bannerText = bannerText;
  }

  // The setters left abstract here are implemented by the concrete binding for this layout.
  public abstract void setConfirmEnabled(Boolean confirmEnabled);

  public abstract void setZoneIndex(int zoneIndex);

  // This returns the stored mZoneIndex, not a value read from any view. It is 0 until mZoneIndex
  // is assigned.
  public int getZoneIndex() {
    return mZoneIndex;
  }

  public abstract void setActivationOptions(ActivationOptions activationOptions);

  public abstract void setLoading(Boolean loading);

  public abstract void setPrepareLocation(PrepareLocation prepareLocation);

  public abstract void setVehicle(Vehicle vehicle);

  public abstract void setSummary(Spanned summary);

  public abstract void setZoneType(ZoneType zoneType);

  // The subtitle is shown in subtitleView as soon as it is set; a null subtitle clears the text.
  public void setSubtitle(Spanned subtitle) {
    this.mSubtitle = subtitle;
    // No rebind is requested here, so the text changes immediately rather than on the next binding
    // pass. If subtitleView has not been assigned yet, the value is only kept in mSubtitle.
    if (subtitleView != null) {
      subtitleView.setText(subtitle);
    }
  }

  // This stores the flag, including null, and schedules executeBindings through requestRebind. The
  // views change on the next binding pass, not during this call.
  public void setHasPendingOrder(Boolean hasPendingOrder) {
    this.mHasPendingOrder = hasPendingOrder;
    requestRebind();
  }

  // This follows the same pattern as setHasPendingOrder: the boxed value is kept as given, and any
  // visible effect waits for the rebind.
  public void setHasMultipleZoneTypes(Boolean hasMultipleZoneTypes) {
    this.mHasMultipleZoneTypes = hasMultipleZoneTypes;
    requestRebind();
  }
}

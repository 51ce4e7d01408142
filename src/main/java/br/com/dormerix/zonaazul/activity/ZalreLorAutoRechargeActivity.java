/*
 * Manages automatic recharge of a toll tag's balance. It loads the vehicle's billing
 * configuration, lets the user pick a recharge option and a payment method, and saves that choice
 * back. Requests go out as EventBus events, and each @Subscribe handler acts only on the reply to
 * the request object it last posted, so replies to older requests are ignored. A plate lookup ends
 * in loadBillingConfiguration, which feeds applyBillingOptions, and then in handleTagStatus, which
 * can check again while the tag is processing. Child screens return through onActivityResult,
 * which passes chosen payment methods to onPaymentMethodChosen and saves through
 * requestBillingConfiguration, and the last chosen charge value is kept in shared preferences so
 * it can be reselected by value.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.BillingConfigurationBody;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DateUtils;
import br.com.jalravo.bhz.R;

import events.BillingConfigurationError;
import events.BillingConfigurationRequest;
import events.BillingConfigurationResponse;
import events.BillingConfigurationUpdateError;
import events.BillingConfigurationUpdateRequest;
import events.BillingConfigurationUpdateResponse;

import listeners.CheckedChangeListener;

import java.util.List;

import analytics.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.ActionListener;

import common.StringConcat;
import common.ZalreLorAutoRechargeRunnable;
import common.ResultRunnable;
import common.ZalreLorAutoRechargeClickListener;
import common.BaseActivity3;

import databinding.ActivityTollTagAutoRechargeBinding;

import features.FeatureChecker;

public class ZalreLorAutoRechargeActivity
  extends BaseActivity3
{
  public static final int DEFAULT_VALUE = 0;
  public ActivityTollTagAutoRechargeBinding binding;
  public ZalreLorBillingOptions selectedOption;
  /**
   * Last plate lookup posted; the onEvent handlers compare replies against this reference, so only
   * the newest lookup's reply is applied.
   */
  public BillingConfigurationRequest plateRequest;
  /**
   * Last save request posted; the update response and error handlers match replies against it by
   * reference in the same way.
   */
  public BillingConfigurationUpdateRequest billingRequest;
  public ZalreLorBillingConfiguration billingConfiguration;
  /**
   * Set whenever code flips the auto-recharge switch itself; while it is true,
   * loadBillingConfiguration stops reapplying the server's option list over the current selection.
   */
  public boolean selectionChanged;
  public PaymentMethod paymentMethod;
  public TaxDebitOrder lastOrder;
  /**
   * Status shown to the user (blocked, rejected, pending or payment rejected); null when nothing
   * is pending.
   */
  public String pendingStatus;
  /**
   * True only until the first applyBillingOptions call finishes.
   */
  public boolean initialLoad = true;

  @Override
  public final void fetchPlate(boolean showLoading)
  {
    // With no vehicle there is no plate to query, so nothing is posted and the loader is left as
    // it was.
    if (this.vehicle == null) {
      return;
    }
    if (showLoading) {
      this.binding.loadingView.show();
    }
    String str = this.vehicle.getRegistrationPlate();
    BillingConfigurationRequest request = new BillingConfigurationRequest();
    request.plate = str;
    // Stored before posting so the response handlers can match the reply by identity.
    this.plateRequest = request;
    EventBus.getDefault().post(this.plateRequest);
  }

  @Override
  public final void onOrderResult(int resultType, Intent data)
  {
    if (data == null) {
      return;
    }
    // Result type 5 with the canceled flag drops the pending order from both the stored
    // configuration and the view, then hands the intent on to handleOrderIntent.
    if (resultType == 5)
    {
      if (data.getBooleanExtra("canceled", false))
      {
        ZalreLorBillingConfiguration configuration = this.billingConfiguration;
        if (configuration != null)
        {
          configuration.setPendingOrder(null);
          this.binding.setPendingOrder(null);
        }
        this.pendingStatus = null;
        this.binding.setTagStatus(null);
      }
      handleOrderIntent(data);
      return;
    }
    // For any other result type, the two flags go to a ResultRunnable that runs 300 ms later, and
    // the configuration is reloaded without showing the loader.
    boolean brandAmbassador = data.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false);
    boolean nps = data.getBooleanExtra("ORDER_NPS", false);
    DelayUtils.runDelayed(this, new ResultRunnable(this, brandAmbassador, nps, 0), 300L, false);
    fetchPlate(false);
  }

  public final void applyBillingOptions(List<ZalreLorBillingOptions> paramList)
  {
    boolean enabled = false;
    // An option counts as active only when a payment method is known and the list is non-empty;
    // the first option is the default until one marked selected is found.
    if ((this.paymentMethod != null) && (paramList != null) && (paramList.size() > 0))
    {
      this.selectedOption = paramList.get(0);
      for (ZalreLorBillingOptions localZalreLorBillingOptions : paramList)
      {
        if (localZalreLorBillingOptions.getSelected())
        {
          // On the first load, a server-selected option turns the switch on from code, so
          // selectionChanged is raised along with it.
          if (this.initialLoad) {
            this.selectionChanged = true;
          }
          this.selectedOption = localZalreLorBillingOptions;
          this.binding.billingOptionView.setEnabled(true);
          this.binding.autoRechargeSwitch.setChecked(true);
          enabled = true;
          break;
        }
      }
    }
    // With no active option, the charge value saved by updateSummary is matched exactly against
    // each option. For example, a saved 50.0 reselects the option that charges 50.0, while the
    // default 0.0 used when nothing was saved usually matches none and leaves selectedOption
    // unchanged.
    if (!enabled)
    {
      Float f = getApplicationContext().getSharedPreferences("PREFS_UTILS", 0).getFloat("TOLL_TAG_BILLING_SELECTED_VALUE", 0.0F);
      if (paramList != null)
      {
        for (ZalreLorBillingOptions localZalreLorBillingOptions : paramList)
        {
          if (localZalreLorBillingOptions.getChargeValue().equals(f))
          {
            this.selectedOption = localZalreLorBillingOptions;
            break;
          }
        }
      }
    }
    // Passing false only refreshes the summary and the saved value; no save request is sent.
    updateSummary(false);
    this.binding.setAutoRechargeEnabled(enabled);
    // The analytics screen name follows the enabled state and is tracked on every call.
    this.screenName = AnalyticsHelper.buildScreenName(null,
        enabled ? R.string.screen_toll_tag_auto_recharge_enabled : R.string.screen_toll_tag_auto_recharge_disabled,
        this);
    AnalyticsHelper.getInstance(this).trackScreen(this, this.screenName);
    this.initialLoad = false;
  }

  public final void handleTagStatus()
  {
    String tagStatus;
    // The status comes from the configuration's tag status first, then from the last order's
    // status, and falls back to OPEN, which reaches the default branch and only hides the loader.
    if ((this.billingConfiguration != null) && (this.billingConfiguration.getTagStatus() != null)) {
      tagStatus = this.billingConfiguration.getTagStatus();
    } else if ((this.lastOrder != null) && (this.lastOrder.getStatus() != null)) {
      tagStatus = this.lastOrder.getStatus();
    } else {
      tagStatus = "OPEN";
    }
    // Any earlier pending status is cleared before the switch, so a status stays visible only when
    // one of the branches below sets it again.
    this.pendingStatus = null;
    this.binding.setTagStatus(null);
    switch (tagStatus)
    {
    case "PAYMENT_APPROVED":
      this.binding.loadingView.hide();
      // An approved payment reloads the options and payment method from the current configuration.
      loadBillingConfiguration();
      return;
    case "BILLING_CONFIGURATION_REJECTED":
    case "BLOCKED":
      this.binding.loadingView.hide();
      // A rejected or blocked configuration forces auto-recharge off in the view as well as
      // showing the status.
      this.binding.setAutoRechargeEnabled(Boolean.FALSE);
      this.pendingStatus = tagStatus;
      this.binding.setTagStatus(tagStatus);
      return;
    case "PENDING":
    case "PAYMENT_REJECTED":
      this.binding.loadingView.hide();
      this.pendingStatus = tagStatus;
      this.binding.setTagStatus(tagStatus);
      return;
    // Unlike the other branches, this one leaves the loader visible, and the next check runs 2500
    // ms later.
    case "PROCESSING":
      // Poll again while the tag is still being processed
      DelayUtils.runDelayed(this, new ZalreLorAutoRechargeRunnable(this, 0), 2500L, false);
      return;
    default:
      this.binding.loadingView.hide();
      return;
    }
  }

  public final void openOptions()
  {
    // The options screen is told it is updating when the configuration already has a payment
    // method. It receives the configuration and the current option, and its result comes back
    // under request code 102.
    boolean update = (this.billingConfiguration != null) && (this.billingConfiguration.getPaymentMethod() != null);
    Intent localIntent = new Intent(this, ZalreLorAutoRechargeOptionsActivity.class);
    localIntent.putExtra("update", update);
    localIntent.putExtra("zalreLorBillingConfiguration", this.billingConfiguration);
    localIntent.putExtra("selectedOption", this.selectedOption);
    startActivityForResult(localIntent, 102);
    overrideModalEnterTransition();
  }

  public final void openPaymentMethods()
  {
    Intent localIntent = new Intent(this, SelectPaymentMethodActivity.class);
    // Its result is read back under 321, where onPaymentMethodChosen reads BILLING_OPTION and
    // BILLING_OPTION_CHECKED from the returned MARKET_PLACE_ITEM_BUNDLE.
    localIntent.putExtra("paymentType", "TAG");
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("BILLING_OPTION", this.selectedOption);
    localBundle.putBoolean("BILLING_OPTION_CHECKED", true);
    localIntent.putExtra("MARKET_PLACE_ITEM_BUNDLE", localBundle);
    startActivityForResult(localIntent, 321);
    overrideEnterTransition();
  }

  public final void updateSummary(boolean paramBoolean)
  {
    if (this.selectedOption != null)
    {
      // The minimum balance that triggers a recharge is formatted as currency, colored white in
      // dark mode and dark grey otherwise, and then rendered from HTML.
      Spanned spanned = Html.fromHtml(String.format(StringConcat.concat("Ser\u00e1 feita uma nova recarga quando o saldo chegar a <font color='",
          FeatureChecker.isDarkMode(this) ? "#FFFFFF" : "#27262C", "'>%s</font>."),
          DateUtils.formatCurrency(this.selectedOption.getMinBalance(), false)));
      this.binding.setSummary(spanned);
      this.binding.setBillingOption(this.selectedOption);
      // The charge value is saved so that applyBillingOptions and requestBillingConfiguration can
      // find this option again by value.
      Float localFloat = this.selectedOption.getChargeValue();
      SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("PREFS_UTILS", 0).edit();
      editor.putFloat("TOLL_TAG_BILLING_SELECTED_VALUE", localFloat);
      editor.apply();
    }
    // With true, the switch is forced on, with selectionChanged raised first, and the selection is
    // saved to the server.
    if (paramBoolean)
    {
      if (!this.binding.autoRechargeSwitch.isChecked())
      {
        this.selectionChanged = true;
        this.binding.autoRechargeSwitch.setChecked(true);
      }
      requestBillingConfiguration(true);
    }
  }

  public final void requestBillingConfiguration(boolean paramBoolean)
  {
    // The save request carries the current payment method id and, only when enabling, an option
    // id; with false the body carries a null option id.
    PaymentMethod method = this.paymentMethod;
    Long optionId = null;
    Long methodId = method != null ? Long.valueOf(method.getId()) : null;
    ZalreLorBillingOptions options = this.selectedOption;
    if ((options != null) && (paramBoolean)) {
      optionId = options.getId();
    }
    // When enabling, the option whose charge value equals the saved one replaces the selected
    // option's id, and if several options match, the last one wins. For example, a selected option
    // with id 7 but a saved value that matches option 9 sends 9.
    Float f = getApplicationContext().getSharedPreferences("PREFS_UTILS", 0).getFloat("TOLL_TAG_BILLING_SELECTED_VALUE", 0.0F);
    if (paramBoolean)
    {
      ZalreLorBillingConfiguration configuration = this.billingConfiguration;
      if ((configuration != null) && (configuration.getBillingConfigurationOptions() != null))
      {
        for (ZalreLorBillingOptions localZalreLorBillingOptions : this.billingConfiguration.getBillingConfigurationOptions())
        {
          if (localZalreLorBillingOptions.getChargeValue().equals(f)) {
            optionId = localZalreLorBillingOptions.getId();
          }
        }
      }
    }
    // Shown here and hidden again either by the update response path through handleTagStatus or by
    // the update error handler.
    this.binding.loadingView.show();
    BillingConfigurationBody localBillingConfigurationBody = new BillingConfigurationBody(optionId, methodId);
    BillingConfigurationUpdateRequest request = new BillingConfigurationUpdateRequest();
    request.body = localBillingConfigurationBody;
    this.billingRequest = request;
    EventBus.getDefault().post(this.billingRequest);
  }

  public final void onPaymentMethodChosen(PaymentMethod paramPaymentMethod, Bundle paramBundle)
  {
    boolean checked = false;
    // The bundle replaces selectedOption even when it holds no option. The option counts as
    // checked only if the bundle says so and a payment method was given.
    if (paramBundle != null)
    {
      this.selectedOption = (ZalreLorBillingOptions) paramBundle.getParcelable("BILLING_OPTION");
      if (paramBundle.getBoolean("BILLING_OPTION_CHECKED", false) && (paramPaymentMethod != null)) {
        checked = true;
      }
    }
    // A method that needs verification is first routed through ProductBuyDialog. Its result
    // arrives under 235 and comes back here, so nothing else is applied yet.
    if ((paramPaymentMethod != null) && (paramPaymentMethod.getRequiresVerification() != null) && (paramPaymentMethod.getRequiresVerification()))
    {
      Intent localIntent = new Intent(this, ProductBuyDialog.class);
      ProductBuyRequest request = new ProductBuyRequest();
      request.setPaymentMethod(paramPaymentMethod);
      request.setPaymentType("TAG");
      localIntent.putExtra("productBuyRequest", request);
      localIntent.putExtra("paymentMethod", paramPaymentMethod);
      localIntent.putExtra("singleShot", true);
      localIntent.putExtra("MARKET_PLACE_ITEM_BUNDLE", paramBundle);
      localIntent.putExtra("paymentType", "TAG");
      startActivityForResult(localIntent, 235);
      return;
    }
    this.binding.setPaymentMethod(paramPaymentMethod);
    // The switch is changed only when it disagrees with the result, and selectionChanged is raised
    // before setChecked.
    if (this.binding.autoRechargeSwitch.isChecked() != checked)
    {
      this.selectionChanged = true;
      this.binding.autoRechargeSwitch.setChecked(checked);
    }
    this.binding.setAutoRechargeEnabled(checked);
    // The save goes out with or without an option, and the current configuration's options are
    // then applied locally without waiting for the reply.
    requestBillingConfiguration(checked);
    ZalreLorBillingConfiguration configuration = this.billingConfiguration;
    applyBillingOptions(configuration != null ? configuration.getBillingConfigurationOptions() : null);
  }

  public final void loadBillingConfiguration()
  {
    List<ZalreLorBillingOptions> localList;
    if (this.billingConfiguration != null)
    {
      // Copies the payment method, options and last order from the configuration into the fields
      // that applyBillingOptions and handleTagStatus read.
      this.paymentMethod = this.billingConfiguration.getPaymentMethod();
      localList = this.billingConfiguration.getBillingConfigurationOptions();
      this.lastOrder = this.billingConfiguration.getLastOrder();
      this.binding.setPaymentMethod(this.billingConfiguration.getPaymentMethod());
      if (this.paymentMethod == null) {
        this.paymentMethod = this.billingConfiguration.getPaymentMethod();
      }
      this.binding.setRejectedBillingConfiguration(this.billingConfiguration.getRejectedBillingConfiguration());
      this.binding.setPendingOrder(this.billingConfiguration.getPendingOrder());
    }
    else
    {
      localList = null;
    }
    // Skipped once code has flipped the switch, so a reload does not overwrite the current
    // selection.
    if (!this.selectionChanged) {
      applyBillingOptions(localList);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK. An OK result for 303 schedules a ZalreLorAutoRechargeRunnable with
    // argument 1 to run after 300 ms.
    if ((requestCode == 303) && (resultCode == -1))
    {
      DelayUtils.runDelayed(this, new ZalreLorAutoRechargeRunnable(this, 1), 300L, false);
      return;
    }
    // Results from the payment method screen (321), the buy dialog (235) and payment validation
    // (421) all end in onPaymentMethodChosen with the returned method and bundle.
    if ((requestCode == 321) && (resultCode == -1))
    {
      this.paymentMethod = (PaymentMethod) data.getParcelableExtra("paymentMethod");
      Bundle bundle = (Bundle) data.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE");
      onPaymentMethodChosen(this.paymentMethod, bundle);
      return;
    }
    if (requestCode == 235)
    {
      if (resultCode == -1)
      {
        this.paymentMethod = (PaymentMethod) data.getParcelableExtra("paymentMethod");
        Bundle bundle = (Bundle) data.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE");
        onPaymentMethodChosen(this.paymentMethod, bundle);
        return;
      }
      // Result code 70 from the buy dialog forwards the request, method and bundle to
      // ValidatePaymentActivity, whose result comes back under 421; any other non-OK result is
      // ignored.
      if (resultCode == 70)
      {
        ProductBuyRequest request = (ProductBuyRequest) data.getParcelableExtra("productBuyRequest");
        this.paymentMethod = request != null ? request.getPaymentMethod() : null;
        Bundle bundle = (Bundle) data.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE");
        Intent localIntent = new Intent(this, ValidatePaymentActivity.class);
        localIntent.putExtra("paymentMethod", this.paymentMethod);
        localIntent.putExtra("productBuyRequest", request);
        localIntent.putExtra("MARKET_PLACE_ITEM_BUNDLE", bundle);
        startActivityForResult(localIntent, 421);
        overrideEnterTransition();
        return;
      }
      return;
    }
    if ((requestCode == 421) && (resultCode == -1))
    {
      ProductBuyRequest request = (ProductBuyRequest) data.getParcelableExtra("productBuyRequest");
      this.paymentMethod = request != null ? request.getPaymentMethod() : null;
      Bundle bundle = (Bundle) data.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE");
      onPaymentMethodChosen(this.paymentMethod, bundle);
      return;
    }
    // For 101, an OK result clears the pending status and saves with the selected option; any
    // other result disables the option view and saves with a null option id.
    if (requestCode == 101)
    {
      if (resultCode == -1)
      {
        this.pendingStatus = null;
        this.binding.setTagStatus(null);
        this.binding.billingOptionView.setEnabled(true);
        requestBillingConfiguration(true);
        return;
      }
      this.binding.billingOptionView.setEnabled(false);
      requestBillingConfiguration(false);
      return;
    }
    if ((requestCode != 102) || (resultCode != -1))
    {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    // When the options screen finishes through onPaymentFinished, it returns its own launch
    // intent. The configuration and update flag read here are therefore the ones openOptions sent,
    // plus the option and payment request that screen added.
    this.billingConfiguration = (ZalreLorBillingConfiguration) data.getParcelableExtra("zalreLorBillingConfiguration");
    this.selectedOption = (ZalreLorBillingOptions) data.getParcelableExtra("zalreLorBillingOptions");
    if (data.getBooleanExtra("update", false))
    {
      updateSummary(true);
      return;
    }
    // Otherwise, a payment request sets the method on the configuration and saves with the option.
    // Failing that, a buy request is treated as a checked payment method choice, and if neither is
    // present nothing happens.
    ProductBuyRequest buyRequest = (ProductBuyRequest) data.getParcelableExtra("productBuyRequest");
    OrderPaymentRequest paymentRequest = (OrderPaymentRequest) data.getParcelableExtra("orderPaymentRequest");
    if (paymentRequest != null)
    {
      this.billingConfiguration.setPaymentMethod(paymentRequest.getPaymentMethod());
      this.paymentMethod = paymentRequest.getPaymentMethod();
      requestBillingConfiguration(true);
      return;
    }
    if (buyRequest != null)
    {
      Bundle bundle = new Bundle();
      bundle.putParcelable("BILLING_OPTION", this.selectedOption);
      bundle.putBoolean("BILLING_OPTION_CHECKED", true);
      onPaymentMethodChosen(buyRequest.getPaymentMethod(), bundle);
    }
  }

  @Override
  public final void onBackPressed()
  {
    finish();
    overrideExitTransition();
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    this.binding = (ActivityTollTagAutoRechargeBinding) DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_auto_recharge);
    this.binding.setAutoRechargeEnabled(Boolean.TRUE);
    // Both buttons are placed 30 dp above the navigation bar.
    int i = AppUtils.getNavigationBarHeight(this) + (int) AppUtils.dpToPx(30.0F);
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.primaryButton.getLayoutParams();
    localMarginLayoutParams.bottomMargin = i;
    this.binding.primaryButton.setLayoutParams(localMarginLayoutParams);
    ViewGroup.MarginLayoutParams secondaryLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.secondaryButton.getLayoutParams();
    secondaryLayoutParams.bottomMargin = i;
    this.binding.secondaryButton.setLayoutParams(secondaryLayoutParams);
    super.onCreate(paramBundle);
    this.binding.toolbar.setTitle(R.string.zul_toll_balance);
    setSupportActionBar(this.binding.toolbar.getToolbar());
    if (getSupportActionBar() != null) {
      getSupportActionBar().n(true);
    }
    // Analytics uses the not-set screen name until billing options load, when applyBillingOptions
    // replaces it.
    this.screenName = AnalyticsHelper.buildScreenName(null, R.string.screen_toll_tag_auto_recharge_not_set, this);
    this.trackScreenView = true;
    // The option view stays disabled until an option is found selected or a 101 result enables it.
    this.binding.billingOptionView.setEnabled(false);
    this.binding.toolbar.getHelpButton().setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 0));
    this.binding.autoRechargeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
    this.binding.pendingOrderLayout.getRoot().setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 1));
    this.binding.billingOptionView.setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 2));
    this.binding.paymentMethodView.setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 3));
    this.binding.primaryButton.setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 4));
    this.binding.optionsView.setOnClickListener(new ZalreLorAutoRechargeClickListener(this, 5));
    this.binding.secondaryButton.setOnClickListener(new ActionListener(this, 4));
    // Loading starts before the intent extras are read. A launch bundle is handled at once as a
    // chosen payment method, before the plate reply arrives.
    fetchPlate(true);
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    PaymentMethod method = this.paymentMethod = (PaymentMethod) getIntent().getParcelableExtra("paymentMethod");
    if (bundleExtra != null) {
      onPaymentMethodChosen(method, bundleExtra);
    }
  }

  @Subscribe
  public void onEvent(BillingConfigurationResponse paramJ)
  {
    // Only the reply to the latest plate lookup is applied: the options are loaded first, then the
    // tag status is resolved.
    if (paramJ.request == this.plateRequest)
    {
      this.billingConfiguration = paramJ.configuration;
      loadBillingConfiguration();
      handleTagStatus();
    }
  }

  @Subscribe
  public void onEvent(BillingConfigurationError paramJ)
  {
    if (paramJ.request == this.plateRequest)
    {
      TaxDebitOrder order = this.lastOrder;
      // While the last known order is processing, a failed lookup goes back to handleTagStatus
      // instead of showing an error, so the checks continue.
      if ((order != null) && "PROCESSING".equalsIgnoreCase(order.getStatus()))
      {
        handleTagStatus();
        return;
      }
      this.binding.loadingView.hide();
      onRequestError(paramJ);
    }
  }

  @Subscribe
  public void onEvent(BillingConfigurationUpdateResponse paramJ)
  {
    if (paramJ.request == this.billingRequest)
    {
      ZalreLorBillingConfiguration configuration = paramJ.configuration;
      this.billingConfiguration = configuration;
      boolean hasSelected = false;
      if (configuration != null)
      {
        this.paymentMethod = configuration.getPaymentMethod();
        this.lastOrder = this.billingConfiguration.getLastOrder();
        if (this.billingConfiguration.getBillingConfigurationOptions() != null)
        {
          for (ZalreLorBillingOptions localZalreLorBillingOptions : this.billingConfiguration.getBillingConfigurationOptions())
          {
            if (localZalreLorBillingOptions.getSelected())
            {
              hasSelected = true;
              break;
            }
          }
        }
      }
      // Auto-recharge shows as enabled only when the saved configuration marks some option as
      // selected and has a payment method.
      this.binding.setAutoRechargeEnabled(hasSelected && (this.paymentMethod != null));
      handleTagStatus();
    }
  }

  @Subscribe
  public void onEvent(BillingConfigurationUpdateError paramJ)
  {
    if (paramJ.request == this.billingRequest)
    {
      this.binding.loadingView.hide();
      // A failed save flips the switch back, with selectionChanged raised first, and the enabled
      // state follows the switch before the error dialog is shown.
      boolean bool = !this.binding.autoRechargeSwitch.isChecked();
      this.selectionChanged = true;
      this.binding.autoRechargeSwitch.setChecked(bool);
      this.binding.setAutoRechargeEnabled(bool);
      DialogUtils.showError(this, paramJ, 1, this.screenName);
    }
  }
}

/*
 * Shows the billing options from the configuration it is launched with as a two-column grid, and
 * runs the payment flow for the chosen option. Payment method and verification results are turned
 * into a ProductBuyRequest whose confirmation message quotes the option's charge value, and that
 * request is shown through openProductBuyDialog. When onPaymentFinished receives a payment
 * request, the screen puts the option and the request on its own launch intent and returns it to
 * the caller as the OK result.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DateUtils;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import callbacks.ReceiverCallback;

import ui.OptionsAdapter;

import common.ZalreLorAutoRechargeOptionsClickListener;
import app.ui2.BaseActivity;

import databinding.ActivityTollTagAutoRechargeOptionsBinding;

public class ZalreLorAutoRechargeOptionsActivity
  extends BaseActivity
{
  public OptionsAdapter adapter;
  public PaymentMethod paymentMethod;
  /**
   * Preselected from the launch intent, otherwise set to the first visible option; its charge
   * value is quoted in the confirmation message.
   */
  public ZalreLorBillingOptions selectedOption;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // An OK result from the payment method screen builds a TAG buy request with the returned
    // method and product order. It attaches a confirmation message with the formatted charge value
    // of the selected option and opens the buy dialog under 235.
    if ((requestCode == 321) && (resultCode == -1))
    {
      paymentMethod = (PaymentMethod) data.getParcelableExtra("paymentMethod");
      ProductOrder productOrder = (ProductOrder) data.getParcelableExtra("productOrder");
      String text = String.format(getString(br.com.jalravo.bhz.R.string.toll_tag_product_dialog_message),
          DateUtils.formatCurrency(selectedOption.getChargeValue(), false));
      Message message = new Message(getString(br.com.jalravo.bhz.R.string.global_confirmation), text);
      paymentMethod.setMessage(message);
      ProductBuyRequest request = new ProductBuyRequest();
      request.setPaymentMethod(paymentMethod);
      request.setMessage(message);
      request.setProductOrder(productOrder);
      request.setPaymentType("TAG");
      openProductBuyDialog(request, 235);
      return;
    }
    // After validation, the returned request keeps its own product order, and only its method gets
    // the new confirmation message; a non-OK result records the cancellation.
    if (requestCode == 421)
    {
      if (resultCode == -1)
      {
        ProductBuyRequest request = (ProductBuyRequest) data.getParcelableExtra("productBuyRequest");
        paymentMethod = request.getPaymentMethod();
        String text = String.format(getString(br.com.jalravo.bhz.R.string.toll_tag_product_dialog_message),
            DateUtils.formatCurrency(selectedOption.getChargeValue(), false));
        Message message = new Message(getString(br.com.jalravo.bhz.R.string.global_confirmation), text);
        paymentMethod.setMessage(message);
        request.setPaymentMethod(paymentMethod);
        currentPaymentMethod = request.getPaymentMethod();
        openProductBuyDialog(request, 235);
        return;
      }
      verificationCanceled = Boolean.TRUE;
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onBackPressed()
  {
    finish();
    overrideModalExitTransition();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityTollTagAutoRechargeOptionsBinding binding = (ActivityTollTagAutoRechargeOptionsBinding) DataBindingUtil.setContentView(this,
        br.com.jalravo.bhz.R.layout.activity_toll_tag_auto_recharge_options);
    // The header is pushed below the status bar, and the confirm button is placed 30 dp above the
    // navigation bar.
    int i = AppUtils.getStatusBarHeight();
    View headerTopSpace = binding.headerView;
    RecyclerView recycler = binding.optionsList;
    ViewGroup.MarginLayoutParams paramsHeader = (ViewGroup.MarginLayoutParams) headerTopSpace.getLayoutParams();
    paramsHeader.topMargin = i;
    headerTopSpace.setLayoutParams(paramsHeader);
    int bottomMargin = AppUtils.getNavigationBarHeight(this) + (int) AppUtils.dpToPx(30.0F);
    View confirmButton = binding.confirmButton;
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) confirmButton.getLayoutParams();
    params.bottomMargin = bottomMargin;
    confirmButton.setLayoutParams(params);
    selectedOption = (ZalreLorBillingOptions) getIntent().getParcelableExtra("selectedOption");
    ZalreLorBillingConfiguration configuration = (ZalreLorBillingConfiguration) getIntent().getParcelableExtra("zalreLorBillingConfiguration");
    // Without a configuration there are no options to show, so the screen closes without setting a
    // result.
    if (configuration == null)
    {
      finish();
      return;
    }
    paymentMethod = configuration.getPaymentMethod();
    headerTopSpace.setOnClickListener(new ZalreLorAutoRechargeOptionsClickListener(this, 0));
    // Taps on grid items go to a ReceiverCallback, and the options are laid out two per row with
    // spacing decoration.
    adapter = new OptionsAdapter(this, this, new int[] { 0 });
    recycler.setLayoutManager(new GridLayoutManager(this, 2));
    recycler.i(new SpacingItemDecoration((int) AppUtils.dpToPx(5.0F), (int) AppUtils.dpToPx(5.0F), 0, (int) AppUtils.dpToPx(10.0F), true));
    recycler.setAdapter(adapter);
    adapter.itemClickListener = new ReceiverCallback(this, 22);
    List<ZalreLorBillingOptions> visibleOptions = new ArrayList<>();
    List<ZalreLorBillingOptions> options = configuration.getBillingConfigurationOptions();
    int maxOptions = Math.min(options.size(), 3);
    for (int index = 0; index <= maxOptions && index < options.size(); index++) {
      visibleOptions.add(options.get(index));
    }
    // If the caller passed no option, the first visible one is chosen; with an empty list it stays
    // null.
    if (selectedOption == null) {
      selectedOption = (visibleOptions.size() > 0 ? visibleOptions.get(0) : null);
    }
    adapter.setItems(visibleOptions);
    confirmButton.setOnClickListener(new ZalreLorAutoRechargeOptionsClickListener(this, 1));
  }

  @Override
  public final void onPaymentFinished(OrderPaymentRequest data, PaymentFingerprintBody fingerprint)
  {
    if (data == null) {
      return;
    }
    // The result is written to this screen's own launch intent. The caller reads
    // zalreLorBillingOptions and orderPaymentRequest from it.
    getIntent().putExtra("zalreLorBillingOptions", selectedOption);
    getIntent().putExtra("orderPaymentRequest", data);
    // -1 is Activity.RESULT_OK. The returned intent still holds the configuration, selected option
    // and update flag it was launched with, and onBackPressed then finishes with the modal exit
    // transition.
    setResult(-1, getIntent());
    onBackPressed();
  }
}

/*
 * Confirms and pays for an insurance plan, then follows the order until it settles. The plan and
 * offer come either as parcelables in the INSURANCE_BUNDLE extra or, failing that, from an
 * InsuranceOfferDetailRequest by offer and plan id. Both routes end in fetchOrderStatus for the
 * stored policyId. trackSlideToPay posts an InsurancePaymentRequest; success and status replies go
 * to handleOrderStatus, while payment errors and failures end in showStatus with a message. Most
 * handlers act only when the event's request is the last request object this instance posted.
 */
package br.com.dormerix.zonaazul.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsuranceOrder;
import br.com.dormerix.zonaazul.model.InsuranceOrderStatus;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.InsuranceBenefitsLinearLayout;
import br.com.jalravo.bhz.R;

import views.ViewUtils;

import java.net.SocketTimeoutException;

import events.InsurancePaymentErrorEvent;
import events.InsurancePaymentFailedEvent;
import events.InsurancePaymentRequest;
import events.InsurancePaymentSuccessEvent;
import events.InsuranceErrorEvent;
import events.InsuranceOfferDetailEvent;
import events.InsuranceOfferDetailRequest;
import events.InsuranceOrderStatusEvent;
import events.InsuranceOrderStatusRequest;

import java.net.ConnectException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tasks.DelayedRunnable;

import dialogs.DialogClickListener;

import app.ui2.BasePaymentActivity;
import base.InsuranceReceiptClickListener;
import base.NoOpDialogClickListener;

import databinding.ActivityInsuranceReceiptBinding;

import session.SessionStore;

public class InsuranceReceiptActivity extends BasePaymentActivity {

    public ActivityInsuranceReceiptBinding binding;
    public InsurancePaymentRequest paymentRequest;
    public InsuranceOffer offer;
    public InsurancePlan plan;
    public InsuranceOrderStatusRequest orderStatusRequest;
    public long offerId;
    public long planId;
    public InsuranceOfferDetailRequest offerRequest;
    /**
     * Boxed so that null can mean unknown. It is set from the bundle, from the fetched plan and
     * from each order status reply, and both the status and payment requests use it.
     */
    public Long policyId;

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_receipt);

        setSupportActionBar(binding.toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.global_confirmation);

        Bundle bundle = getIntent().getBundleExtra("INSURANCE_BUNDLE");

        if (bundle != null) {

            plan = bundle.getParcelable("INSURANCE_PLAN");
            offer = bundle.getParcelable("INSURANCE_SELECTED_OFFER");
            // getLong returns 0 when the key is absent, so policyId is 0 here rather than null,
            // and fetchOrderStatus then does nothing.
            policyId = bundle.getLong("INSURANCE_POLICY_ID", 0);
            offerId = bundle.getLong("INSURANCE_OFFER_ID", 0);
            planId = bundle.getLong("INSURANCE_PLAN_ID", 0);

            // Both parcelables are needed to render at once. Otherwise, when both ids are
            // positive, the offer is fetched and rendered in the detail handler; with neither, the
            // content stays hidden.
            if (plan != null && offer != null) {
                binding.setOffer(offer);
                binding.setPlan(plan);

                if (plan.getBenefitsItems() != null) {
                    InsuranceBenefitsLinearLayout insuranceBenefitsLinearLayout = binding.benefits;
                    insuranceBenefitsLinearLayout.setBenefits(plan.getBenefitsItems());
                }

                // The payment method is bound only when the plan's buy data names a preferred one.
                if (plan.getBuy() != null
                        && plan.getBuy().getPreferredPaymentMethod() != null)
                    binding.setPaymentMethod(plan.getBuy().getPreferredPaymentMethod());

                binding.content.setVisibility(View.VISIBLE);

                fetchOrderStatus();
            } else {
                if (offerId > 0 && planId > 0) {
                    binding.loading.show();
                    offerRequest = new InsuranceOfferDetailRequest(offerId, planId);
                    EventBus.getDefault().post(offerRequest);
                }
            }

            // The protection text is replaced only for a session user who has an email;
            // Html.fromHtml renders the markup of the formatted string.
            User user = SessionStore.getUser();
            String email = null;
            if (user != null) {
                email = user.getEmail();
            }
            if (email != null)
                binding.protectionText.setText(Html.fromHtml(getString(R.string.insurance_protection, email)));
        }

        binding.changePaymentButton.setOnClickListener(new InsuranceReceiptClickListener(this, 0));
        binding.retryButton.setOnClickListener(new InsuranceReceiptClickListener(this, 1));
    }

    @Override
    public final void trackSlideToPay(OrderPaymentRequest orderPaymentRequest, PaymentFingerprintBody paymentFingerprintBody) {
        // A null request returns before super, so nothing is tracked or sent.
        if (orderPaymentRequest == null)
            return;

        super.trackSlideToPay(orderPaymentRequest, paymentFingerprintBody);

        binding.progress.showMessage("Aguarde, processando pagamento…");
        binding.errorView.setVisibility(View.GONE);
        // The payment container stays busy until showStatus reports a failure; a success leaves it
        // busy.
        ViewUtils.setBusy(binding.paymentContainer, true, false);

        InsuranceOrder insuranceOrder = new InsuranceOrder();
        insuranceOrder.setPaymentMethodId(orderPaymentRequest.getMethodId());
        insuranceOrder.setTfa(orderPaymentRequest.getTfa());

        binding.setPaymentMethod(orderPaymentRequest.getPaymentMethod());
        // The order carries only the method id and tfa from the request, and it is sent for the
        // current policyId.
        paymentRequest = new InsurancePaymentRequest(policyId, insuranceOrder);
        EventBus.getDefault().post(paymentRequest);
    }

    /**
     * Sticky, so a success posted while this activity is not registered is delivered once it
     * registers. Removing the event after handling stops a later re-delivery.
     */
    @Subscribe(sticky = true)
    public void onEvent(InsurancePaymentSuccessEvent event) {
        if (event.request == paymentRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            handleOrderStatus(event.result);
        }

    }

    @Subscribe
    public void onEvent(InsuranceOrderStatusEvent event) {
        if (event.request == orderStatusRequest) {
            handleOrderStatus(event.result);
        }
    }

    /**
     * Shows the final outcome: it hides progress, toggles the error view, and fades in the error
     * or success view over 500 ms.
     */
    public final void showStatus(String message, boolean isSuccess) {
        if (binding.progress.getVisibility() != View.GONE) {
            binding.progress.setVisibility(View.GONE);
        }

        binding.setSuccess(isSuccess);
        binding.errorView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.statusMessage.setText(message);

        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(500);

        // Only a failure clears the busy state set in trackSlideToPay.
        if (!isSuccess) {
            binding.errorView.startAnimation(fadeInAnimation);
            ViewUtils.setBusy(binding.paymentContainer, false, false);
        } else {
            binding.successView.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Routes an order status. SUBSCRIBED or CLEARANCE shows success, and PAYMENT_REJECTED shows
     * the reply's error message. Any other value, such as PROCESSING, schedules a DelayedRunnable
     * with code 16 to run 2500 ms later. The status must not be null, since switching on a null
     * String throws NullPointerException.
     */
    public final void handleOrderStatus(InsuranceOrderStatus insuranceOrderStatus) {
        // Set early, but showStatus overwrites it in both final branches, so it stays visible only
        // while the status is still pending.
        if (insuranceOrderStatus.getErrorMessage() != null) {
            binding.statusMessage.setText(insuranceOrderStatus.getErrorMessage());
        }

        // The reply's id replaces policyId, so later status and payment requests use the id the
        // server returned.
        policyId = insuranceOrderStatus.getId();

        switch (insuranceOrderStatus.getStatus()) {
            case "SUBSCRIBED":
            case "CLEARANCE":
                showStatus("", true);
                break;
            case "PAYMENT_REJECTED":
                showStatus(insuranceOrderStatus.getErrorMessage(), false);
                break;
            default:
                Runnable task = new DelayedRunnable(this, 16);
                DelayUtils.postDelayed(this, task, 2500, false);
        }
    }

    public final void fetchOrderStatus() {
        // A null or non-positive id skips the request and leaves the progress view as it was.
        if (policyId != null && policyId > 0) {
            binding.progress.showMessage(null);
            orderStatusRequest = new InsuranceOrderStatusRequest(policyId);
            EventBus.getDefault().post(orderStatusRequest);
        }
    }

    @Subscribe
    public void onEvent(InsurancePaymentErrorEvent event) {
        // The default text is the generic payment error; a ConnectException or
        // SocketTimeoutException selects the connection or timeout text instead. This handler does
        // not compare the event's request.
        String errorMessage = getString(R.string.insurance_payment_error);

        if (event.error != null && event.error instanceof ConnectException) {
            errorMessage = getString(R.string.error_message_connection);
        } else if (event.error != null && event.error instanceof SocketTimeoutException) {
            errorMessage = getString(R.string.error_message_timeout);
        }
        showStatus(errorMessage, false);
    }

    @Subscribe(sticky = true)
    public void onEvent(InsurancePaymentFailedEvent event) {
        if (event.request == paymentRequest) {
            EventBus.getDefault().removeStickyEvent(event);

            String errorMessage = getString(R.string.global_error_message);

            // HTTP 422 shows a dialog with the event's message, or the fixed fallback text when
            // that is null, and then still reaches showStatus with the same text. Other failures
            // choose their text by exception type, as in the payment error handler.
            if (event.response != null && event.response.raw().code() == 422) {
                errorMessage = event.message == null
                        ? "O cartão de crédito escolhido parece estar indisponível ou inválido. Por favor selecione outro meio de pagamento."
                        : event.message;
                Dialog dialog = AppUtils.dialogBuilder(this)
                        .setTitle(getString(R.string.global_dialog_warning_title))
                        .setMessage(errorMessage)
                        .setNeutralButton(R.string.global_cancel, new NoOpDialogClickListener())
                        .setPositiveButton(R.string.global_ok, new DialogClickListener(this, 1))
                        .create();

                // Skipped while the activity is finishing, so no dialog is shown on a closing
                // activity.
                if (!isFinishing())
                    dialog.show();
            } else if (event.error != null && event.error instanceof ConnectException) {
                errorMessage = getString(R.string.error_message_connection);
            } else if (event.error != null && event.error instanceof SocketTimeoutException) {
                errorMessage = getString(R.string.error_message_timeout);
            }
            showStatus(errorMessage, false);
        }
    }

    @Subscribe
    public void onEvent(InsuranceOfferDetailEvent event) {
        if (event.request == offerRequest) {
            offer = event.result;
            plan = offer.getPlan();

            binding.setOffer(offer);
            binding.loading.hide();
            // Progress shows a waiting message while the order status below is fetched.
            binding.progress.showMessage("Aguarde...");
            binding.content.setVisibility(View.VISIBLE);

            // The fetched plan's policy id drives fetchOrderStatus below.
            policyId = plan.getPolicyId();

            if (plan.getBuy() != null
                    && plan.getBuy().getPreferredPaymentMethod() != null)
                binding.setPaymentMethod(plan.getBuy().getPreferredPaymentMethod());
            binding.setPlan(plan);

            if (plan.getBenefitsItems() != null) {
                InsuranceBenefitsLinearLayout insuranceBenefitsLinearLayout = binding.benefits;
                insuranceBenefitsLinearLayout.setBenefits(plan.getBenefitsItems());
            }

            fetchOrderStatus();
        }
    }

    @Subscribe
    public void onEvent(InsuranceErrorEvent event) {
        // Not matched against offerRequest: any InsuranceErrorEvent reaching this activity hides
        // the spinner and opens the error dialog.
        binding.loading.hide();
        DialogUtils.showError(
                InsuranceReceiptActivity.this,
                event,
                1,
                tag);
    }

    @Override
    public final void onBackPressed() {
        // Result 5 carries no data. InsuranceOfferActivity, which can start this screen for
        // result, forwards code 5 and finishes too.
        setResult(5);
        finish();
    }
}

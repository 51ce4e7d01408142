/*
 * Shows the debit issuers available for a payment and relays results from the screens opened from
 * it back to its caller. On create, and on every connectivity change, it posts a new TextHolder
 * holding paymentType on EventBus and keeps that object as debitIssuerRequest. The loaded and
 * failure events are applied only when their request is that same reference, so a response to an
 * earlier post is ignored. The product, order and redeem extras are bound to the layout for
 * display.
 */
package br.com.dormerix.zonaazul.activity;

import adapters.DateHeaderItem;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.insurer.ui.ChoiceOptionsAdapter;

import br.com.dormerix.zonaazul.model.BankDebitIssuer;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.databinding.RedeemBinding;

import decoration.SpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.BankDebitIssuerLoaded;
import app.events.BankDebitIssuerLoadFailure;
import app.events.TextHolder;

import app.ui2.BaseActivity;
import app.ui2.ItemClickListener;

public class SelectBankActivity extends BaseActivity {

    public ChoiceOptionsAdapter issuerAdapter;
    public RedeemBinding binding;
    /**
     * Read from the "typeIssuers" extra. Only "debit" posts the issuer request and tracks the
     * screen.
     */
    public String issuersType;
    /**
     * Sent as the request text. "ADD_PAYMENT" is the one value that leaves the binding's loading
     * flag false after the issuers arrive.
     */
    public String paymentType;
    public ProductBuyRequest buyRequest;
    public Product product;
    public ProductOrder productOrder;
    public Redeem redeem;

    /**
     * Replaced on each post, so only the most recent request's events are applied.
     */
    public TextHolder debitIssuerRequest;

    /**
     * Result code 5 is passed back to the caller whatever the request code was. RESULT_OK is
     * relayed only for request 323, and anything else goes to the default handling.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 5) {
            setResult(5, data);
            finish();
        } else if (requestCode == 323 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The connected flag is not read. The loading view is shown for every issuer type, but the
     * request is posted only for "debit".
     */
    @Override
    public final void onConnectivityChanged(boolean connected) {
        binding.loadingView.show();
        if ("debit".equals(issuersType)) {
            // A fresh object on every call, so the reference check in the handlers can tell this
            // request apart from older ones.
            TextHolder request = new TextHolder();
            request.text = paymentType;
            debitIssuerRequest = request;
            EventBus.getDefault().post(debitIssuerRequest);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        transitionFromLeft();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_bank_card);

        int bottomNavHeightNav = AppUtils.getNavigationBarHeight(this);
        binding.recycler.setPadding(0, 0, 0, bottomNavHeightNav);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.appBar.setTitle(R.string.payment_debit_issuers_navigation_title);

        product = getIntent().getParcelableExtra("product");
        productOrder = getIntent().getParcelableExtra("productOrder");
        redeem = getIntent().getParcelableExtra("redeem");
        issuersType = getIntent().getStringExtra("typeIssuers");
        paymentType = getIntent().getStringExtra("paymentType");
        buyRequest = getIntent().getParcelableExtra("productBuyRequest");

        binding.setProductOrder(productOrder);
        binding.setRedeem(redeem);

        issuerAdapter = new ChoiceOptionsAdapter(this, this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        SpacingItemDecoration mDecoration = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.list_item_spacing), true);

        binding.recycler.addItemDecoration(mDecoration);

        binding.recycler.setAdapter(issuerAdapter);

        issuerAdapter.itemClickListener = new ItemClickListener(this, 10);

        // Starts the first issuer load through the same path used on reconnection.
        onConnectivityChanged(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if ("debit".equals(issuersType)) {
            AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.createScreenTag(null, R.string.screen_debit_card, this));
        }
    }

    /**
     * Replaces the adapter's items with the loaded issuers and refreshes the list. When the issuer
     * message is non-empty, a footer with that text is appended after the items.
     */
    @Subscribe
    public void onEvent(BankDebitIssuerLoaded e) {
        Object request = e.request;
        BankDebitIssuer bankDebitIssuer = e.issuer;
        if (request == debitIssuerRequest) {
            binding.loadingView.hide();
            issuerAdapter.setItems(bankDebitIssuer.getItems());
            issuerAdapter.refresh();
            if (bankDebitIssuer.getMessage() != null && !TextUtils.isEmpty(bankDebitIssuer.getMessage())) {
                DateHeaderItem item = new DateHeaderItem(bankDebitIssuer.getMessage(), 0, R.layout.footer_payment_type, 137);
                issuerAdapter.addItem(item);
            }
            binding.setLoading(!paymentType.equals("ADD_PAYMENT"));
        }
    }

    @Subscribe
    public void onEvent(BankDebitIssuerLoadFailure e) {
        if (e.request == debitIssuerRequest) {
            binding.loadingView.hide();
            handleRequestError(e);
        }
    }
}

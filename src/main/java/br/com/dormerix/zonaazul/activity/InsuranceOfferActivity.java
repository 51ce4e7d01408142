/*
 * Lists the insurance offers returned for an InsuranceOffersRequest, which onStart posts anew each
 * time the screen becomes visible. The matching reply may open a promotion dialog for the first
 * offer with a redeem banner. It may also open the offer named by a marketplace deep link. It then
 * fills the adapter under one header built from the featured description. openOffer picks the next
 * screen from the offer's status and starts it for result with request code 200.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.activity.dialog.InsurancePromotionDialog;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsuranceOfferFeatured;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.jalravo.bhz.R;

import adapters.DateHeaderItem;

import decoration.SpacingItemDecoration;

import events.InsuranceOffersEvent;
import events.InsuranceOffersRequest;
import events.InsuranceOffersErrorEvent;

import clicks.HelpClickListener;

import java.util.List;

import listeners.ItemListener;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import layout.SpacerHelper;

import adapters.InsuranceOffersAdapter;

import app.ui2.BaseActivity;

import databinding.ActivityInsuranceOfferBinding;

public class InsuranceOfferActivity extends BaseActivity {

    public ActivityInsuranceOfferBinding binding;
    public InsuranceOffersRequest offersRequest;
    public InsuranceOffersAdapter adapter;
    public List<InsuranceOffer> offers;
    /** Set once the marketplace deep link (if any) has been handled, so it opens only once. */
    public boolean deepLinkHandled;

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_offer);
        setSupportActionBar(binding.toolbar.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.setTitleText(getTitle().toString());
        binding.toolbar.getHelpButton()
                .setOnClickListener(new HelpClickListener(this, 24));

        adapter = new InsuranceOffersAdapter(this, this, new int[]{R.id.see_more_button});
        adapter.itemClickListener = new ItemListener(this, 22);
        binding.recyclerView.setAdapter(adapter);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 0, 0, 0, true);
        binding.recyclerView.addItemDecoration(itemDecoration);

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
    }

    /**
     * Chooses the next screen by status string. CLEARANCE or SUBSCRIBED opens
     * InsuranceHiredDetailActivity, PAYMENT_REJECTED or PROCESSING opens InsuranceReceiptActivity,
     * and any other value opens InsuranceDetailActivity. The status must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public final void openOffer(InsuranceOffer offer) {
        Intent intent;
        switch (offer.getStatus()) {
            case "CLEARANCE":
            case "SUBSCRIBED":
                intent = new Intent(InsuranceOfferActivity.this, InsuranceHiredDetailActivity.class);
                break;
            case "PAYMENT_REJECTED":
            case "PROCESSING":
                intent = new Intent(InsuranceOfferActivity.this, InsuranceReceiptActivity.class);
                break;
            default:
                intent = new Intent(InsuranceOfferActivity.this, InsuranceDetailActivity.class);
        }

        // These are the keys the three target activities read from INSURANCE_BUNDLE.
        Bundle bundle = new Bundle();
        bundle.putLong("INSURANCE_OFFER_ID", offer.getId());
        bundle.putLong("INSURANCE_PLAN_ID", offer.getPlanId());
        intent.putExtra("INSURANCE_BUNDLE", bundle);

        startActivityForResult(intent, 200);

        // The event name embeds the title, so an offer titled Auto logs insurance_Auto.
        AnalyticsTracker.getInstance(this).logEvent("insurance_" + offer.getTitle());
    }

    @Subscribe
    public void onEvent(InsuranceOffersEvent event) {
        if (event.request == offersRequest) {
            InsuranceOfferFeatured featured = event.result;
            InsuranceOffer promotedOffer = null;

            // A null or empty result skips all of this, and only the spinner is hidden below.
            if (featured != null && featured.getItems().size() > 0) {
                offers = featured.getItems();

                for (InsuranceOffer offer : offers) {
                    // Only the first offer with a redeem banner becomes promotedOffer. Later
                    // offers with banners are skipped by the promotedOffer == null check.
                    if (offer.getRedeem() != null && offer.getRedeem().getBanner() != null && promotedOffer == null) {
                        String promoBannerUrl = offer.getRedeem().getBanner();
                        SharedPreferences preferences = getApplicationContext().
                                getSharedPreferences("PREFS_PROMO_BANNER", 0);
                        // The banner URL itself is the preference key, so each URL opens the
                        // dialog at most once until PREFS_PROMO_BANNER is cleared. The flag is
                        // saved before the dialog starts.
                        boolean bannerOpened = preferences.getBoolean(promoBannerUrl, false);
                        if (!bannerOpened) {
                            AppUtils.saveBoolean(this, "PREFS_PROMO_BANNER", promoBannerUrl, true);
                            Intent intent = new Intent(this, InsurancePromotionDialog.class);
                            intent.putExtra("url", offer.getRedeem().getBanner());
                            intent.putExtra("insuranceOfferPromoted", offer);
                            startActivity(intent);
                        }
                        // Set whether or not the dialog opened, so a first banner that was already
                        // seen still blocks every later one.
                        promotedOffer = offer;
                    }
                }

                // A launch from recents carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so a
                // deep-link intent replayed from history does not reopen its offer.
                boolean openedFromExternal = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0;
                Bundle bundle = getIntent().getBundleExtra("SCHEME_LAUNCHER_MARKETPLACE");

                // Opens the offer requested by the marketplace link only once
                if (!deepLinkHandled && !openedFromExternal && bundle != null) {
                    // The path extra is read as a long that defaults to 0. An id of 0 or below
                    // skips the search, and an id with no matching offer opens nothing.
                    Long offerId = bundle.getLong("path", 0);

                    if (offerId > 0) {
                        for (InsuranceOffer offer : offers) {
                            if (offer.getId().equals(offerId)) {
                                openOffer(offer);
                                break;
                            }
                        }
                    }
                }

                // Set after every non-empty reply, whether a link matched or not, so the refresh
                // posted by each later onStart never acts on the link.
                deepLinkHandled = true;

                adapter.setItems(offers);
                String insuranceHeaderDescription = featured.getDescription();
                // Headers are cleared first because this runs on every refresh; without it, each
                // onStart would add another header.
                adapter.clearHeaders();

                DateHeaderItem headerItem = new DateHeaderItem(
                        insuranceHeaderDescription,
                        0,
                        R.layout.header_insurance,
                        147);

                adapter.addHeader(headerItem);
            }
        }
        // Hidden for any InsuranceOffersEvent, including results that are null, empty or carry
        // another request.
        binding.loading.hide();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance(this).logScreen(this, tag);

        // Posted on every onStart, so returning from a child screen reloads the list and its
        // statuses.
        binding.loading.show();
        offersRequest = new InsuranceOffersRequest();
        EventBus.getDefault().post(offersRequest);
    }

    @Subscribe
    public void onEvent(InsuranceOffersErrorEvent event) {
        // No request check here: any InsuranceOffersErrorEvent hides the spinner and opens the
        // error dialog.
        binding.loading.hide();
        DialogUtils.showError(
                this,
                event,
                1,
                tag);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 5 and 50 from a child are forwarded with their data, which closes this list as
        // well. InsuranceReceiptActivity sets 5 when going back.
        if (resultCode == 5) {
            setResult(5, data);
            finish();
        } else if (resultCode == 50) {
            setResult(50, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        applyExitTransition();
    }
}

/*
 * Rating and feedback sheet that slides in from the bottom. onCreate pads the sheet, reads the
 * simplified and ambassador flags and the stored referrer id, wires clicks and star selection to
 * listener objects, and renders step 0. showStep fills the title, description and button text for
 * steps 0 to 4. Steps 3 and 4 share the share content, whose wording depends on whether
 * referrerUid is set. animatePanel runs the slide behind the animating guard. onStart clears that
 * guard and slides the sheet in, and back slides it out. When finishing is set on resume, step
 * becomes 4 and a deferred action runs after 600 ms.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.FeedbackBinding;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import app.ui2.NpsClickListener;
import app.ui2.NpsSlideListener;
import app.ui2.DeferredActionRunnable;
import app.ui2.ItemClickListener;
import app.ui2.BaseActivity;

public class NpsActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public FeedbackBinding binding;
    public String referrerUid;

    public int step = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nps);

        final int navigationBarHeight = AppUtils.getNavigationBarHeight(this);

        // Horizontal padding is 20 dp, converted to pixels. The bottom padding equals the
        // navigation bar height so the sheet's content sits above the bar.
        final int padding = (int) AppUtils.dpToPx(20.0F);
        binding.sheetLayout.setPadding(padding, 0, padding, navigationBarHeight);

        final boolean simplified = getIntent().getBooleanExtra("EXTRA_SIMPLIFIED", false);
        final boolean ambassador = getIntent().getBooleanExtra("EXTRA_AMBASSADOR", false);

        getIntent().getStringExtra("EXTRA_TRACKING_SOURCE");
        // A non-null referrer id switches the ambassador texts and the step 3 and 4 texts to their
        // referral variants.
        referrerUid = AppUtils.getPrefs(this, "PREFS_UTILS").getString("USER_REFERRER_UID", null);

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final ViewGroup.LayoutParams layoutParams = binding.blockView.getLayoutParams();
        // blockView is stretched to the full screen width in pixels, and its background is
        // removed.
        layoutParams.width = metrics.widthPixels;
        binding.blockView.setBackground(null);

        binding.submit.setVisibility(View.GONE);

        binding.blockView.setOnClickListener(new NpsClickListener(this, 0));
        binding.secondaryLink.setOnClickListener(new NpsClickListener(this, 1));
        binding.submit.setOnClickListener(new NpsClickListener(this, 2));

        binding.stars.starSelectedListener = new ItemClickListener(this, 9);

        binding.ambassadorLayout.setOnClickListener(new NpsClickListener(this, 3));

        // Both ambassador texts switch together on the same referrerUid test.
        binding.ambassadorTitle.setText(referrerUid != null ? R.string.nps_ambassador_referral_title : R.string.nps_ambassador_title);
        binding.ambassadorDescription.setText(referrerUid != null ? R.string.nps_ambassador_referral_description : R.string.nps_ambassador_description);
        binding.setAmbassador(ambassador);
        binding.setSimplified(simplified);

        showStep(step);

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_review, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The guard is cleared first because animatePanel ignores calls while animating is true.
        // animatePanel(false, false) moves the sheet from one own-height below into place.
        animating = false;
        panelVisible = true;
        animatePanel(false, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);

        // Runs once per time finishing is set, because the flag is cleared right after the 600 ms
        // deferred action is posted.
        if (finishing) {
            step = 4;

            DelayUtils.postDelayed(this, new DeferredActionRunnable(this, 0), 600L, false);

            finishing = false;
        }
    }

    /**
     * The secondary link and the share button are hidden first, so each step starts from the same
     * state. Any other step value leaves all three texts empty. ratingText visibility is changed
     * only in steps 3 and 4, so other steps keep whatever visibility it had.
     */
    public final void showStep(final int step) {
        String title = "";
        String description = "";
        String buttonText = "";
        binding.secondaryLink.setVisibility(View.GONE);
        binding.share.setVisibility(View.GONE);
        switch (step) {
            case 0:
                // Step 0 takes its title and description from remote config. Only titles pass
                // through PriceFormatter.fillTemplate.
                title = PriceFormatter.fillTemplate(this, AppUtils.getConfigString("nps_title"));
                description = AppUtils.getConfigString("nps_description");
                buttonText = getString(R.string.global_send);
                break;
            case 1:
                title = PriceFormatter.fillTemplate(this, getString(R.string.evaluate_app_low_rating_title));
                description = getString(R.string.evaluate_app_low_rating_text);
                buttonText = getString(R.string.evaluate_contact_button);
                // Step 1 is the only step that shows the secondary link.
                binding.secondaryLink.setVisibility(View.VISIBLE);
                break;
            case 2:
                title = PriceFormatter.fillTemplate(this, getString(R.string.evaluate_app_four_stars_title));
                description = getString(R.string.evaluate_app_four_stars_text);
                buttonText = getString(R.string.evaluate_sugestion_button);
                break;
            case 3:
            case 4:
                binding.share.setVisibility(View.VISIBLE);
                if (referrerUid != null) {
                    binding.ratingText.setVisibility(View.VISIBLE);
                    title = getString(R.string.evaluate_app_five_stars_share_referral_title);
                    description = getString(R.string.evaluate_app_five_stars_share_referral_text);
                    buttonText = getString(R.string.evaluate_app_five_stars_share_referral_button_title);
                } else {
                    binding.ratingText.setVisibility(View.GONE);
                    title = getString(R.string.evaluate_app_five_stars_share_title);
                    // Without a referrer, the description is blank and ratingText is hidden.
                    description = "";
                    buttonText = getString(R.string.evaluate_share_button);
                }
                break;
        }

        binding.title.setText(title);
        binding.ratingText.setText(description);
        binding.submit.setText(buttonText);
    }

    public boolean animating;
    public boolean panelVisible;

    public final void animatePanel(final boolean visible, final boolean finish) {
        // While a slide is running, further calls are dropped, not queued. Only onStart resets
        // animating here.
        if (animating) {
            return;
        }
        animating = true;
        final boolean gone = !visible;

        // Slides the panel vertically by its own height
        final float fromXDelta = 0;
        final float toXDelta = 0;
        // Y deltas are fractions of the sheet's own height. visible=true moves it from 0 to 1,
        // down out of view. visible=false moves it from 1 to 0, up into place. The parameter
        // therefore describes the starting state.
        final float fromYDelta = visible ? 0 : 1;
        final float toYDelta = visible ? 1 : 0;
        final TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        slideAnimation.setDuration(300);
        slideAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        // The listener gets both flags, so what happens when the slide ends is decided there.
        slideAnimation.setAnimationListener(new NpsSlideListener(this, visible, finish));
        binding.sheetLayout.startAnimation(slideAnimation);
    }

    @Override
    public final void onBackPressed() {
        // Back slides the sheet out instead of calling super. Whether the screen then closes is
        // left to the slide listener.
        animatePanel(true, false);
    }
}

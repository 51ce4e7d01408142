/*
 * Shows the end of registration with three buttons, each wired to a
 * RegisterConfirmationClickListener with its own index. openNext and finishRegistration both put
 * the main screen in a new, cleared task. openNext also stacks a second screen on top of it.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import databinding.ActivityRegisterConfirmationBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

import app.ui2.RegisterConfirmationClickListener;
import app.ui2.BaseActivity;

public class RegisterConfirmationActivity extends BaseActivity {

    public ActivityRegisterConfirmationBinding binding;

    public static void openNext(RegisterConfirmationActivity activity, Intent intent) {
        // The main intent becomes the root of a new cleared task and the given intent sits above
        // it, so backing out of that screen lands on the main screen, not here.
        TaskStackBuilder builder = TaskStackBuilder.create(activity);
        Intent homeIntent = activity.createMainIntent();
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        builder.addNextIntent(homeIntent);
        builder.addNextIntent(intent);
        activity.startActivities(builder.getIntents());
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_confirmation);

        setSupportActionBar(binding.toolbarView.getToolbar());

        binding.toolbarView.setTitle(R.string.register_completion_navigation_title);

        binding.primaryButton.setOnClickListener(new RegisterConfirmationClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new RegisterConfirmationClickListener(this, 1));
        binding.closeButton.setOnClickListener(new RegisterConfirmationClickListener(this, 2));

        // Logged in onCreate, so once per creation, while the screen view is logged on every
        // resume.
        AnalyticsTracker
                .getInstance(this)
                .trackEvent("Register - Success");
    }

    /** Leaves the registration flow for the main screen, which starts a new task. */
    public void finishRegistration() {
        Intent homeIntent = createMainIntent();
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
        transitionFadeIn();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int screenId = R.string.screen_register_confirmation;
        AnalyticsTracker.getInstance(this)
                .trackScreen(this, AnalyticsTracker.screenName(null, screenId, this));
    }

}

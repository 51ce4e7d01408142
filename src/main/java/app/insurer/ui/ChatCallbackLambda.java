/*
 * Bundles three actions of InsurerQuoteChatRequestedActivity behind one no-argument function,
 * chosen by mode. Mode 0 goes back and mode 1 opens the help center. Any other mode logs a
 * chat_offer_back analytics event and returns to the insurer dashboard.
 */
package app.insurer.ui;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteChatRequestedActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;
import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatCallbackLambda implements Function0 {
    public final int mode;
    public final InsurerQuoteChatRequestedActivity activity;

    public ChatCallbackLambda(InsurerQuoteChatRequestedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        InsurerQuoteChatRequestedActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int stabilityVersion = InsurerQuoteChatRequestedActivity.STABILITY_VERSION;
                activity.onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                int stabilityVersion = InsurerQuoteChatRequestedActivity.STABILITY_VERSION;
                activity.openHelpCenter("INSURER", "INSURANCE");
                return Unit.INSTANCE;
            }
            default: {
                int stabilityVersion = InsurerQuoteChatRequestedActivity.STABILITY_VERSION;
                Bundle bundle = new Bundle();
                // The plate is logged as null when the activity has no vehicle. A null journey
                // version is logged as an empty string instead.
                Vehicle vehicle = activity.vehicle;
                bundle.putString("registration_plate", vehicle != null ? vehicle.getRegistrationPlate() : null);
                String journeyVersion = activity.journeyVersion;
                bundle.putString("journey_version", journeyVersion == null ? "" : journeyVersion);
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "chat_offer_back");
                // 67108864 = FLAG_ACTIVITY_CLEAR_TOP
                Intent intent = new Intent(activity, InsurerDashboardActivity.class);
                // If a dashboard already runs in this task, the clear-top flag closes every
                // activity above it, this chat screen included, so back does not return here.
                intent.setFlags(67108864);
                activity.startActivity(intent);
                activity.transitionFromRight();
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Handles two clicks of the toll route detail screen: kind 0 opens the help center on the TOLL
 * topic, and any other kind is the route's pay action. The pay action reads hasTag, tagStatus and
 * rechargeAmount from the activity at the moment of the tap and starts the next screen for a
 * result, under request code 370 for the tag dashboard or 372 for tag checkout.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import bookingcommon.AnalyticsBundles;
import app.state.VehicleTagType;

import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity;
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.model.Recharge;
import br.com.dormerix.zonaazul.model.TagCheckoutBody;

public final class TollPlannerRouteDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final TollPlannerRouteDetailActivity activity;

    public TollPlannerRouteDetailClickListener(TollPlannerRouteDetailActivity tollPlannerRouteDetailActivity, int i) {
        this.kind = i;
        this.activity = tollPlannerRouteDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TollPlannerRouteDetailActivity tollPlannerRouteDetailActivity = this.activity;
        switch (i) {
            case 0:
                {
                    tollPlannerRouteDetailActivity.openHelpCenter("TOLL", null);
                    return;
                }
            default:
                // A user without a tag (ROLE_TAG opens the tag service to every account; the
                // vehicle's dashboard gives no tag status, or "MISSING" as the home's TAG card
                // reads it) is sent to the tag dashboard first. Only users who have a tag can
                // reach checkout.
                if (!tollPlannerRouteDetailActivity.hasTag || tollPlannerRouteDetailActivity.tagStatus == null
                        || tollPlannerRouteDetailActivity.tagStatus.equals("MISSING")) {
                    // No tag yet: track the intent and open the tag dashboard
                    Bundle bundle = AnalyticsBundles.create("event_parameter_1", "Jornada de Calculo");
                    // The intent is logged before the dashboard opens, with the parameter bundle
                    // built just above.
                    AnalyticsTracker.getInstance(tollPlannerRouteDetailActivity).logEvent(bundle, "payment_intent_tag");
                    tollPlannerRouteDetailActivity.startActivityForResult(new Intent(tollPlannerRouteDetailActivity, TagDashboardActivity.class), 370);
                    // The open transition follows startActivityForResult in both branches, so it
                    // animates the screen just started.
                    tollPlannerRouteDetailActivity.applyOpenTransition();
                } else if (tollPlannerRouteDetailActivity.tagStatus != null) {
                    // The checkout body carries the route's recharge amount and the TOLL origin.
                    Recharge recharge = new Recharge(tollPlannerRouteDetailActivity.rechargeAmount);
                    TagCheckoutBody body = new TagCheckoutBody();
                    VehicleTagType origin = VehicleTagType.TOLL;
                    body.setOrigin(origin.getValue());
                    body.setRecharge(recharge);
                    Intent intent = new Intent(tollPlannerRouteDetailActivity, TagCheckoutActivity.class);
                    // The origin goes both inside the body and as its own extra, and
                    // isPlannerRoute marks that checkout was opened from a planned route.
                    intent.putExtra("origin", origin.getValue());
                    intent.putExtra("isPlannerRoute", true);
                    intent.putExtra("tagRequestBody", body);
                    tollPlannerRouteDetailActivity.startActivityForResult(intent, 372);
                    tollPlannerRouteDetailActivity.applyOpenTransition();
                }
                return;
        }
    }
}

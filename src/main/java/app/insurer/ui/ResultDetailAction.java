/*
 * Collects the actions of the quote result detail screen into one no-argument function, selected
 * by mode. Mode 0 accepts the quote and mode 1 posts a chat request and logs open_whatsapp_chat.
 * Mode 2 goes back, and any other mode opens the help center. In every analytics bundle here, a
 * null journey version is logged as an empty string.
 */
package app.insurer.ui;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.events.QuoteChatHolder;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteResultDetailActivity;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.form.InsurerQuoteChatBody;
import br.com.dormerix.zonaazul.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class ResultDetailAction implements Function0 {
    // selects which screen action this shared lambda class performs
    public final int mode;
    public final InsurerQuoteResultDetailActivity activity;

    public ResultDetailAction(InsurerQuoteResultDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        String emptyString = "";
        String insuranceValue = null;
        InsurerQuoteResultDetailActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int classVersion = InsurerQuoteResultDetailActivity.CLASS_VERSION;
                // -1 is Activity.RESULT_OK, so the caller receives success with this activity's
                // own intent as data. The screen finishes and applies its exit transition before
                // the quotation_start_hire event is built and logged.
                activity.setResult(-1, activity.getIntent());
                activity.finish();
                activity.applyExitTransition();
                Bundle bundle = new Bundle();
                InsuranceQuote quote = activity.quote;
                Insurer insuranceCompany;
                String name;
                // The company name is null when either the quote or its insurance company is
                // missing.
                if (quote != null && (insuranceCompany = quote.getInsuranceCompany()) != null) {
                    name = insuranceCompany.getName();
                } else {
                    name = null;
                }
                bundle.putString("insurance_company", name);
                Vehicle vehicle = activity.vehicle;
                bundle.putString("registration_plate", vehicle != null ? vehicle.getRegistrationPlate() : null);
                InsuranceQuote quoteForTitle = activity.quote;
                if (quoteForTitle != null) {
                    String title = quoteForTitle.getTitle();
                    if (title != null) {
                        // The pattern matches each span from < up to the next >. g receives an
                        // empty string and the title, and its result is logged as insurance_value,
                        // which stays null without a quote or title.
                        insuranceValue = new Regex("<[^>]+>").g("", title);
                    }
                }
                bundle.putString("insurance_value", insuranceValue);
                String journeyVersion = activity.journeyVersion;
                bundle.putString("journey_version", journeyVersion != null ? journeyVersion : emptyString);
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "quotation_start_hire");
                return Unit.INSTANCE;
            }
            case 1: {
                int classVersion = InsurerQuoteResultDetailActivity.CLASS_VERSION;
                activity.onBeforeLogin();
                Vehicle vehicle;
                // The holder is kept on the activity as chatId and that same object is posted on
                // the default EventBus. Its body carries the plate, or null when there is no
                // vehicle, together with the insurance_chat_experiment_id config string.
                activity.chatId = new QuoteChatHolder(new InsurerQuoteChatBody((vehicle = activity.vehicle) != null ? vehicle.getRegistrationPlate() : null), AppUtils.getConfigString("insurance_chat_experiment_id"));
                EventBus.getDefault().post(activity.chatId);
                Bundle bundle = new Bundle();
                Vehicle vehicleForBundle = activity.vehicle;
                // insuranceValue is never set in this branch, so a missing vehicle logs a null
                // plate.
                bundle.putString("registration_plate", vehicleForBundle != null ? vehicleForBundle.getRegistrationPlate() : insuranceValue);
                String journeyVersion = activity.journeyVersion;
                bundle.putString("journey_version", journeyVersion != null ? journeyVersion : emptyString);
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "open_whatsapp_chat");
                return Unit.INSTANCE;
            }
            case 2: {
                int classVersion = InsurerQuoteResultDetailActivity.CLASS_VERSION;
                activity.onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                int classVersion = InsurerQuoteResultDetailActivity.CLASS_VERSION;
                activity.openHelpCenter("INSURER", "INSURANCE");
                return Unit.INSTANCE;
            }
        }
    }
}

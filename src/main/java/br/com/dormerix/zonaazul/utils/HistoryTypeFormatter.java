/*
 * Turns a history type into its localized filter title by mapping each listed type to its own
 * string resource in one switch. A null type and any type without a case both fall back to the
 * "all" title.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;

import br.com.dormerix.zonaazul.model.History;
import br.com.jalravo.bhz.R;

/**
 * The title of a history type as the history filter shows it (filter button and filter sheet).
 */
public final class HistoryTypeFormatter {

    /**
     * Private so the class is only used through its static method.
     */
    private HistoryTypeFormatter() {
    }

    /** A null type means no filter, which shows the "all" title. */
    public static String getTitle(Context context, History.Type type) {
        // Needs to come before the switch, because switching on a null enum reference throws
        // NullPointerException rather than reaching the default branch.
        if (type == null) {
            return context.getString(R.string.history_filter_all_title);
        }
        // Each case returns at once, so no case falls through to the next one.
        switch (type) {
            case CAD_ACTIVATE: return context.getString(R.string.history_filter_cad_activate_title);
            case CAD_BUY: return context.getString(R.string.history_filter_cad_buy_title);
            case BONUS: return context.getString(R.string.history_filter_bonus_title);
            case INSURANCE: return context.getString(R.string.history_filter_insurance_title);
            case INSURANCE_ASSISTANCE: return context.getString(R.string.history_filter_insurance_assistance_title);
            case FINES: return context.getString(R.string.history_filter_fines_title);
            case FINE_APPEAL: return context.getString(R.string.history_filter_fine_appeal_title);
            case IPVA: return context.getString(R.string.history_filter_ipva_title);
            case LICENSING: return context.getString(R.string.history_filter_licensing_title);
            case CRLV: return context.getString(R.string.history_filter_crlv_title);
            case TAXES: return context.getString(R.string.history_filter_taxes_title);
            case PARKING: return context.getString(R.string.history_filter_parking_title);
            case TAG: return context.getString(R.string.history_filter_tag_title);
            case TAG_REQUEST: return context.getString(R.string.history_filter_tag_request_title);
            case FUEL: return context.getString(R.string.history_filter_fuel_title);
            case BALANCE: return context.getString(R.string.history_filter_balance_title);
            case MICRO_INSURANCE: return context.getString(R.string.history_filter_micro_insurance_title);
            case PREBOOKING: return context.getString(R.string.history_filter_prebooking_title);
            case REGULARIZATION: return context.getString(R.string.history_filter_regularization_title);
            case UNIVATES: return context.getString(R.string.history_filter_univates_title);
            // Any type not listed above also gets the "all" title. A type that should have its own
            // title needs its own case here.
            default: return context.getString(R.string.history_filter_all_title);
        }
    }
}

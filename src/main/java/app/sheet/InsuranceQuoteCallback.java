/*
 * Callback that takes an InsuranceQuote together with an Integer, a String and a boolean.
 */
package app.sheet;

import br.com.dormerix.zonaazul.model.form.InsuranceQuote;

public interface InsuranceQuoteCallback {

    void onQuoteSelected(InsuranceQuote quote, Integer n, String s, boolean z);
}

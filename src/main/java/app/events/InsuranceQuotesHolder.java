/*
 * Request pair that InsurerEventHandler sends, first then second, to getInsuranceQuotes under
 * ApiCallback3 kind 20.
 */
package app.events;

public final class InsuranceQuotesHolder {
    
    public final String first;
    public final String second;
    
    public InsuranceQuotesHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
}

/*
 * Request whose text InsurerEventHandler passes to getQuoteStatus under ApiCallback3 kind 13.
 */
package app.events;

public final class InsurerQuoteStatusHolder {
    public final String text;

    public InsurerQuoteStatusHolder(String str) {
        this.text = str;
    }
}

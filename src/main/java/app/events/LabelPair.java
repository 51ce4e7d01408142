/*
 * Immutable title and subtitle; the constructor takes the title first, then the subtitle.
 */
package app.events;

public final class LabelPair {
    public final String subtitle;
    public final String title;

    public LabelPair(String str, String str2) {
        this.title = str;
        this.subtitle = str2;
    }
}

/*
 * Holds a title and value pair, with equality and hash over both strings.
 */
package app.ui3;

import tw.StringBuilderUtils;

// The style of this item is always POSITIVE.
public final class SummaryItem {
    public final String title;
    public final String value;

    public SummaryItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SummaryItem) {
            SummaryItem summaryItem = (SummaryItem) other;
            // Both fields must be non-null here and in hashCode; a null title or value on this
            // object throws NullPointerException.
            if (this.title.equals(summaryItem.title) && this.value.equals(summaryItem.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.title.hashCode() * 31;
        // Example: equal titles and values give equal hashes, since only the two strings vary; the
        // trailing constant is the same for every item.
        return (this.value.hashCode() + i) * 31 + 1530431993;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat("AdditionalSummaryItem(title=", this.title, ", value=", this.value, ", style=POSITIVE)");
    }
}

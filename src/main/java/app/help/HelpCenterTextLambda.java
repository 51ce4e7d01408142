/*
 * Holds a long value and a String label for one of two composables, chosen by which constructor
 * ran: a search article title (kind 0) or a toolbar image icon (kind 1).
 */
package app.help;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.ui3.ComponentsKt;

public final class HelpCenterTextLambda implements Function2 {
    public final int kind;
    public final long value;
    public final String label;

    /**
     * The (long, String) order builds kind 0, and the (String, long) order below builds kind 1, so
     * swapping the argument order changes what is drawn.
     */
    public HelpCenterTextLambda(long value, String label) {
        this.kind = 0;
        this.value = value;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return HelpCenterComposables.searchArticleTitle(this.value, this.label, (Composer) p1, (Integer) p2);
            default:
                return ComponentsKt.toolBarImageIcon(this.value, this.label, (Composer) p1, (Integer) p2);
        }
    }

    public HelpCenterTextLambda(String label, long value) {
        this.kind = 1;
        this.label = label;
        this.value = value;
    }
}

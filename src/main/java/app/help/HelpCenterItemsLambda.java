/*
 * A three-argument callback bound to a help-center activity, with three uses chosen by kind. Kind
 * 0 handles a category tap by logging an event and selecting the category. Kind 1 renders
 * lazy-list item content, and any other kind renders header content. The meaning and type of the
 * three arguments change with kind, and invoke casts them to match.
 */
package app.help;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;

import app.intercom.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HelpCenterItemsLambda implements Function3 {
    public final int kind;
    public final HelpCenterActivity activity;

    public HelpCenterItemsLambda(HelpCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                // For kind 0 all three arguments must be Strings. The first only goes to logEvent,
                // while the second and third become the selected category's id and title.
                String image = (String) p1;
                String id = (String) p2;
                String title = (String) p3;
                int stable = HelpCenterActivity.$stable;
                // Logging runs before selection, so the event is recorded even if selectCategory
                // then throws.
                AnalyticsLogger.logEvent(image, this.activity.user);
                this.activity.selectCategory(id, title);
                return Unit.INSTANCE;
            case 1:
                // In the content kinds, p3 is the change-flag Integer that Compose passes to a
                // lazy item body.
                HelpCenterActivity.itemContent(this.activity, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
            default:
                HelpCenterActivity.headerItemContent(this.activity, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
                return Unit.INSTANCE;
        }
    }
}

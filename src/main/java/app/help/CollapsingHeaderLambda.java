/*
 * Holds every argument of one CollapsingHeader call along with its Compose change flags, so
 * invoking it with a Composer redraws the header with exactly the stored values.
 */
package app.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollapsingHeaderLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final float elevation;
    public final boolean expanded;
    public final String badge;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onToggle;
    public final Function1 onLink;
    public final Function0 onClick;
    /**
     * The header's change flags are split across two ints. Both are passed through
     * updateChangedFlags on every invoke, while mask goes through unchanged as the last argument.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int mask;

    public CollapsingHeaderLambda(String title, String subtitle, String description, float elevation, boolean expanded, String badge, boolean enabled, boolean visible, Function1 onToggle, Function1 onLink, Function0 onClick, int changedFlags, int changedFlags1, int mask) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.elevation = elevation;
        this.expanded = expanded;
        this.badge = badge;
        this.enabled = enabled;
        this.visible = visible;
        this.onToggle = onToggle;
        this.onLink = onLink;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first flag word gets bit 0 forced on, e.g. changedFlags 6 becomes 7. The second
        // word goes to updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        HelpCenterComposables.CollapsingHeader(this.title, this.subtitle, this.description, this.elevation, this.expanded, this.badge, this.enabled, this.visible, this.onToggle, this.onLink, this.onClick, composer, updateChangedFlags, updateChangedFlags2, this.mask);
        return Unit.INSTANCE;
    }
}

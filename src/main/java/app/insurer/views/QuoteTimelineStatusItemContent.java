/*
 * Re-runs QuoteTimelineStatusItem for one timeline entry, using the modifier, entry, position,
 * total and highlight flag captured from the first call. On each invocation it casts the Composer,
 * unboxes and ignores the int, sets the lowest bit of the stored flags before updateChangedFlags,
 * and passes defaults unchanged.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.form.InsurerTimeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuoteTimelineStatusItemContent implements Function2 {

    public final Modifier modifier;
    public final InsurerTimeline timeline;
    /**
     * position and total are passed through untouched; nothing here checks that position lies
     * within total.
     */
    public final int position;
    public final int total;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public QuoteTimelineStatusItemContent(Modifier modifier, InsurerTimeline timeline, int position, int total,
            boolean highlighted, int changed, int defaults) {
        this.modifier = modifier;
        this.timeline = timeline;
        this.position = position;
        this.total = total;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        InsurerQuoteProcessingComponents.QuoteTimelineStatusItem(modifier, timeline, position, total, highlighted,
                composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}

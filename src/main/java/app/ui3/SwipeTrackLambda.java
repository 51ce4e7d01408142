/*
 * Acts as a Compose restart callback that redraws the slide-to-unlock track on its host instance.
 * It replays the captured modifier, swipe state, size, enabled flag, colour and inner content.
 */
package app.ui3;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposes the slide-to-unlock track.
public final class SwipeTrackLambda implements Function2 {

    public final SlideToUnlockUi host;

    public final Modifier modifier;

    /**
     * The same state object is handed to every redraw, so the swipe position carries across
     * recompositions.
     */
    public final SwipeableState swipeState;

    public final float size;

    public final boolean enabled;

    public final long color;

    /**
     * Content lambda forwarded to the track without being invoked here.
     */
    public final Function3 content;

    public final int changed;

    public final int defaults;

    public SwipeTrackLambda(SlideToUnlockUi slideToUnlockUi, Modifier modifier, SwipeableState swipeableState, float f, boolean z3, long j, Function3 function3, int changed, int defaults) {
        this.host = slideToUnlockUi;
        this.modifier = modifier;
        this.swipeState = swipeableState;
        this.size = f;
        this.enabled = z3;
        this.color = j;
        this.content = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 forces the track to recompose. The defaults mask is passed through so
        // defaulted parameters stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.host.Track_FHprtrg(this.modifier, this.swipeState, this.size, this.enabled, this.color, this.content, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}

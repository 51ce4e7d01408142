/*
 * Adapts two composable functions of TagDashboardActivity to Kotlin's two-argument function type.
 * It carries the activity and a Compose State fixed at construction. invoke casts its arguments to
 * a Composer and an int and forwards them together with the stored state. Index 0 selects
 * composeContent and every other index selects composeScreen.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class ComposableContentFactory implements Function2 {
    public final int index;
    public final TagDashboardActivity activity;
    public final State state;

    public ComposableContentFactory(TagDashboardActivity activity, State state, int index) {
        this.index = index;
        this.activity = activity;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // The second argument arrives boxed, so unboxing throws if it is null or not an Integer.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return TagDashboardActivity.composeContent(this.activity, this.state, composer, intValue);
            default:
                return TagDashboardActivity.composeScreen(this.activity, this.state, composer, intValue);
        }
    }
}

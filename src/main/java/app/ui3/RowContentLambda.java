/*
 * Acts as a scoped composable lambda whose three captured objects are stored untyped and cast
 * according to kind. The layout scope, Composer and flags arrive as invocation arguments. The
 * callee's result is returned directly.
 */
package app.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;
import br.com.dormerix.zonaazul.model.TagPortabilityBody;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Scoped composable content whose captured values are typed according to kind.
public final class RowContentLambda implements Function3 {

    public final int kind;

    /**
     * Its real type depends on kind: a Function0 for kind 0, a TagPortabilityBody otherwise. A
     * mismatch only throws ClassCastException when invoke runs.
     */
    public final Object first;

    public final Object second;

    /**
     * Forwarded in third position to both targets, unlike the object values.
     */
    public final long value;

    public final Object third;

    public RowContentLambda(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.value = j;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects (Function0, String, Integer) and receives a RowScope as the first
                // invocation argument.
                Function0 function0 = (Function0) this.first;
                String str = (String) this.second;
                Integer num = (Integer) this.third;
                return ComponentsKt.toolBarContent(function0, str, this.value, num, (RowScope)obj, (Composer)obj2, ((Integer)obj3).intValue());
            default:
                // Other kinds expect (body, activity, State) and receive PaddingValues as the
                // first invocation argument.
                TagPortabilityBody tagPortabilityBody = (TagPortabilityBody) this.first;
                TagPortabilityActivity tagPortabilityActivity = (TagPortabilityActivity) this.second;
                State state = (State) this.third;
                return TagPortabilityActivity.portabilityContent(tagPortabilityBody, tagPortabilityActivity, this.value, state, (PaddingValues)obj, (Composer)obj2, ((Integer)obj3).intValue());
        }
    }
}

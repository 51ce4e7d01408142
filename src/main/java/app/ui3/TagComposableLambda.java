/*
 * Acts as a composable lambda whose three captured objects are stored untyped and cast by kind.
 * Kinds 0 and 1 build toolbar content (icon button and action text). Every other kind builds the
 * tag order content on the release screen. The callee's result is returned directly.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.model.TagOrder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable content whose captured values are typed according to kind.
public final class TagComposableLambda implements Function2 {

    public final int kind;

    /**
     * Kinds 0 and 1 expect a Function0. Other kinds expect the release activity. The cast happens
     * only inside invoke.
     */
    public final Object first;

    public final Object second;

    public final long value;

    /**
     * An Integer for kinds 0 and 1, a TagOrder otherwise.
     */
    public final Object third;

    public TagComposableLambda(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.value = j;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 pairs the click action with an ImageVector icon.
                Function0 function0 = (Function0) this.first;
                ImageVector imageVector = (ImageVector) this.second;
                Integer num = (Integer) this.third;
                return ComponentsKt.toolBarIconButtonContent(function0, imageVector, this.value, num, (Composer)obj, ((Integer)obj2).intValue());
            case 1:
                // Kind 1 differs from kind 0 only in taking a String label in place of the icon.
                Function0 function02 = (Function0) this.first;
                String str = (String) this.second;
                Integer num2 = (Integer) this.third;
                return ComponentsKt.toolBarActionsContent(function02, str, this.value, num2, (Composer)obj, ((Integer)obj2).intValue());
            default:
                // Any kind other than 0 or 1, including negatives, lands here and needs an
                // ArrayList as the second value.
                TagReleaseActivity tagReleaseActivity = (TagReleaseActivity) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                TagOrder tagOrder = (TagOrder) this.third;
                return TagReleaseActivity.tagOrderContent(tagReleaseActivity, arrayList, this.value, tagOrder, (Composer)obj, ((Integer)obj2).intValue());
        }
    }
}

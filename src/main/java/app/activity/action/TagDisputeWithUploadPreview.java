/*
 * Serves as the restart function for the dispute-upload previews and two wrappers, selected by the
 * index fixed at construction. The preview cases (0, 1, 3, 4, 5 and 6) call the matching instance
 * preview on the activity. Each of them passes the saved changed mask with its lowest bit set and
 * then converted by Compose's updateChangedFlags. Case 2 and every other index call a static
 * wrapper with the saved mask unchanged. In every case the int argument is unboxed or null-checked
 * but its value is never used.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagDisputeWithUploadPreview implements Function2 {
    public final int index;
    public final TagDisputeWithUploadActivity activity;
    public final int changed;

    /**
     * The argument order is swapped relative to the fields: the second argument becomes the
     * changed mask and the third becomes the selector.
     */
    public TagDisputeWithUploadPreview(TagDisputeWithUploadActivity tagDisputeWithUploadActivity, int i, int i5) {
        this.index = i5;
        this.activity = tagDisputeWithUploadActivity;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                ((Integer) obj2).intValue();
                int i = TagDisputeWithUploadActivity.STABLE;
                // Sets the lowest bit of the saved mask before passing it through
                // updateChangedFlags. For example, a saved mask of 4 becomes 5 before the
                // conversion.
                this.activity.TagDisputeInitialStatePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int i5 = TagDisputeWithUploadActivity.STABLE;
                this.activity.TagDisputeCompletePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // Unlike the preview cases, this wrapper receives the saved mask as is, without
                // the lowest bit set.
                return TagDisputeWithUploadActivity.tagDisputeScreenWrapper(this.activity, (Composer) obj, this.changed);
            case 3:
                ((Integer) obj2).intValue();
                int i6 = TagDisputeWithUploadActivity.STABLE;
                this.activity.TagDisputeFileAttachedPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int i7 = TagDisputeWithUploadActivity.STABLE;
                this.activity.TagDisputeErrorStateLargeFilePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int i8 = TagDisputeWithUploadActivity.STABLE;
                this.activity.TagDisputeLoadingStatePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                int i9 = TagDisputeWithUploadActivity.STABLE;
                this.activity.TagDisputeErrorStatePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // This branch covers index 7 and any index outside 0 to 6.
            default:
                ((Integer) obj2).getClass();
                return TagDisputeWithUploadActivity.uploadLoadingContent(this.activity, (Composer) obj, this.changed);
        }
    }
}

/*
 * A three-argument function that receives padding values, a Composer and an int. It passes all
 * three, together with the activity, to one of five inner preview functions of
 * TagDisputeWithUploadActivity. The index fixed at construction chooses the function: 0 large-file
 * error, 1 initial, 2 loading, 3 error, and any other value file attached.
 */
package app.activity.action;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.jvm.functions.Function3;

public final class TagDisputeWithUploadScaffoldContent implements Function3 {
    public final int index;
    public final TagDisputeWithUploadActivity activity;

    public TagDisputeWithUploadScaffoldContent(TagDisputeWithUploadActivity tagDisputeWithUploadActivity, int i) {
        this.index = i;
        this.activity = tagDisputeWithUploadActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        // The expected order is padding, then Composer, then the int. The casts throw if a caller
        // supplies other types in these positions.
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return TagDisputeWithUploadActivity.errorLargeFilePreviewInner(this.activity, paddingValues, composer, intValue);
            case 1:
                return TagDisputeWithUploadActivity.initialStatePreviewInner(this.activity, paddingValues, composer, intValue);
            case 2:
                return TagDisputeWithUploadActivity.loadingStatePreviewInner(this.activity, paddingValues, composer, intValue);
            case 3:
                return TagDisputeWithUploadActivity.errorStatePreviewInner(this.activity, paddingValues, composer, intValue);
            // This branch takes index 4 and every other value not matched above.
            default:
                return TagDisputeWithUploadActivity.fileAttachedPreviewInner(this.activity, paddingValues, composer, intValue);
        }
    }
}
